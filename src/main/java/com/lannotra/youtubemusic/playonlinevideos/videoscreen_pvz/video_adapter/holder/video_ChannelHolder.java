/*
 * Holds the square thumbnail and title views of a channel item. ButterKnife fills both annotated
 * fields in the constructor, and the getters return them.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.SquareImageView;

public class video_ChannelHolder extends video_RecyclerViewHolder {

    @BindView(R.id.tv_channel_thumb)
    protected SquareImageView thumb;

    @BindView(R.id.tv_channel_title)
    protected AppCompatTextView title;

    public video_ChannelHolder(View itemView) {
        super(itemView);
        // Throws if the item layout lacks either id or holds a view of another type.
        ButterKnife.bind(this, itemView);
    }

    public SquareImageView getThumb() {
        return thumb;
    }

    public AppCompatTextView getTitle() {
        return title;
    }
}
