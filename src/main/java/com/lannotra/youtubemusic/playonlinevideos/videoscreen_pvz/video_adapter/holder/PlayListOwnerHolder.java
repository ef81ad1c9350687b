/*
 * Holds the check mark, description, track count, thumbnail and title views of one playlist row so
 * an adapter can fill them. The constructor binds all five through ButterKnife. Each getter
 * returns the bound view, which is null only after the binding has been undone.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;

public class PlayListOwnerHolder extends video_RecyclerViewHolder {

    @BindView(R.id.view_row_playlist_check)
    protected ImageView check;

    @BindView(R.id.view_row_playlist_description)
    protected TextView description;

    @BindView(R.id.view_row_playlist_number_of_track)
    protected TextView numberTrack;

    @BindView(R.id.view_row_playlist_thumbnail)
    protected ImageView thumb;

    @BindView(R.id.view_row_playlist_title)
    protected TextView title;

    public PlayListOwnerHolder(View itemView) {
        super(itemView);
        // Must follow super; a layout without any of the five ids makes binding throw here.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getNumberTrack() {
        return numberTrack;
    }

    public TextView getDescription() {
        return description;
    }

    public ImageView getCheck() {
        return check;
    }
}
