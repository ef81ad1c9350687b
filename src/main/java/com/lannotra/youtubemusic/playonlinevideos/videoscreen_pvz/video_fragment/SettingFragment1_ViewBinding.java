/*
 * Finds the fragment's toolbar and its two setting lists in the inflated view and assigns them to
 * its fields, failing at once if any id is missing or has the wrong type. unbind nulls all three
 * fields and the stored target, so the fragment stops holding the views. unbind can run only once
 * per binding.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.SettingView;

/**
 * Binds SettingFragment1's toolbar and its two setting lists by id. All are required.
 */
public class SettingFragment1_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind, which uses it to clear the three fields.
   */
  private SettingFragment1 target;

  @UiThread
  public SettingFragment1_ViewBinding(SettingFragment1 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The two setting lists are separate views under distinct ids, so each is filled with its own
    // rows.
    target.stView = Utils.findRequiredViewAsType(source, R.id.sv_app_setting, "field 'stView'", SettingView.class);
    target.otherSettingView = Utils.findRequiredViewAsType(source, R.id.sv_app_other_setting, "field 'otherSettingView'", SettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment1 target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stView = null;
    target.otherSettingView = null;
  }
}
