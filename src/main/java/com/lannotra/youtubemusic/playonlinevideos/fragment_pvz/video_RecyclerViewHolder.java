/*
 * A plain RecyclerView holder that only wraps the item view and keeps no child-view references.
 */
package com.lannotra.youtubemusic.playonlinevideos.fragment_pvz;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class video_RecyclerViewHolder extends RecyclerView.ViewHolder {
    public video_RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
