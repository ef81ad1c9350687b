/*
 * Builds its children in code: a 24 dp icon above a 12 sp title, centred, over the theme's
 * selectable-item ripple. setSelected is overridden so every selection change, including the call
 * that ends the constructor, tints both children together. video_BottomBar calls it to mark the
 * current tab.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.R;

/**
 * One item of video_BottomBar: an icon over a title, both in the primary colour while selected
 * and in the theme's secondary text colour otherwise.
 */
public class video_BottomBarTab extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final int mUnselectedColor;

    public video_BottomBarTab(Context context, int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedValue ripple = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        setBackgroundResource(ripple.resourceId);
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        // Read once and kept; if the theme lacks the attribute, the fallback is 0, a fully
        // transparent colour.
        mUnselectedColor = colors.getColor(0, 0);
        // A TypedArray must be recycled once its values are read.
        colors.recycle();

        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        // 24 dp converted to pixels, for example 48 px at a density of 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mIcon, new LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies the unselected colours before any bar selects the tab; it has to run after mIcon
        // and mTitle are assigned, because the override uses both.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : mUnselectedColor;
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }
}
