/*
 * Shows feedback problem types as tappable text chips and highlights the chip whose type id equals
 * selectedId. Each chip's TextView carries its type id as its tag and is itself passed to the
 * listener on tap. The adapter never changes the selection on a click, so the caller reads the tag
 * and calls updateItems with the new id to move the highlight.
 */
package com.valrevo.appset.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrolin.aqfit.R;
import com.valrevo.appset.http.FeedbackStyleEnty;

import java.util.ArrayList;

public class ProblemTypeAdapter extends RecyclerView.Adapter<ProblemTypeAdapter.ProblemTypeHolder> {

    public ArrayList<FeedbackStyleEnty> items;
    /**
     * -1 marks "nothing chosen" as long as no item uses -1 as its id.
     */
    public int selectedId = -1;

    public ProblemTypeAdapter(ArrayList<FeedbackStyleEnty> list) {
        items = list;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void updateItems(ArrayList<FeedbackStyleEnty> list, int id) {
        items = list;
        selectedId = id;
        // Redraws every row, since both the list and the highlighted chip may have changed.
        notifyDataSetChanged();
    }

    public ProblemTypeItemClickListener itemClickListener;

    private void onItemClick(View view) {
        if (itemClickListener != null) {
            // The listener is only set on typeText in onBindViewHolder, so the view here is that
            // TextView and the cast holds.
            itemClickListener.onItemClick((TextView) view);
        }
    }

    @NonNull
    @Override
    public ProblemTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem_type, parent, false);
        return new ProblemTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProblemTypeHolder holder, int position) {
        holder.typeText.setText(items.get(position).getTypeName());
        // The tag lets the listener recover the type id from the TextView alone, without knowing
        // the row position.
        holder.typeText.setTag(items.get(position).getId());
        holder.typeText.setOnClickListener(this::onItemClick);
        // Only the background marks the choice; the text colour is black in both branches.
        if (selectedId == items.get(position).getId()) {
            holder.typeText.setBackgroundResource(R.drawable.feedback_select_background);
            holder.typeText.setTextColor(Color.BLACK);
        } else {
            holder.typeText.setBackgroundResource(R.drawable.feedback_circle);
            holder.typeText.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (items == null || items.size() <= 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    public static class ProblemTypeHolder extends RecyclerView.ViewHolder {

        public TextView typeText;

        public ProblemTypeHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.text_item_problem_tyle);
        }
    }

    public void setOnItemClickListener(ProblemTypeItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ProblemTypeItemClickListener {
        void onItemClick(TextView textView);
    }

}
