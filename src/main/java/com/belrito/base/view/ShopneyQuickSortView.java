/*
 * Builds a horizontal bar of three equally wide, rounded text options in code. A tap on an option
 * takes the ProductFilter at that option's fixed index in sortList and hands it to
 * quickSortListener. From left to right, the options map to sortList indexes 0, 3 and 1, so the
 * middle option only responds once the list has at least four entries.
 */
package com.belrito.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import core.QuickSortListener;
import models.ProductFilter;

/**
 * The quick sort bar above a product list: three sort options (sortList[0], [3] and [1]) as
 * rounded buttons; a tap marks the option and tells the listener.
 */
public class ShopneyQuickSortView extends LinearLayout {
    /**
     * Starts empty, and taps do nothing until the caller fills it.
     */
    public List<ProductFilter> sortList = new ArrayList<>();
    public final TextView firstOptionText, secondOptionText, thirdOptionText;
    public final View firstOptionView, secondOptionView, thirdOptionView;
    public final List<View> optionViews = new ArrayList<>();
    public View selectedView;
    public QuickSortListener quickSortListener;

    public ShopneyQuickSortView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = AppUtils.dpToPx(context, 8);
        setPadding(padding, padding, padding, padding);
        firstOptionText = new TextView(context);
        secondOptionText = new TextView(context);
        thirdOptionText = new TextView(context);
        // generateViewId gives each option an id that no other view uses.
        firstOptionView = option(firstOptionText, View.generateViewId(), 0);
        // Index 3 needs sortList.size() of at least 4 before this option reacts.
        secondOptionView = option(secondOptionText, View.generateViewId(), 3);
        thirdOptionView = option(thirdOptionText, View.generateViewId(), 1);
    }

    /**
     * Returns the TextView it is given, so each option view field holds the same object as its
     * text field.
     */
    private View option(TextView text, int id, int sortIndex) {
        int padding = AppUtils.dpToPx(getContext(), 8);
        text.setId(id);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setBackground(ContextCompat.getDrawable(getContext(), com.belrito.R.drawable.rounded_quick_sort_bg1));
        // Zero width with weight 1 splits the bar's width equally among the three options.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(padding / 2, 0, padding / 2, 0);
        addView(text, params);
        optionViews.add(text);
        text.setOnClickListener(v -> {
            // The size check stops a tap from reading past the end of a short list, and a missing
            // listener makes the tap do nothing.
            if (sortList.size() > sortIndex && quickSortListener != null) {
                quickSortListener.onQuickSortSelected(sortList.get(sortIndex));
            }
        });
        return text;
    }

    public void setQuickSortListener(QuickSortListener listener) {
        this.quickSortListener = listener;
    }
}
