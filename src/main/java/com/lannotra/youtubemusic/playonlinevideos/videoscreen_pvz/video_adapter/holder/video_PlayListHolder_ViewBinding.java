/*
 * Binds the thumbnail and name views of a video_PlayListHolder directly into its fields and clears
 * them on unbind.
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

public class video_PlayListHolder_ViewBinding implements Unbinder {
    private video_PlayListHolder target;

    @UiThread
    public video_PlayListHolder_ViewBinding(video_PlayListHolder target, View source) {
        this.target = target;

        // Each lookup fails with IllegalStateException naming the field if the id is missing or
        // the type differs.
        target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_playlist_thumb, "field 'thumb'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        video_PlayListHolder target = this.target;
        // After the first unbind, target is null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.title = null;
    }
}
