/*
 * Holds the rounded thumbnail and title views of a genre item for an adapter to fill. The
 * constructor binds both through ButterKnife, and the getters return the bound views.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_view.ForegroundTextView;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.RoundedImageView;

public class video_GenresHolder extends video_RecyclerViewHolder {

    @BindView(R.id.iv_genres_thumb)
    protected RoundedImageView thumb;

    @BindView(R.id.tv_genres_title)
    protected ForegroundTextView title;

    public video_GenresHolder(View itemView) {
        super(itemView);
        // Binding after super means a layout missing either id fails at construction.
        ButterKnife.bind(this, itemView);
    }

    public ForegroundTextView getTitle() {
        return title;
    }

    public RoundedImageView getThumb() {
        return thumb;
    }

}
