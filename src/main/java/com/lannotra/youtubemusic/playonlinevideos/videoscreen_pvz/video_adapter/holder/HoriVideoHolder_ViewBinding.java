/*
 * Writes the four view fields of a HoriVideoHolder from its row view and later clears them. It
 * assigns the holder's protected fields directly, so it depends on sharing that class's package.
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
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.RoundedImageView;

public class HoriVideoHolder_ViewBinding implements Unbinder {
    private HoriVideoHolder target;

    @UiThread
    public HoriVideoHolder_ViewBinding(HoriVideoHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view is not the expected type, so a mismatched layout fails at bind time.
        target.channelTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_channel, "field 'channelTitle'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_video_horizon_thumb, "field 'imageView'", RoundedImageView.class);
        target.moreOption = Utils.findRequiredViewAsType(source, R.id.iv_more_option, "field 'moreOption'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HoriVideoHolder target = this.target;
        // Nulling target first makes a repeated unbind throw rather than clear an already cleared
        // holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelTitle = null;
        target.imageView = null;
        target.moreOption = null;
        target.title = null;
    }
}
