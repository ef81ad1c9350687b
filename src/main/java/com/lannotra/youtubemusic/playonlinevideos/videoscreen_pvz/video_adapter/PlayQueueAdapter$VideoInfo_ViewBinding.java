/*
 * Connects the five detail-header views of a PlayQueueAdapter.VideoInfo holder to their layout
 * ids, then clears them again on unbind. The constructor fills the holder's fields from the source
 * view, and unbind nulls them.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.R;

public class PlayQueueAdapter$VideoInfo_ViewBinding implements Unbinder {
  private PlayQueueAdapter.VideoInfo target;

  @UiThread
  public PlayQueueAdapter$VideoInfo_ViewBinding(PlayQueueAdapter.VideoInfo target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class. The quoted field name appears in that error.
    target.collapse = Utils.findRequiredViewAsType(source, R.id.view_video_details_collapse_expand_icon, "field 'collapse'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.view_video_details_share, "field 'share'", ImageView.class);
    target.videoDescript = Utils.findRequiredViewAsType(source, R.id.view_video_details_description, "field 'videoDescript'", TextView.class);
    target.videoDetail = Utils.findRequiredViewAsType(source, R.id.view_video_details_views, "field 'videoDetail'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.view_video_details_title, "field 'videoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayQueueAdapter.VideoInfo target = this.target;
    // Unbinding a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapse = null;
    target.share = null;
    target.videoDescript = null;
    target.videoDetail = null;
    target.videoTitle = null;
  }
}
