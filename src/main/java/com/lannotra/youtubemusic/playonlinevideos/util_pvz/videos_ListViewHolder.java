/*
 * Wraps a row view and stores itself as that view's tag for later lookup.
 */
package com.lannotra.youtubemusic.playonlinevideos.util_pvz;

import android.view.View;

public class videos_ListViewHolder {
    public View itemView;

    public videos_ListViewHolder(View view) {
        this.itemView = view;
        view.setTag(this);
    }
}
