/*
 * Keeps the square thumbnail and title views of a genre tile, looked up by hand in the constructor
 * rather than through annotations.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_RecyclerViewHolder;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.SquareImageView;

public class TempGenresHolder extends video_RecyclerViewHolder {

    private TextView title;
    private SquareImageView thumb;

    public TempGenresHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the id is absent, and the cast throws ClassCastException if
        // the view has another type.
        thumb = (SquareImageView) itemView.findViewById(R.id.square_genres_thumb);
        title = (TextView) itemView.findViewById(R.id.square_genres_title);
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Replaces the cached view; later getTitle calls return the new one.
     */
    public void setTitle(TextView title) {
        this.title = title;
    }

    public SquareImageView getThumb() {
        return thumb;
    }

    public void setThumb(SquareImageView thumb) {
        this.thumb = thumb;
    }
}
