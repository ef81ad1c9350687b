/*
 * Finds the fragment's toolbar and playlist list in the inflated view and assigns them to its
 * fields, failing at once if either id is missing or has the wrong type. unbind nulls those fields
 * and drops the target, so the views can be released with the fragment's view. unbind may be
 * called once only.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.R;

/**
 * Binds PlaylistFragment's toolbar and playlist by id. Both are required.
 */
public class PlaylistFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which reads it to know which fields to null.
   */
  private PlaylistFragment target;

  @UiThread
  public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.playlistList = Utils.findRequiredViewAsType(source, R.id.rv_playlist_list, "field 'playlistList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistFragment target = this.target;
    // Calling unbind again throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.playlistList = null;
  }
}
