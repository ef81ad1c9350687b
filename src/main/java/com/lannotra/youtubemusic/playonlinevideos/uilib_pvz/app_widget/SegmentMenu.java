/*
 * Builds a horizontal row of three equal-width tabs and keeps one of them styled as selected. The
 * constructor creates the tabs and selects the first. A tap restyles the row through select and
 * then tells the listener, if one is set, which index was tapped. The tabs show no text until
 * setText is called.
 */
package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.R;

/**
 * A row of three tabs. The selected tab is filled with the primary colour; a tap selects a tab
 * and reports its index.
 */
public class SegmentMenu extends LinearLayout {
    /**
     * The length is fixed at three, and setText writes indices 0 to 2 directly, so changing this
     * length means changing setText too.
     */
    private TextView[] items = new TextView[3];
    private OnSegmentMenuClickListener listener;

    public interface OnSegmentMenuClickListener {
        void onSegmentMenuClick(int index);
    }

    public SegmentMenu(Context context) {
        this(context, null);
    }

    public SegmentMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each click listener keeps its own tab's index rather
            // than the loop variable.
            final int index = i;
            items[i] = new TextView(context);
            items[i].setGravity(Gravity.CENTER);
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is restyled before the listener runs, so the listener sees the
                    // tapped tab already selected.
                    select(index);
                    if (listener != null) listener.onSegmentMenuClick(index);
                }
            });
            // Width 0 with weight 1 splits the row's width evenly among the tabs.
            addView(items[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab starts selected, and the listener is not told of it.
        select(0);
    }

    public void setText(String first, String second, String third) {
        items[0].setText(first);
        items[1].setText(second);
        items[2].setText(third);
    }

    public void setOnSegmentMenuClickListener(OnSegmentMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Also sets each tab's selected state, so state-based drawables follow along. Example:
     * select(1) gives tab 1 a primary background with white text, and tabs 0 and 2 a transparent
     * background with primary-colour text.
     */
    private void select(int index) {
        int primary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == index);
            items[i].setBackgroundColor(i == index ? primary : Color.TRANSPARENT);
            items[i].setTextColor(i == index ? Color.WHITE : primary);
        }
    }
}
