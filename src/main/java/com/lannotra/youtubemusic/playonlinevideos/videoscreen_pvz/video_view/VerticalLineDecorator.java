package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given number of pixels below each item of a list.
 */
public class VerticalLineDecorator extends RecyclerView.ItemDecoration {
    private int space;

    public VerticalLineDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
