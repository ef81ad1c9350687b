/*
 * Holds the seven views of a video row for an adapter to fill: thumbnail, title, description,
 * position, count, add-to-playlist and more-option. ButterKnife sets every annotated field in the
 * constructor, and the getters return those views unchanged.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_view.ForegroundImageView;

public class VideoHolder extends video_RecyclerViewHolder {

    @BindView(R.id.iv_video_thumb)
    protected ForegroundImageView thumb;

    @BindView(R.id.tv_video_title)
    protected TextView title;

    @BindView(R.id.tv_video_descript)
    protected TextView descript;

    /**
     * Uses the same chart_position id as ChartViewHolder, so any layout used with this holder must
     * contain that view too.
     */
    @BindView(R.id.chart_position)
    protected TextView pos;

    @BindView(R.id.tv_video_count)
    protected TextView count;

    @BindView(R.id.iv_add_to_playlist)
    protected AppCompatImageView favorite;

    @BindView(R.id.iv_more_video_option)
    protected ForegroundImageView moreOption;

    public VideoHolder(View itemView) {
        super(itemView);
        // All seven ids must exist with matching types, or this call throws before the holder is
        // usable.
        ButterKnife.bind(this,itemView);
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescript() {
        return descript;
    }

    public TextView getPos() {
        return pos;
    }

    public TextView getCount() {
        return count;
    }

    public AppCompatImageView getFavorite() {
        return favorite;
    }

    public ForegroundImageView getMoreOption() {
        return moreOption;
    }

}
