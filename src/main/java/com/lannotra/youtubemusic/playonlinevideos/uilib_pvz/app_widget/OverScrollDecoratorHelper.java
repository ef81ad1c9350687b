package com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives a list the over-scroll effect at both of its ends.
 */
public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * The platform edge effect shows whenever the list is pulled past an end.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
