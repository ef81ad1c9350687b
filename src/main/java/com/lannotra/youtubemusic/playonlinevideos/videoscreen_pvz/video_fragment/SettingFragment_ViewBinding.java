/*
 * Binds views for a SettingFragment. The constructor looks up each view by id in source and stores
 * it in the fragment's fields, and unbind sets those fields back to null. Once a fragment has been
 * unbound, this binding can't be used for it again.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotra.youtubemusic.playonlinevideos.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain every id below.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", LinearLayout.class);
    target.mChangeCountry = Utils.findRequiredViewAsType(source, R.id.change_cnt, "field 'mChangeCountry'", LinearLayout.class);
    target.mThemeChange = Utils.findRequiredViewAsType(source, R.id.theme_change, "field 'mThemeChange'", Button.class);
    target.mShowToolbar = Utils.findRequiredViewAsType(source, R.id.show_toolbar, "field 'mShowToolbar'", SwitchCompat.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.backText, "field 'mBackText'", TextView.class);
    target.itemPluginSize = Utils.findRequiredViewAsType(source, R.id.itemPluginSize, "field 'itemPluginSize'", TextView.class);
    target.mNameC = Utils.findRequiredViewAsType(source, R.id.count_name, "field 'mNameC'", TextView.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views.
    target.toolbar = null;
    target.btn = null;
    target.mChangeCountry = null;
    target.mThemeChange = null;
    target.mShowToolbar = null;
    target.mBackText = null;
    target.itemPluginSize = null;
    target.mNameC = null;
    target.mFeedback = null;
  }
}
