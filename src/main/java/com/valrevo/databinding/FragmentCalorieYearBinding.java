/*
 * Inflates fragment_calorie_year and binds a FrameLayout root with seven child views: average
 * title and value texts, a bar chart, a day text, a no-data image, and the lastImg and nextImg
 * buttons. bind checks the ids one by one and throws, naming the first absent one; inflate ends in
 * bind, and getRoot returns the root. Both nextImg and nextButton point to the view at
 * R.id.nextImg.
 */
package com.valrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.renrolin.aqfit.R;

/**
 * Final fields only; nothing here changes after construction.
 */
public final class FragmentCalorieYearBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as nextButton; the constructor fills both from one parameter.
     */
    @NonNull
    public final ImageButton nextImg;

    @NonNull
    public final TextView avgCalorieTitleText;

    @NonNull
    public final TextView avgCalorieText;

    /**
     * The layout must have a BarChart or subclass at this id.
     */
    @NonNull
    public final BarChart calorieChart;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final ImageButton lastImg;

    @NonNull
    public final ImageButton nextButton;

    /**
     * Argument order mirrors bind's lookups; the constructor copies references without checks.
     */
    public FragmentCalorieYearBinding(@NonNull FrameLayout rootView,
                                       @NonNull TextView avgCalorieTitleText, @NonNull TextView avgCalorieText,
                                       @NonNull BarChart calorieChart, @NonNull TextView dayText, @NonNull ImageView noDataImage,
                                       @NonNull ImageButton lastImg, @NonNull ImageButton nextButton) {
        this.rootView = rootView;
        this.nextImg = nextButton;
        this.avgCalorieTitleText = avgCalorieTitleText;
        this.avgCalorieText = avgCalorieText;
        this.calorieChart = calorieChart;
        this.dayText = dayText;
        this.noDataImage = noDataImage;
        this.lastImg = lastImg;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalorieYearBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalorieYearBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added afterwards,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_calorie_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalorieYearBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // First of seven checks; id is set before each search, so a break leaves it on the
            // failed one.
            id = R.id.avgCalorieTitleTxt;
            TextView avgCalorieTitleText = ViewBindings.findChildViewById(rootView, id);
            if (avgCalorieTitleText == null) {
                break missingId;
            }

            id = R.id.avgCalorieTxt;
            TextView avgCalorieText = ViewBindings.findChildViewById(rootView, id);
            if (avgCalorieText == null) {
                break missingId;
            }

            id = R.id.calorieChart;
            BarChart calorieChart = ViewBindings.findChildViewById(rootView, id);
            if (calorieChart == null) {
                break missingId;
            }

            id = R.id.dayTxt;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            // iv_no_data feeds noDataImage; if it is the first view missing, the first four checks
            // pass and the message names id/iv_no_data.
            id = R.id.iv_no_data;
            ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            id = R.id.lastImg;
            ImageButton lastImg = ViewBindings.findChildViewById(rootView, id);
            if (lastImg == null) {
                break missingId;
            }

            id = R.id.nextImg;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // The top view must be a FrameLayout for this cast.
            return new FragmentCalorieYearBinding((FrameLayout) rootView, avgCalorieTitleText, avgCalorieText,
                    calorieChart, dayText, noDataImage, lastImg, nextButton);
        }
        // Looks up the resource name of the failed id to finish the exception text, for example
        // ending in id/lastImg when that button is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
