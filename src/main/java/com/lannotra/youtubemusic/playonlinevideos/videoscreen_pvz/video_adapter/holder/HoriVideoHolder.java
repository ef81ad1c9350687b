/*
 * Caches the thumbnail, title, channel and more-option views of a horizontal video row for an
 * adapter to fill. ButterKnife sets the annotated fields during construction, and the getters then
 * return them unchanged.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.RoundedImageView;

public class HoriVideoHolder extends video_RecyclerViewHolder {

    @BindView(R.id.iv_video_horizon_thumb)
    protected RoundedImageView imageView;

    @BindView(R.id.tv_video_horizon_title)
    protected TextView title;

    @BindView(R.id.tv_video_horizon_channel)
    protected TextView channelTitle;

    @BindView(R.id.iv_more_option)
    protected ImageView moreOption;

    public HoriVideoHolder(View itemView) {
        super(itemView);
        // Binding runs after super, so a layout that lacks any of the four ids fails here rather
        // than on first use.
        ButterKnife.bind(this, itemView);
    }

    public RoundedImageView getImageView() {
        return imageView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getChannelTitle() {
        return channelTitle;
    }

    public ImageView getMoreOption() {
        return moreOption;
    }

}
