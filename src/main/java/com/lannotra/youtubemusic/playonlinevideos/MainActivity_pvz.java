/*
 * Main screen with a four-tab bottom bar backed by a fragment array, one slot per tab. A fresh
 * start creates and loads only the home fragment; after recreation the slots are refilled from the
 * restored fragments, and a tab selection either switches between existing fragments or starts a
 * new one. A schedule service client is bound in onCreate and unbound in onStop. When the activity
 * resumes with the screen off while the playback service's floating player is visible and the
 * notification setting is on, it turns the screen on over the keyguard, vibrates and acquires a
 * wake lock; onStop releases the lock and clears those window flags.
 */
package com.lannotra.youtubemusic.playonlinevideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.animation.video_FragmentAnimator;
import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.animation.video_VerticalAnimation;
import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportActivity;
import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportFragment;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.ScheduleClientvideo;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabHome;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabMoreOption;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabPersonal;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabPlaylist;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.widget.video_BottomBar;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.widget.video_BottomBarTab;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerControlView;

public class MainActivity_pvz extends video_SupportActivity {

    public static final String TAG = "MainActivity";
    private SharedPreferences appSetting;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.bottomBar)
    protected video_BottomBar mBottomBar;
    private ScheduleClientvideo scheduleClient;
    private Resources mResources;
    /**
     * Indices into mFragments, matching the order in which initView adds the bottom bar tabs.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    /**
     * Wall-clock time in milliseconds at the end of onCreate.
     */
    private long timeBegin;
    private Vibrator mVibrator;

    /**
     * One slot per tab; a slot stays null until its fragment is created or found.
     */
    private video_SupportFragment[] mFragments = new video_SupportFragment[4];



    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity_home);
        mVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        ButterKnife.bind(this);

        // Bound here and unbound in onStop.
        scheduleClient = new ScheduleClientvideo(this);
        scheduleClient.doBindService();


        // Private preferences; onResume reads SETTING_SHOW_NOTI from them.
        appSetting = getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);

        mResources = getResources();
        // A fresh start creates and loads only the home fragment; the other slots stay null until
        // a tab selection fills them.
        if (savedInstanceState == null) {

            Log.i("tt---","iii");
            mFragments[FIRST] = TabHome.newInstance();

            loadRootFragment(R.id.main_fragment, mFragments[FIRST]);

        } else {

            Log.i("tt---","jjj");
            // re-acquire references to the restored fragments
            mFragments[FIRST] = findFragment(TabHome.class);
            mFragments[SECOND] = findFragment(TabPersonal.class);
            mFragments[THIRD] = findFragment(TabPlaylist.class);
            mFragments[FOUR] = findFragment(TabMoreOption.class);
        }


        // Must follow ButterKnife.bind and the mResources assignment, since initView uses both.
        initView();
        timeBegin = System.currentTimeMillis();

    }


    private void initView() {

        // The order of addItem sets tab positions 0 to 3, which index mFragments directly.
        mBottomBar
                .addItem(new video_BottomBarTab(this, R.drawable.ic_stars_white_24dp, mResources.getString(R.string.tab_trending)))
                .addItem(new video_BottomBarTab(this, R.drawable.ic_favorite_white_24dp, mResources.getString(R.string.favourite)))
                .addItem(new video_BottomBarTab(this, R.drawable.music, mResources.getString(R.string.playlist)))
                .addItem(new video_BottomBarTab(this, R.drawable.ic_more_horiz_white_24dp, mResources.getString(R.string.settings)));


        mBottomBar.setOnTabSelectedListener(new video_BottomBar.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position, int prePosition) {

                video_SupportFragment ft = null;

                Log.i("tt---", "kkkk--000----000------------------" +  String.valueOf(mFragments[position]));

                // A filled slot is looked up by its class to get the fragment instance the manager
                // holds.
                if (mFragments[position] != null) {
                    Log.i("tt---", "kkkk--000----------------------" +  position);
                    ft =findFragment(mFragments[position].getClass());
                    Log.i("tt---", "kkkk--ft---" +  ft);

                }else {
                    // The first selection of an empty slot fills every empty slot at once; a slot
                    // holding an added fragment keeps it. ft stays null, so the selected one is
                    // started below.
                    Log.i("tt---", "_______________iiii____--" +  position);
                    if (mFragments[FIRST] == null) mFragments[FIRST] = TabHome.newInstance();

                    if (mFragments[SECOND] == null) mFragments[SECOND] = TabPersonal.newInstance();
                    if (mFragments[THIRD] == null) mFragments[THIRD] = TabPlaylist.newInstance();
                    if (mFragments[FOUR] == null) mFragments[FOUR] = TabMoreOption.newInstance();
                }
                // With a found fragment, the new tab is shown and the previous one hidden in one
                // call.
                if (ft != null) {
                    Log.i("tt---", "nnn--show--"+String.valueOf(mFragments[position]));
                    Log.i("tt---", "nnn--hide--"+String.valueOf(mFragments[prePosition]));
                    showHideFragment(ft, mFragments[prePosition]);
                } else {
                    // launch mode 2: single task
                    start(mFragments[position], 2);
                    FragmentTransaction fragmentTransaction =getSupportFragmentManager()
                            .beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                    // The previous tab is hidden in a separate fade transaction after the new
                    // fragment is started.
                    fragmentTransaction.hide(mFragments[prePosition]);
                    fragmentTransaction.commit();

                }

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }


        });

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }


    @Override
    public video_FragmentAnimator onCreateFragmentAnimator() {
        return new video_VerticalAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onStop() {
        super.onStop();
        if (scheduleClient != null)
            scheduleClient.doUnbindService();
        // The screen was woken for this visit only: the lock screen and screen timeout apply again.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        // Clearing a flag that was never set has no effect, so this runs on every stop.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * From API 23 it returns canWrite and shows a toast with the outcome; below API 23 it returns
     * true with no toast.
     */
    private boolean checkSystemWritePermission() {
        boolean retval = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retval = Settings.System.canWrite(this);
            Log.d(TAG, "Can Write Settings: " + retval);
            if (retval) {
                Toast.makeText(this,"Write allowed :-)",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this,"Write not allowed :-(",Toast.LENGTH_LONG).show();
                getFragmentManager();
            }
        }
        return retval;
    }


    /**
     * Opens the write-settings page, without waiting for a result, only from API 23 and only when
     * the grant is missing.
     */
    private void showBrightnessPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this) ) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SETTING_SHOW_NOTI defaults to true when the key was never saved.
        Log.i("<<<<", "Can Write Settings: " +  "------onResume-----" + appSetting.getBoolean("SETTING_SHOW_NOTI", true));

        // A null window player means the playback service has no floating player, so nothing is
        // woken.
        if ( video_PlayBackService_video.windowPlayer != null) {

            Log.i("gg--", "Can Write PlayingOrNot----" + PlayerControlView.isPlaying );
            if (video_Developer.isRunningService(MainActivity_pvz.this, video_PlayBackService_video.class)) {

                if (video_PlayBackService_video.windowPlayer.getVisibility()==View.VISIBLE
                        && appSetting.getBoolean("SETTING_SHOW_NOTI", true) ) {
                    // Uses isInteractive from API 20 and the older isScreenOn before that; a
                    // missing PowerManager counts as screen off.
                    final boolean isScreenOn;
                    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        if (powerManager != null) {
                            Log.i("<<<<", "Can Write Settings: " +  "------333-----");
                            isScreenOn = powerManager.isInteractive();
                        } else {
                            isScreenOn = false;
                        }
                    } else {
                        if (powerManager != null) {
                            isScreenOn = powerManager.isScreenOn();
                        } else {
                            isScreenOn = false;
                        }
                    }

                    // When the screen is off while the floating player is visible and the setting
                    // holds (default true): window flags turn the screen on over the keyguard, the
                    // phone vibrates for 500 ms, and after 1000 ms a bright wake lock that wakes
                    // the device is acquired. onStop releases the lock and clears the flags.
                    if (!isScreenOn) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                            Log.i("<<<<", "Can Write Settings: " +  "----5555-------");
                            unlockScreen();
                            mVibrator.vibrate(500);
                            // The Handler is created on the main thread, so the delayed task runs
                            // there after 1000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("pp----", "------------888");
                                    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag");
                                    // Acquired with no timeout, so the lock is held until onStop
                                    // releases it; each such resume stores a new lock in the
                                    // field.
                                    wakeLock.acquire();
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared between onResume, which creates the wake lock, and onStop, which releases it.
     */
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    @SuppressWarnings("deprecation")
    private void unlockScreen(){
        // The three flags are added one at a time; this equals one addFlags call with the flags
        // OR-ed together.
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    }


    /**
     * Each constant builds its fragment when the enum is first initialised, so all three fragments
     * are created together, once per class load; there is no constant for the playlist tab.
     */
    enum Tab {
        TabOne(TabHome.newInstance()),
        TabTwo(TabPersonal.newInstance()),
        TabThree(TabMoreOption.newInstance());

        video_SupportFragment instance;

        Tab(video_SupportFragment instance) {
            Log.i("tt---", ">>>>>>>>>>>>>>>>----");

            this.instance = instance;
        }

        public video_SupportFragment getInstance() {
            // Returns the same fragment instance on every call.
            return instance;
        }
    }

}
