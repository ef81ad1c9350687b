/*
 * Shows the app's settings as two SettingView lists and keeps each choice in SharedPreferences.
 * onCreate builds one SettingViewItemData per row through the init methods, and their call order
 * fixes the row positions that the click and switch listeners switch on. In the first list these
 * are toolbar, popup size and dark mode. In the second they are rate, feedback and share. A size
 * choice passes from showPluginChoiceDialog, which holds the pending index in sizeType, to
 * updatePluginSize, which writes type, width and height, refreshes the size row and notifies the
 * playback service if it is running.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.app.dialog_popup.DeliRateApp_video;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsMainFragment;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.SettingView;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_entity.SettingData;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_entity.SettingViewItemData;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item.BasicItemViewH;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item.BasicItemViewV;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.app_item.SwitchItemView;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment1 extends video_AbsMainFragment {
  @BindView(R.id.toolbar) protected Toolbar toolbar;
  @BindView(R.id.sv_app_setting) protected SettingView stView;
  @BindView(R.id.sv_app_other_setting) protected SettingView otherSettingView;
  /**
   * Each list is handed to its SettingView as the adapter, so an item's index here is the position
   * its listener receives.
   */
  private List<SettingViewItemData> mSettingList, mOtherList;
  /**
   * Each init method reassigns this to the row it is building, so after onCreate it holds only the
   * last row built.
   */
  private SettingViewItemData mSettingViewItemData;
  private SettingData itemPluginSize, itemShowToolbar, itemNightMode, other, itemFeedback, youtubeLogin;
  /**
   * Created once in onCreate and reused by updatePluginSize for every size change.
   */
  private SharedPreferences.Editor settingEditor;
  /**
   * Pending size index while the size dialog is open; the OK button passes it on.
   */
  private int sizeType;
  /**
   * Dialog labels; index i here is handled by case i in updatePluginSize.
   */
  private String [] listPluginSize;
  /**
   * One intent reused for every CHANGE request sent to the playback service.
   */
  private Intent serviceIntent;
  private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube";
  private String mEmail;
  static final int REQUEST_CODE_PICK_ACCOUNT = 1000;
  static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
  static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;
  private boolean isLogin;
  private video_DataHelper dbHelper;

  /**
   * Hands the fragment its preferences through setSetting and attaches an empty Bundle as
   * arguments.
   */
  public static SettingFragment1 newInstance(SharedPreferences setting) {
    SettingFragment1 fragment = new SettingFragment1();
    fragment.setSetting(setting);
    fragment.setArguments(new Bundle());
    return fragment;
  }

  /**
   * Same as above but never calls setSetting.
   */
  public static SettingFragment1 newInstance() {
    SettingFragment1 fragment = new SettingFragment1();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_fragment_setting1);
    // Binding runs after setContentView so the @BindView ids resolve against the
    // view_fragment_setting1 layout.
    ButterKnife.bind(this, getView());
    toolbar.setTitle(getString(R.string.setting));
    mSettingList = new ArrayList<>();
    mOtherList = new ArrayList<>();
    settingEditor = getSetting().edit();
    serviceIntent = new Intent(getContext(), video_PlayBackService_video.class);
    mEmail = getSetting().getString("SETTING_APP_EMAIL", null);
    isLogin = getSetting().getBoolean("SETTING_IS_YOUTUBE_LOGIN", false);
    dbHelper = new video_DataHelper(getContext(), "db.sqlite");

    // Lists, adapters and listeners are built on every creation: the fragment recreated with saved
    // state (after the night-mode switch) has new, empty views.
    {
      // Add default setting
      initShowToolbar();
      // Must follow initShowToolbar so the popup size row lands at position 1 of the first list.
      initSetting();
      initNightMode();
      initWindowOptionSetting();
      initFeedBackSetting();
      initShareSetting();

      // Built after the rows; only showPluginChoiceDialog reads it, and only after a click.
      listPluginSize = new String[]{getString(R.string.setting_plugin_small), getString(R.string.setting_plugin_medium), getString(R.string.setting_plugin_large), getString(R.string.setting_plugin_max_width) };

      stView.setAdapter(mSettingList);
      otherSettingView.setAdapter(mOtherList);

      stView.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
        @Override public void onItemClick(int position) {
          // Position 1 is the popup size row; positions 0 and 2 are switch rows handled by the
          // switch listener.
          switch (position) {
            case 0:
              // Do nothing
              break;
            case 1:
              // Popup player size
              showPluginChoiceDialog();
              break;
            case 2:
              break;
          }
        }
      });

      stView.setOnSettingViewItemSwitchListener(new SettingView.onSettingViewItemSwitchListener() {
        @Override public void onSwitchChanged(int position, boolean isOn) {
          switch (position) {
            // Flips the row's own checked flag instead of reading isOn, then stores that flag
            // under "setting_player_show_toolbar".
            case 0:
              // Show/Hide toolbar --- setting_player_show_toolbar
              if (itemShowToolbar.isChecked()) itemShowToolbar.setChecked(false);
              else itemShowToolbar.setChecked(true);

              // When checked the title shows the "off" label, i.e. what the next tap would do.
              if (itemShowToolbar.isChecked()) stView.modifyTitle(getString(R.string.setting_player_toolbar_off), 0);
              else stView.modifyTitle(getString(R.string.setting_player_toolbar_on), 0);

              getSetting().edit().putBoolean("setting_player_show_toolbar", itemShowToolbar.isChecked()).apply();

              // Only a running service is told; isRunningService stops this from reaching a
              // service that is not started.
              if (video_Developer.isRunningService(getContext(), video_PlayBackService_video.class)) video_PlayBackService_video.hideToolBar(getContext());
              break;
            case 1:
              break;
            case 2:
              // Change theme night <=> Normal mode
              if (itemNightMode.isChecked()) {
                video_Developer.debugMsg("Setting night mod", "Night");
                video_Developer.nightMode(_mActivity);
                itemNightMode.setChecked(false);
              } else {
                video_Developer.debugMsg("Setting night mod", "Dark");
                video_Developer.nightMode(_mActivity);
                itemNightMode.setChecked(true);
              }
              // The title comes from "setting_dark_mode" read after the nightMode call, not from
              // the row's flag.
              if (getSetting().getBoolean("setting_dark_mode", false)) {
                stView.modifyTitle(getString(R.string.setting_dark_mode_off), 2);
              } else {
                stView.modifyTitle(getString(R.string.setting_dark_mode_on), 2);
              }
              break;
            case 3:
              break;
          }
        }
      });

      otherSettingView.setOnSettingViewItemClickListener(new SettingView.onSettingViewItemClickListener() {
        @Override public void onItemClick(int position) {
          switch (position) {
            case 0:
              // Vote app
              DeliRateApp_video.showRateDialog(getContext());
              break;
            // The message/rfc822 type makes the chooser offer mail apps, and the body is the text
            // from video_Developer.deviceInfo.
            case 1:
              // Send feed back
              ShareCompat.IntentBuilder.from(_mActivity).setType("message/rfc822")
                  .addEmailTo("feedback@app.example").setSubject(getString(R.string.send_feed_back_subject))
                  .setText(video_Developer.deviceInfo(getContext()))
                  .setChooserTitle(getString(R.string.send_feed_back_title)).startChooser();
              break;
            case 2:
              Intent shareApp = new Intent(Intent.ACTION_SEND);
              shareApp.setType("text/plain");
              shareApp.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_subject));
              // The store link is built from the running package name, so it follows the installed
              // application id.
              String link = Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()).toString();
              String info = getString(R.string.share_app_content) + "\nLink this app: " + link;
              shareApp.putExtra(Intent.EXTRA_TEXT, info);
              startActivity(Intent.createChooser(shareApp, getString(R.string.share_app_suggest)));
              break;
          }
        }
      });
    }
  }

  /**
   * The subtitle reads "WxH" from the stored width and height and shows "0x0" until a size has
   * been saved.
   */
  private void initSetting() {
    // Player size setting
    itemPluginSize = new SettingData();
    itemPluginSize.setTitle(getString(R.string.setting_poup_player_size));
    itemPluginSize.setSubTitle(getSetting().getInt("SETTING_POUP_WIDTH", 0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT", 0));
    mSettingViewItemData = new SettingViewItemData();
    mSettingViewItemData.setData(itemPluginSize);
    BasicItemViewH basicItemView = new BasicItemViewH(getContext());
    basicItemView.setBackgroundColor(getResources().getColor(R.color.app_material_background));
    mSettingViewItemData.setItemView(basicItemView);
    mSettingList.add(mSettingViewItemData);
  }

  private void initNightMode() {
    itemNightMode = new SettingData();
    // Like the toolbar row, the title shows the label of the opposite state.
    if (getSetting().getBoolean("setting_dark_mode", false)) itemNightMode.setTitle(getString(R.string.setting_dark_mode_off));
    else itemNightMode.setTitle(getString(R.string.setting_dark_mode_on));
    mSettingViewItemData = new SettingViewItemData();
    mSettingViewItemData.setData(itemNightMode);
    // The switch mirrors the stored flag, which defaults to false when the key was never written.
    itemNightMode.setChecked(getSetting().getBoolean("setting_dark_mode", false));
    mSettingViewItemData.setItemView(new SwitchItemView(getContext()));
    mSettingList.add(mSettingViewItemData);
  }

  private void initShowToolbar() {
    itemShowToolbar = new SettingData();
    // Defaults to true, so the toolbar counts as shown until the user changes it.
    itemShowToolbar.setChecked(getSetting().getBoolean("setting_player_show_toolbar", true));
    itemShowToolbar.setTitle(getString(itemShowToolbar.isChecked() ? R.string.setting_player_toolbar_off : R.string.setting_player_toolbar_on));
    mSettingViewItemData = new SettingViewItemData();
    mSettingViewItemData.setData(itemShowToolbar);
    mSettingViewItemData.setItemView(new SwitchItemView(getContext()));
    mSettingList.add(mSettingViewItemData);
  }

  /**
   * Builds row 0 of the second list. The field other is reused by initShareSetting, so after
   * onCreate it refers to the share row.
   */
  private void initWindowOptionSetting() {
    // Vote application
    other = new SettingData();
    other.setTitle(getString(R.string.vote_app));
    other.setSubTitle(getString(R.string.vote_app_title));
    mSettingViewItemData = new SettingViewItemData();
    mSettingViewItemData.setData(other);
    mSettingViewItemData.setItemView(new BasicItemViewV(getContext()));
    mOtherList.add(mSettingViewItemData);
  }

  private void initFeedBackSetting() {
    // Send feedback
    itemFeedback = new SettingData();
    itemFeedback.setTitle(getString(R.string.send_feed_back));
    itemFeedback.setSubTitle(getString(R.string.send_feed_back_detail));
    mSettingViewItemData = new SettingViewItemData();
    mSettingViewItemData.setData(itemFeedback);
    mSettingViewItemData.setItemView(new BasicItemViewV(getContext()));
    mOtherList.add(mSettingViewItemData);
  }

  private void initShareSetting() {
    // Share application
    other = new SettingData();
    other.setTitle(getString(R.string.share_app));
    other.setSubTitle(getString(R.string.share_app_title));
    mSettingViewItemData = new SettingViewItemData();
    mSettingViewItemData.setData(other);
    mSettingViewItemData.setItemView(new BasicItemViewV(getContext()));
    mOtherList.add(mSettingViewItemData);
  }

  public void showPluginChoiceDialog() {
    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
    alert.setTitle(getString(R.string.setting_select_plugin_type));
    // OK applies sizeType: the stored type shown checked, or the row tapped since.
    sizeType = getSetting().getInt("SETTING_POUP_TYPE", 0);

    // Set the list to display in dialog
    alert.setSingleChoiceItems(listPluginSize, getSetting().getInt("SETTING_POUP_TYPE", 0), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, final int item) {
        // Tapping a row only records the index; nothing is saved until OK is pressed.
        sizeType = item;
      }
    });

    // Set the button positif
    alert.setPositiveButton(getString(R.string.setting_ok), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        updatePluginSize(sizeType);
      }
    });

    // Set the button negatif
    alert.setNegativeButton(getString(R.string.setting_cancel), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        // Do nothing
      }
    });
    // Back and outside taps don't close it, so the dialog ends only through OK or Cancel.
    alert.setCancelable(false);

    // Show alert dialog
    alert.show();
  }

  /**
   * Each case sets the width as a fraction of the screen width and the height at 9/16 of that
   * width, multiplying before the integer division. With a 1080 screen: small 540x303, medium
   * 810x455, large 972x546, full 1080x607.
   */
  private void updatePluginSize(int sType) {
    switch (sType) {
      case 0:
        settingEditor.putInt("SETTING_POUP_TYPE", sType);
        settingEditor.putInt("SETTING_POUP_WIDTH", (video_Developer.getWidthScreen(getContext()) / 2));
        // 9/32 is 1/2 times 9/16, so the height keeps 16:9 against the halved width.
        settingEditor.putInt("SETTING_POUP_HEIGHT", (video_Developer.getWidthScreen(getContext()) * 9 / 32));
        break;
      case 1:
        settingEditor.putInt("SETTING_POUP_TYPE", sType);
        settingEditor.putInt("SETTING_POUP_WIDTH", (video_Developer.getWidthScreen(getContext()) * 3 / 4));
        // 27/64 is 3/4 times 9/16.
        settingEditor.putInt("SETTING_POUP_HEIGHT", (video_Developer.getWidthScreen(getContext()) * 27 / 64));
        break;
      case 2:
        settingEditor.putInt("SETTING_POUP_TYPE", sType);
        settingEditor.putInt("SETTING_POUP_WIDTH", (video_Developer.getWidthScreen(getContext()) * 9 / 10));
        // 81/160 is 9/10 times 9/16.
        settingEditor.putInt("SETTING_POUP_HEIGHT", (video_Developer.getWidthScreen(getContext()) * 81 / 160));
        break;
      case 3:
        settingEditor.putInt("SETTING_POUP_TYPE", sType);
        settingEditor.putInt("SETTING_POUP_WIDTH", video_Developer.getWidthScreen(getContext()));
        settingEditor.putInt("SETTING_POUP_HEIGHT", (video_Developer.getWidthScreen(getContext()) * 9 / 16));
        break;
      // Any index outside 0..3 is stored as given but sized like the small option.
      default:
        settingEditor.putInt("SETTING_POUP_TYPE", sType);
        settingEditor.putInt("SETTING_POUP_WIDTH", (video_Developer.getWidthScreen(getContext()) / 2));
        settingEditor.putInt("SETTING_POUP_HEIGHT", (video_Developer.getWidthScreen(getContext()) * 9 / 32));
        break;
    }
    // apply updates the in-memory preferences at once, so the getInt reads below already see the
    // new sizes.
    settingEditor.apply();
    itemPluginSize.setSubTitle(getSetting().getInt("SETTING_POUP_WIDTH", 0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT", 0));
    // Position 1 of the first list is the size row set up by initSetting.
    stView.modifySubTitle(getSetting().getInt("SETTING_POUP_WIDTH", 0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT", 0), 1);

    // Update to current stream
    if (video_Developer.isRunningService(getContext(), video_PlayBackService_video.class)) {
      // The service is started with this action only when it is already running, so it can pick up
      // the new size.
      serviceIntent.setAction("com.lokistudios.stream.music.service.action.CHANGE");
      getContext().startService(serviceIntent);
    }
  }

}
