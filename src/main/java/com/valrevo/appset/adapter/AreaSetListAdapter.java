/*
 * Renders a RecyclerView list of area entries (AreaPhoneBean) that shows either Chinese or English
 * names, either a "+code" label or a check mark, and a letter header wherever a row's initial
 * differs from the row above. Callers set the public fields items, showCnName, showCode and
 * selectedName directly, then let the list bind. Because each header is decided by comparing a row
 * with its predecessor, items must already be grouped by initial for each letter to appear once. A
 * tap on a row reaches the AreaItemClickListener as the name in the language shown, not as the
 * bean.
 */
package com.valrevo.appset.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrolin.aqfit.R;
import com.valrevo.appset.utils.AreaPhoneBean;

import java.util.ArrayList;

public class AreaSetListAdapter extends RecyclerView.Adapter<AreaSetListAdapter.AreaSetViewHolder> {

    /**
     * When true each row shows its dialling code and hides the check mark; when false it does the
     * reverse.
     */
    public boolean showCode;
    public ArrayList<AreaPhoneBean> items;
    /**
     * Current choice; when null, onBindViewHolder leaves check images as they are. It is matched
     * by substring in Chinese mode and by exact equality in English mode.
     */
    public String selectedName;
    // true: show the Chinese names, false: show the English names
    public boolean showCnName;

    public AreaItemClickListener itemClickListener;

    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            // The string handed out depends on showCnName at tap time, so the same row gives a
            // different name once the language flag changes.
            itemClickListener.onItemClick(showCnName ? items.get(position).name : items.get(position).en_name);
        }
    }

    @NonNull
    @Override
    public AreaSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_set, parent, false);
        return new AreaSetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaSetViewHolder holder, int position) {

        if(showCnName){
            holder.nameText.setText(items.get(position).name);
            if (selectedName != null) {
                // In Chinese mode a row counts as chosen when its name contains selectedName, so a
                // short selectedName can mark several rows at once.
                if (items.get(position).name.contains(selectedName)) {
                    holder.checkImage.setImageResource(R.mipmap.feekback_choice1);
                } else {
                    holder.checkImage.setImageResource(R.mipmap.feekback_choice0);
                }
            }
        }else{
            holder.nameText.setText(items.get(position).en_name);
            if (selectedName != null) {
                // In English mode only an exact, case-sensitive match marks the row.
                if (selectedName.equals(items.get(position).en_name)) {
                    holder.checkImage.setImageResource(R.mipmap.feekback_choice1);
                } else {
                    holder.checkImage.setImageResource(R.mipmap.feekback_choice0);
                }
            }
        }
        // The code label and the check image never show together; one is always GONE.
        if(showCode){
            holder.codeText.setVisibility(View.VISIBLE);
            holder.checkImage.setVisibility(View.GONE);
        }else{
            holder.codeText.setVisibility(View.GONE);
            holder.checkImage.setVisibility(View.VISIBLE);
        }
        // A letter header is shown on the first item and wherever the initial changes
        if (position == 0) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.lineImage.setVisibility(View.VISIBLE);
            // Chinese mode shows fisrtSpell upper-cased in full; English mode takes the first
            // character of en_name, so en_name must be non-empty or substring throws.
            holder.tagText.setText(showCnName ? items.get(position).fisrtSpell.toUpperCase() : items.get(position).en_name.toUpperCase().substring(0,1));
        } else {
            if(showCnName){
                if (items.get(position).fisrtSpell.toUpperCase().equals(items.get(position - 1).fisrtSpell.toUpperCase())) {
                    holder.tagText.setVisibility(View.GONE);
                    holder.lineImage.setVisibility(View.GONE);
                } else {
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.lineImage.setVisibility(View.VISIBLE);
                    holder.tagText.setText(items.get(position).fisrtSpell.toUpperCase());
                }
            }else{
                // Example: "Brazil" after "Belgium" gives "B" equal to "B", so the header is
                // hidden; "Canada" after "Brazil" gives "C", so it shows.
                String firstSpell = items.get(position).en_name.toUpperCase().substring(0,1);
                if (firstSpell.equals(items.get(position - 1).en_name.substring(0,1).toUpperCase())) {
                    holder.tagText.setVisibility(View.GONE);
                    holder.lineImage.setVisibility(View.GONE);
                } else {
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.lineImage.setVisibility(View.VISIBLE);
                    holder.tagText.setText(firstSpell.toUpperCase());
                }
            }

        }
        holder.codeText.setText("+" + items.get(position).code);
        // Re-attached on every bind; the lambda keeps the position it was bound with.
        holder.itemLayout.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows, so the adapter can be attached before
        // items is assigned.
        if (items == null || items.size() <= 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    public static class AreaSetViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView tagText;
        public TextView codeText;
        public ImageView lineImage;
        public ImageView checkImage;
        public RelativeLayout itemLayout;

        public AreaSetViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name_item_area_set);
            codeText = itemView.findViewById(R.id.txt_num_item_area_set);
            tagText = itemView.findViewById(R.id.item_area_set_txt_tag);
            lineImage = itemView.findViewById(R.id.item_area_set_img_line);
            checkImage = itemView.findViewById(R.id.txt_image_item_area_set);
            itemLayout = itemView.findViewById(R.id.item_area_set);
        }
    }

    public void setOnItemClickListener(AreaItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface AreaItemClickListener {
        void onItemClick(String name);
    }

}
