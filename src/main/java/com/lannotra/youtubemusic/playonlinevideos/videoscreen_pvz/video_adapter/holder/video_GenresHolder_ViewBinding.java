/*
 * Fills the thumbnail and title fields of a video_GenresHolder from its row view and nulls them on
 * unbind.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_view.ForegroundTextView;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.RoundedImageView;

public class video_GenresHolder_ViewBinding implements Unbinder {
    private video_GenresHolder target;

    @UiThread
    public video_GenresHolder_ViewBinding(video_GenresHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is absent or the view is not the
        // stated type.
        target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_genres_thumb, "field 'thumb'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_genres_title, "field 'title'", ForegroundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        video_GenresHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so that a repeated unbind trips the check above.
        this.target = null;

        target.thumb = null;
        target.title = null;
    }
}
