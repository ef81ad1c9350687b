/*
 * Sets and clears the two view fields of a video_ChannelHolder, assigning its protected fields
 * directly from the row view and keeping the holder only until unbind.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.SquareImageView;

public class video_ChannelHolder_ViewBinding implements Unbinder {
    private video_ChannelHolder target;

    @UiThread
    public video_ChannelHolder_ViewBinding(video_ChannelHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type raises IllegalStateException with the quoted
        // field name, before title is assigned.
        target.thumb = Utils.findRequiredViewAsType(source, R.id.tv_channel_thumb, "field 'thumb'", SquareImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'title'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        video_ChannelHolder target = this.target;
        // unbind works once; the null check rejects a second call after target is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumb = null;
        target.title = null;
    }
}
