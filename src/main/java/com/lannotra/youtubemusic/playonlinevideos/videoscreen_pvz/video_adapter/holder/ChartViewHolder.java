/*
 * Holds the five views of one chart row so an adapter can fill them without looking them up again.
 * The constructor hands the item view to ButterKnife, which fills the annotated fields. The
 * getters then return those same views, so they are only valid once construction has finished.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_view.ForegroundImageView;

public class ChartViewHolder extends video_RecyclerViewHolder {

    @BindView(R.id.chart_position)
    protected AppCompatTextView position;

    @BindView(R.id.chart_thumb)
    protected ForegroundImageView thumb;

    @BindView(R.id.chart_video_title)
    protected AppCompatTextView title;

    @BindView(R.id.chart_video_author)
    protected AppCompatTextView author;

    @BindView(R.id.chart_option)
    protected ForegroundImageView option;

    public ChartViewHolder(View itemView) {
        super(itemView);
        // Must run after super so the fields are set before any getter is called; if the layout
        // lacks one of the five ids or holds a view of another type, this call throws.
        ButterKnife.bind(this, itemView);
    }

    public AppCompatTextView getChartPosition() {
        return position;
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatTextView getAuthor() {
        return author;
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }


    public ForegroundImageView getOption() {
        return option;
    }

}
