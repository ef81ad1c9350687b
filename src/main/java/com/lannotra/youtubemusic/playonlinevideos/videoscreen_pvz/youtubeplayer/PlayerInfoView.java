/*
 * ViewPager with a fixed ViewPagerAdapter created in its constructor. The getters hand out the
 * adapter's two RecyclerViews, so callers fill the queue and suggestion lists directly.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.ViewPagerAdapter;

/**
 * The pages under the floating player, over a ViewPagerAdapter: page 0 the play queue, page 1
 * the suggestions.
 */
public class PlayerInfoView extends ViewPager {

    private final ViewPagerAdapter adapter;

    public PlayerInfoView(Context context) {
        this(context, null);
    }

    public PlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ViewPagerAdapter(context);
        setAdapter(adapter);
    }

    public RecyclerView getQueueList() {
        return adapter.getQueueList();
    }

    public RecyclerView getSuggestList() {
        return adapter.getSuggestList();
    }

    /**
     * addOnPageChangeListener adds rather than replaces, so each call registers one more listener.
     */
    public void setOnPageChangedListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
