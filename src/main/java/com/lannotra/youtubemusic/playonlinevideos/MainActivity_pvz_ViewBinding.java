package com.lannotra.youtubemusic.playonlinevideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.widget.video_BottomBar;

/**
 * Binds MainActivity_pvz's bottom bar by id. It is required, so a layout without R.id.bottomBar,
 * or with another view type there, fails here and names the field.
 */
public class MainActivity_pvz_ViewBinding implements Unbinder {
  private MainActivity_pvz target;

  @UiThread
  public MainActivity_pvz_ViewBinding(MainActivity_pvz target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_pvz_ViewBinding(MainActivity_pvz target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", video_BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity_pvz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
  }
}
