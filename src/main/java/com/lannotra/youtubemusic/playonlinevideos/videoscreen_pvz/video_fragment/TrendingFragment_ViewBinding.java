/*
 * Binds views for a TrendingFragment. The constructor resolves the error layout, list, loading
 * views, retry button, segment menu and toolbar from source and stores them in the fragment's
 * fields. unbind nulls those fields and the stored target, so the binding works for one unbind
 * only.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ldoublem.loadingviewlib.view.LVCircularZoom;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.SegmentMenu;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.video_LoadingView;

public class TrendingFragment_ViewBinding implements Unbinder {
  private TrendingFragment target;

  @UiThread
  public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadView'", video_LoadingView.class);
    target.mLVBlock = Utils.findRequiredViewAsType(source, R.id.lv_computer, "field 'mLVBlock'", LVCircularZoom.class);
    target.mAnim = Utils.findRequiredViewAsType(source, R.id.anim_id, "field 'mAnim'", LinearLayout.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.retry_connect, "field 'reConnect'", Button.class);
    target.segmentMenu = Utils.findRequiredViewAsType(source, R.id.sm_trending_list, "field 'segmentMenu'", SegmentMenu.class);
    // The toolbar here uses the id trending_toolbar, not toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.trending_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendingFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the fragment holding no views from this layout.
    target.errorLayout = null;
    target.listView = null;
    target.loadView = null;
    target.mLVBlock = null;
    target.mAnim = null;
    target.reConnect = null;
    target.segmentMenu = null;
    target.toolbar = null;
  }
}
