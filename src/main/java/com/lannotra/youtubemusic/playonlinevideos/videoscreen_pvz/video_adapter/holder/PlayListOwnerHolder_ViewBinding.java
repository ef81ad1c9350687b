/*
 * Binds and unbinds the five views of a PlayListOwnerHolder. The constructor resolves each id
 * against the row view and assigns the holder's fields directly. unbind nulls them again, forgets
 * the holder, and may run only once.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.R;

public class PlayListOwnerHolder_ViewBinding implements Unbinder {
    private PlayListOwnerHolder target;

    @UiThread
    public PlayListOwnerHolder_ViewBinding(PlayListOwnerHolder target, View source) {
        this.target = target;

        // The quoted string is used only in the IllegalStateException raised when the id is absent
        // or the view has a different type.
        target.check = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_check, "field 'check'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_description, "field 'description'", TextView.class);
        target.numberTrack = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_number_of_track, "field 'numberTrack'", TextView.class);
        target.thumb = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_thumbnail, "field 'thumb'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayListOwnerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a later unbind hits the check above and throws.
        this.target = null;

        target.check = null;
        target.description = null;
        target.numberTrack = null;
        target.thumb = null;
        target.title = null;
    }
}
