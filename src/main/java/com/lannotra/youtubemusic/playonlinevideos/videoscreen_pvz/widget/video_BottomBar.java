/*
 * Tabs are appended with addItem, each click listener capturing that tab's index, and select()
 * keeps every tab's selected state in line with mCurrentPosition. When the selection changes, the
 * listener gets onTabSelected and then onTabUnselected for the old index. The saved state is a
 * Bundle wrapping the LinearLayout's own state plus the position.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of video_BottomBarTabs sharing the width. The first tab starts selected; a tap on another
 * tab selects it and tells the listener, a tap on the selected one reports a reselection. The
 * selected position survives recreation.
 */
public class video_BottomBar extends LinearLayout {

    private final List<video_BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * A restored position with no matching tab leaves every tab unselected.
     */
    private int mCurrentPosition = 0;

    public video_BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public video_BottomBar addItem(final video_BottomBarTab tab) {
        final int position = mTabs.size();
        // A tab added at the current index starts selected; the first addItem gets position 0.
        tab.setSelected(position == mCurrentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mCurrentPosition) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                    return;
                }
                // prePosition must be read before select() overwrites mCurrentPosition; for
                // example, tapping tab 2 while on tab 0 reports onTabSelected(2, 0) and then
                // onTabUnselected(0).
                int prePosition = mCurrentPosition;
                select(position);
                if (mListener != null) {
                    mListener.onTabSelected(position, prePosition);
                    mListener.onTabUnselected(prePosition);
                }
            }
        });
        mTabs.add(tab);
        // Width 0 with weight 1 splits the bar evenly, so four tabs take a quarter each.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    private void select(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("position", mCurrentPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built in onSaveInstanceState; the super state is restored before the
        // position is reapplied to the tabs.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        select(bundle.getInt("position"));
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
