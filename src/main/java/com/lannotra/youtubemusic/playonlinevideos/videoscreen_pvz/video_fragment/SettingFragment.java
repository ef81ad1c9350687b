/*
 * Settings screen that shows and stores the user's choices: country label, player toolbar
 * visibility, a dark-mode flag and the popup player size. onCreate binds the views, reads the
 * current values from several SharedPreferences files and attaches each click or toggle listener.
 * The size button builds the option labels, showPluginChoiceDialog lets the user pick one, and
 * updatePluginSize turns that index into a pixel width and height from the screen width. It then
 * saves them through the shared editor and, when the playback service is running, sends it an
 * intent so it can react to the change.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsMainFragment;
import com.lannotra.youtubemusic.playonlinevideos.givefeedbak_pvz.videoQActivity;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.trendingvideos_pvz.TrendingvideosActivity;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;

public class SettingFragment extends video_AbsMainFragment {
    static final int REQUEST_CODE_PICK_ACCOUNT = 1000;
    static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube";

    private Intent serviceIntent;
    /**
     * Index of the size option picked in the dialog. The dialog's item listener writes it and the
     * OK listener reads it, so it carries the choice between those two callbacks.
     */
    private int sizeType;
    private String listPluginSize[];
    /**
     * Created once in onCreate from getSetting() and reused by every updatePluginSize call, so
     * onCreate must have run before a size is saved.
     */
    private SharedPreferences.Editor settingEditor;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;



    @BindView(R.id.change_cnt)
    protected LinearLayout mChangeCountry;
    @BindView(R.id.count_name)
    protected TextView mNameC;
    /**
     * Static and public, so the value outlives this fragment instance; onCreate replaces this
     * initializer with the stored country.
     */
    public static String mCountryLong = "United State";
    @BindView(R.id.itemPluginSize)
    protected TextView itemPluginSize;
    @BindView(R.id.btn)
    protected LinearLayout btn;
    @BindView(R.id.theme_change)
    protected Button mThemeChange;
    @BindView(R.id.backText)
    protected TextView mBackText;
    @BindView(R.id.show_toolbar)
    protected SwitchCompat mShowToolbar;
    @BindView(R.id.feedback)
    protected TextView mFeedback;


    private video_DataHelper dbHelper;
    /**
     * Hands the given preferences to setSetting before returning; every later getSetting() call in
     * this class reads from that object.
     */
    public static SettingFragment newInstance(SharedPreferences pre) {

        SettingFragment fragment = new SettingFragment();
        fragment.setSetting(pre);
        fragment.setArguments(new Bundle());
        return fragment;
    }
    /**
     * Unlike the overload above, this one does not call setSetting.
     */
    public static SettingFragment newInstance() {

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.view_fragment_setting);
       ButterKnife.bind(this,getView());

        toolbar.setTitle(getString(R.string.settings));
            settingEditor = getSetting().edit();
            // Built once and reused; updatePluginSize sets its action just before each
            // startService call.
            serviceIntent = new Intent(getContext(), video_PlayBackService_video.class);
            dbHelper = new video_DataHelper(getContext(), "db.sqlite");




            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Read from the default preferences file, not from getSetting(), with "India" when no
            // key is stored. The label is set only here, so returning from the country screen does
            // not refresh it.
            mCountryLong = defaultSharedPreferences.getString("CountryLong", "India");

            mNameC.setText(mCountryLong);
            mChangeCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), TrendingvideosActivity.class);
                    startActivity(i);
                }

            });

            // The labels are rebuilt on each tap, so they follow the current locale's strings.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order of these five labels must match cases 0..4 in updatePluginSize.
                    // The array is built here, before the dialog opens, because
                    // showPluginChoiceDialog reads it.
                    listPluginSize = new String[] {
                            getString(R.string.setting_plugin_very_small),
                            getString(R.string.setting_plugin_small),
                            getString(R.string.setting_plugin_medium),
                            getString(R.string.setting_plugin_large),
                            getString(R.string.setting_plugin_max_width)
                    };

                    showPluginChoiceDialog();
                }
            });
            mThemeChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes to the "SETTING_PRES" file and always stores false, whatever the
                    // current value is; apply saves it in the background.
                    SharedPreferences.Editor editor = getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE)
                            .edit();
                    editor.putBoolean("setting_dark_mode", false);

                    editor.apply();
                }

            });
        mFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), videoQActivity.class);
                startActivity(i);
            }
        });






            // A true value, also the default, shows the toolbar_off text; the label names the
            // opposite of the current state.
            if (getSetting().getBoolean("setting_player_show_toolbar", true)) {
                mBackText.setText(getString(R.string.setting_player_toolbar_off));
            }
            else {
                mBackText.setText(getString(R.string.setting_player_toolbar_on));
            }

            // Shows the saved size as "WxH". With nothing saved yet, both defaults are 0, so the
            // label reads "0x0".
            itemPluginSize.setText(getSetting().getInt("SETTING_POUP_WIDTH",0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT",0));


        // The switch's start state comes from the separate "bool" file, while the label above
        // comes from getSetting(); the listener below writes both so they stay in step.
        SharedPreferences boolPrefs = getContext().getSharedPreferences("bool", Context.MODE_PRIVATE);
        mShowToolbar.setChecked(boolPrefs.getBoolean("value", true));
        mShowToolbar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    // Each branch writes the same value to getSetting() with apply and to the
                    // "bool" file with commit, then updates the label to match.
                    getSetting().edit()
                            .putBoolean("setting_player_show_toolbar", true)
                            .apply();
                    mBackText.setText(getString(R.string.setting_player_toolbar_off));
                    SharedPreferences.Editor editor = getContext().getSharedPreferences("bool", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("value", true);
                    editor.commit();

                }

                else
                {

                    getSetting().edit()
                            .putBoolean("setting_player_show_toolbar", false)
                            .apply();
                    mBackText.setText(getString(R.string.setting_player_toolbar_on));
                    SharedPreferences.Editor editor = getContext().getSharedPreferences("bool", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("value", false);
                    editor.commit();

                }
            }
        });

    }


    public void showPluginChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.setting_select_plugin_type));
        // The preselected item is the stored popup type, or 0 if none has been saved. OK without a
        // tap keeps it.
        sizeType = getSetting().getInt("SETTING_POUP_TYPE",0);
        // Tapping an item only records its index in sizeType; nothing is saved until OK is
        // pressed.
        builder.setSingleChoiceItems(listPluginSize, getSetting().getInt("SETTING_POUP_TYPE",0), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sizeType = which;
            }
        });
        builder.setPositiveButton(getString(R.string.setting_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves whichever index sizeType holds at this moment: the last tapped item, or
                // the preselected stored type.
                updatePluginSize(sizeType);
            }
        });

        // Cancel saves nothing and leaves the stored size as it was.
        builder.setNegativeButton(getString(R.string.setting_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Tapping outside or pressing back does not close the dialog, so it ends only through OK
        // or Cancel.
        builder.setCancelable(false);

        builder.show();

    }

    /**
     * Maps an option index to popup pixels from the screen width W, using integer math with the
     * multiply done before the divide. For W = 1080: 0 gives 500x226, 1 gives 540x303, 2 gives
     * 810x455, 3 gives 972x546 and 4 gives 1080x607.
     */
    private void updatePluginSize(int type) {

        switch (type) {
            case 0:
                settingEditor.putInt("SETTING_POUP_TYPE",type);
                // Half the width minus 40, with height W*9/43. For W = 1080 that is 540 - 40 = 500
                // and 9720 / 43 = 226 after truncation.
                settingEditor.putInt("SETTING_POUP_WIDTH", video_Developer.getWidthScreen(getContext())/2 - 40);
                settingEditor.putInt("SETTING_POUP_HEIGHT", video_Developer.getWidthScreen(getContext()) * 9/ 43);
                break;
            case 1:
                settingEditor.putInt("SETTING_POUP_TYPE",type);
                settingEditor.putInt("SETTING_POUP_WIDTH", video_Developer.getWidthScreen(getContext())/2);
                // 9/32 of W is half the width times 9/16, so this keeps a 16:9 frame. Cases 2 and
                // 3 follow the same rule: 27/64 = 3/4 * 9/16 and 81/160 = 9/10 * 9/16.
                settingEditor.putInt("SETTING_POUP_HEIGHT", video_Developer.getWidthScreen(getContext()) * 9/ 32);
                break;
            case 2:
                settingEditor.putInt("SETTING_POUP_TYPE",type);
                settingEditor.putInt("SETTING_POUP_WIDTH", video_Developer.getWidthScreen(getContext())*3/4);
                settingEditor.putInt("SETTING_POUP_HEIGHT", video_Developer.getWidthScreen(getContext()) *27/ 64);
                break;
            case 3:
                settingEditor.putInt("SETTING_POUP_TYPE",type);
                settingEditor.putInt("SETTING_POUP_WIDTH", video_Developer.getWidthScreen(getContext())*9/10);
                settingEditor.putInt("SETTING_POUP_HEIGHT", video_Developer.getWidthScreen(getContext()) *81/ 160);
                break;
            case 4:
                settingEditor.putInt("SETTING_POUP_TYPE",type);
                settingEditor.putInt("SETTING_POUP_WIDTH", video_Developer.getWidthScreen(getContext()));
                settingEditor.putInt("SETTING_POUP_HEIGHT", video_Developer.getWidthScreen(getContext()) *9/ 16);
                break;
            default:
                // Any other index is stored as given but gets the same size as case 1.
                settingEditor.putInt("SETTING_POUP_TYPE",type);
                settingEditor.putInt("SETTING_POUP_WIDTH", video_Developer.getWidthScreen(getContext())/2);
                settingEditor.putInt("SETTING_POUP_HEIGHT", video_Developer.getWidthScreen(getContext()) *9/ 32);
                break;
        }

        // Saves the three values together; the label below reads them back through getSetting().
        settingEditor.apply();
        itemPluginSize.setText(getSetting().getInt("SETTING_POUP_WIDTH",0) + "x" + getSetting().getInt("SETTING_POUP_HEIGHT",0));

        // Tell the running playback service to pick up the new popup size
        if(video_Developer.isRunningService(getContext(),video_PlayBackService_video.class)) {
            // Setting this action tells the service, through startService on the already running
            // instance, that the popup size changed. The intent is not sent when the service is
            // not running.
            serviceIntent.setAction("com.lokistudios.stream.music.service.action.CHANGE");
            getContext().startService(serviceIntent);
        }
    }




}
