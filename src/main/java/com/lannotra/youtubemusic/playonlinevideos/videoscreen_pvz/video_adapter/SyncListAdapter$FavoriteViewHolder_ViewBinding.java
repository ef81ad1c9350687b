/*
 * Binds the four public view fields of a SyncListAdapter.FavoriteViewHolder to views in its row by
 * id, and clears them again on unbind. findRequiredViewAsType throws an exception naming the field
 * if a view is missing or has another type.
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
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.UnderLineTextView;

public class SyncListAdapter$FavoriteViewHolder_ViewBinding implements Unbinder {
  private SyncListAdapter.FavoriteViewHolder target;

  @UiThread
  public SyncListAdapter$FavoriteViewHolder_ViewBinding(SyncListAdapter.FavoriteViewHolder target,
      View source) {
    this.target = target;

    target.moreOption = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_more, "field 'moreOption'", ImageView.class);
    target.numTrack = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_number_of_track, "field 'numTrack'", UnderLineTextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_thumbnail, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncListAdapter.FavoriteViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreOption = null;
    target.numTrack = null;
    target.thumb = null;
    target.title = null;
  }
}
