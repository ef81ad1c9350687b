/*
 * Runs a floating video player as window-manager overlays and drives it from start commands, view
 * listeners, hardware callbacks and notification buttons. onCreate builds three overlay windows
 * (the player, a trash bar and a battery bar), wires the controls and creates the empty queue.
 * onStartCommand then dispatches each intent action: ACTION_PLAY fills playQueue, puts the service
 * in the foreground and loads or initialises the player. The current entry lives in nowPlayPositon
 * and nowPlayVideo, which the skip buttons, notification actions and end-of-video handling move.
 * Window state is held in isMinimzed, isFullScreen and isSaveEnergy plus the static globalParams,
 * which the minimize, maximize and full-screen helpers change in place before updateViewLayout.
 */
package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.lannotra.youtubemusic.playonlinevideos.FullScreenPlayerActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.MainActivity_pvz;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.apptask_pvz.LoadVideoJson;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.PlayQueue_youtube;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.SearchVideo_youtube;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper1;
import com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz.YouTubeListener_app;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.PlayQueueAdapter;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.VideoAdapter;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.Helper;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment.TrendingFragment;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerControlView;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerInfoView;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer.PlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the hardware listener so home presses and screen off, on and unlock events reach this
 * service. initEvent registers it. Entering full screen stops the receiver and sets
 * mHardwareReceiver to null, so each path back to the popup builds and registers a new receiver
 * when it finds null.
 */
public class video_PlayBackService_video extends Service implements video_HardwareReceiver.HardwareActionListener {

    private static final String TAG = video_PlayBackService_video.class.getSimpleName();
    /**
     * Intent actions handled by onStartCommand. Dispatch compares the intent's action with equals
     * against these values, so each string must stay distinct. Notification buttons and the static
     * starter helpers send them back to this same service.
     */
    public static final String ACTION_SHUFF = "com.lokistudios.stream.music.service.action.SHUFF";
    public static final String ACTION_REPLAY = "com.lokistudios.stream.music.service.action.REPLAY";
    public static final String ACTION_STOP = "com.lokistudios.stream.music.service.action.STOP";
    public static final String ACTION_COLLAPSE = "com.lokistudios.stream.music.service.action.SAVEENERGY";
    public static final String ACTION_PAUSE = "com.lokistudios.stream.music.service.action.PAUSE";
    public static final String ACTION_NEXT = "com.lokistudios.stream.music.service.action.NEXT";
    public static final String ACTION_PREV = "com.lokistudios.stream.music.service.action.PREV";
    public static final String ACTION_PLAY = "com.lokistudios.stream.music.service.action.PLAY";
    public static final String ACTION_CLOSE = "com.lokistudios.stream.music.service.action.CLOSE";
    public static final String ACTION_ZOOM = "com.lokistudios.stream.music.service.action.ZOOM";
    public static final String ADDQUEUE = "com.lokistudios.stream.music.service.action.ADDQUEUE";
    public static final String ACTION_SAVE_ENERGY = "com.lokistudios.stream.music.service.action.COLLAPSE";
    public static final String ACTION_CHANGE = "com.lokistudios.stream.music.service.action.CHANGE";
    public static final String FULL_SCREENON = "com.lokistudios.stream.music.service.action.FULL_SCREENON";
    public static final String FULL_SCREENOFF = "com.lokistudios.stream.music.service.action.FULL_SCREENOFF";
    public static final String FULL_SCREENUNLOCK = "com.lokistudios.stream.music.service.action.FULL_SCREENUNLOCK";
    public static final String FULL_SCREENHOMEPRESS = "com.lokistudios.stream.music.service.action.FULL_SCREENHOMEPRESS";
    public static final String FULL_SCREENRECENTPRESS = "com.lokistudios.stream.music.service.action.FULL_SCREENRECENTPRESS";
    public static final String FULL_BACKPRESS = "com.lokistudios.stream.music.service.action.FULL_BACKPRESS";
    public static final String ACTION_HIDE_TOOLBAR = "com.lokistudios.stream.music.service.action.HIDE_TOOLBAR";

    /**
     * NON_QUEUE, QUEUE_ONE and QUEUE_ALL are the repeat modes held in queueType, and
     * updatePlayerControl cycles them in that order. SHUFF has the same value 1 as QUEUE_ONE, but
     * it is only compared with shuffType, so the two never meet.
     */
    public static final int NON_QUEUE = 0;
    public static final int QUEUE_ALL = 2;
    public static final int QUEUE_ONE = 1;
    public static final int SHUFF = 1;

    private PlayQueueAdapter adapter;
    private VideoAdapter suggestAdapter;

    /**
     * These are public and static, so they are shared across instances and reachable without a
     * service reference; the static getters below expose wrapWindowPlayer, wrapPlayer and mPlayer.
     * onDestroy sets all of them to null, so they are valid only while an instance is alive.
     */
    public static WindowManager mWindowManager;
    public static View windowPlayer;
    public static View trashView;
    public static View BatteryView;
    public static View shadowBackground;
    private Resources resources;
    public static LinearLayout wrapWindowPlayer;
    public static RelativeLayout wrapPlayer;
    public static PlayerView mPlayer;
    public static PlayerControlView playerControl;
    private PlayerInfoView infoView;
    private ImageView closeWindow;
    private View coverPlayerView;
    private LayoutInflater inflater;
    private FrameLayout actionBar;
    /**
     * The window origin and the raw touch point recorded on ACTION_DOWN. ACTION_MOVE adds the
     * finger's offset since then to the origin to drag the popup.
     */
    private int initX;
    private int initY;
    private float initTouchX;
    private float initTouchY;
    /**
     * Layout of the player overlay. minimizeParams, maximizeParams and maximumOnFullScreen change
     * it in place and return it. It is static so it survives removal of the window for full
     * screen; the return paths add the window back with it.
     */
    public static WindowManager.LayoutParams globalParams;
    public static WindowManager.LayoutParams trashParams;
    public static WindowManager.LayoutParams BatteryParams;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private RemoteViews mRemoteView;
    /**
     * The repeat mode, loaded from SETTING_PLAYER_QUEUE. The end-of-video handler reads it to
     * decide what plays next, and close writes it back.
     */
    private int queueType;
    /**
     * The shuffle toggle, loaded from SETTING_PLAYER_SHUFF with NON_QUEUE as the default. The
     * shuffle button flips it between NON_QUEUE and SHUFF, and close saves it.
     */
    private int shuffType;
    private PlayQueue_youtube<Object> playQueue;

    private int statusBarHeight;
    private int navigationbarHeight;
    public static int screenWidth;
    public static int screenHeight;

    private int pluginActionBarHeight;
    private int contentMargin;
    /**
     * Starts true, so onCreate sizes the first window as the small popup.
     */
    private boolean isMinimzed = true;
    /**
     * saveEnergyWindow flips this flag. Callers that want save-energy mode off set it to true
     * before the call, and callers that want it on set it to false.
     */
    public static boolean isSaveEnergy;
    public static boolean isFullScreen;
    /**
     * Set by the first ACTION_PLAY that has no playlist id, so only that first single-video play
     * clears the queue and later ones build on it.
     */
    private boolean firstYoutube = false;

    public static Context appContext;
    public static Context baseContext;
    private SharedPreferences appSetting;
    /**
     * Id of the playlist loaded into playQueue. Each ACTION_PLAY compares it with VIDEO_PLAYLIST
     * to decide whether the queue is replaced.
     */
    private String playListId;
    private ArrayList<VideoBean_id> suggestedList;

    private VideoBean_id nowPlayVideo;
    /**
     * The video whose suggestions were last fetched. Page 1 of infoView calls loadData again only
     * when the current video's id differs from this one.
     */
    private VideoBean_id preVideo;
    /**
     * Index of nowPlayVideo in playQueue. Callers update it before calling playVideo, and skips
     * wrap it at both ends.
     */
    private int nowPlayPositon;
    private video_DataHelper helper;
    private video_DataHelper1 helper1;
    private GsonBuilder builder;
    private View.OnClickListener stopServiceListener;
    private RelativeLayout clickLock;
    private RelativeLayout showBatterySaverView;
    private SeekBar sbSlider;
    public static video_HardwareReceiver mHardwareReceiver;
    /**
     * One Intent shared by every static starter. Only the action is reset on each call, so extras
     * added by an earlier playVideoFromPlayList stay on it.
     */
    public static Intent instance;
    public static Intent fullScreenIntent;
    /**
     * Guards the "equal" warm-up so its onReady cues the fixed video only once.
     * playVideoFromPlayList sets it to true, which stops that cue; close resets it to false before
     * starting the warm-up again.
     */
    private static boolean alreadyExecuted = false;

    Handler handler;
    NotificationManager manager1;
    Notification notification1;
    /**
     * Set when screen-off launched the app, so the next screen-on pauses playback once and clears
     * the flag.
     */
    private boolean pauseOnScreenOn = false;
    private PendingIntent closeIntent, NextIntent, PrevIntent, PlayIntent, zoomPlayIntent, PauseIntent;
    /**
     * Starts true and follows the player's reported state; updatePlayPauseButtons reads it to
     * choose which notification button to show.
     */
    private boolean isPaused = true;
    /**
     * Overwritten from the "receiver" extra of every start intent that is not null.
     */
    ResultReceiver resultReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // initSystem must run first. initView reads inflater, resources and appSetting, and the
        // sizing below uses pluginActionBarHeight and contentMargin, which initView sets.
        initSystem();
        initView();
        // These params are static and are cleared only in onDestroy. A fresh instance therefore
        // gets new ones from newOverlayParams.
        if (globalParams == null) {
            globalParams = newOverlayParams();
        }
        if (trashParams == null) {
            trashParams = newOverlayParams();
        }
        if (BatteryParams == null) {
            BatteryParams = newOverlayParams();
        }
        // Width defaults to half the screen width. Height defaults to a 16:9 strip of that width,
        // plus the action bar and margin, minus 2. On a 1080-px-wide screen that is 540 wide and
        // 540 * 9 / 16 = 303 high before the bar and margin.
        if (isMinimzed) {
            globalParams = minimizeParams(10, 100,
                    appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                    appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16))
                            + pluginActionBarHeight + contentMargin - 2
            );
        }
        // getTrashParams and getBatteryParams fill both bars' params before they are added. The
        // touch listener shows the bars on ACTION_DOWN and hides them on ACTION_UP.
        mWindowManager.addView(trashView, getTrashParams());
        mWindowManager.addView(BatteryView, getBatteryParams());
        mWindowManager.addView(windowPlayer, globalParams);
        // initContent runs after initEvent. It creates playQueue and the adapters that the click
        // handlers wired in initEvent read; those handlers run only later, when clicked.
        initEvent();
        initContent();
        Log.i("ee----", "onDestroy---222-- ");
    }

    /**
     * Caches system services, the settings store and screen metrics in fields the rest of the
     * service reads. screenHeight has the status bar height taken off.
     */
    private void initSystem() {
        appSetting = getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        appContext = getApplicationContext();
        baseContext = getBaseContext();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = getResources();
        // The platform's status_bar_height dimension is looked up by name. An id of 0 means it was
        // not found, and the height is then taken as 0.
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(statusBarHeightId);
        } else {
            statusBarHeight = 0;
        }
        navigationbarHeight = video_Developer.getNavigationBarHeight(baseContext);
        screenWidth = video_Developer.getWidthScreen(baseContext);
        screenHeight = video_Developer.getHeightScreen(baseContext) - statusBarHeight;
        // Hides the popup without stopping the service. It leaves the foreground, resets the
        // window to the default popup size at (10, 100), makes it invisible and pauses, so a later
        // ACTION_PLAY can show it again.
        stopServiceListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("55----", "close--1111---");
                stopForeground(true);
                // newOverlayParams supplies the (10, 100) origin. minimizeParams sets only flags and
                // size, so without this line the hidden window would keep its dragged position.
                globalParams = newOverlayParams();
                globalParams = minimizeParams(10, 100,
                        appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                        appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16))
                                + pluginActionBarHeight + contentMargin - 2
                );
                mWindowManager.updateViewLayout(windowPlayer, globalParams);
                windowPlayer.setVisibility(View.INVISIBLE);
                playerControl.pauseVideo();
            }
        };
        // The Gson builder that loadData uses to parse the suggestion response; serializeNulls and
        // pretty printing only affect serialisation.
        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        // Created here, but it starts listening only in initEvent, after this service is set as
        // its listener.
        mHardwareReceiver = new video_HardwareReceiver(appContext);
        queueType = appSetting.getInt("SETTING_PLAYER_QUEUE", NON_QUEUE);
        shuffType = appSetting.getInt("SETTING_PLAYER_SHUFF", NON_QUEUE);
    }

    /**
     * Inflates the three overlay views and finds the player's children. Nothing is attached to the
     * window manager here; onCreate does that.
     */
    private void initView() {
        windowPlayer = inflater.inflate(R.layout.view_player, null, false);
        trashView = inflater.inflate(R.layout.view_trash_bottom, null, false);
        BatteryView = inflater.inflate(R.layout.view_battery_bottom, null, false);
        mPlayer = windowPlayer.findViewById(R.id.view_player_web_view);
        closeWindow = windowPlayer.findViewById(R.id.view_player_collapsed_delete);
        actionBar = windowPlayer.findViewById(R.id.view_player_action_bar);
        coverPlayerView = windowPlayer.findViewById(R.id.cover_video_view);
        playerControl = windowPlayer.findViewById(R.id.player_control_view);
        wrapPlayer = windowPlayer.findViewById(R.id.player_wrap_content);
        infoView = windowPlayer.findViewById(R.id.view_player_bottom_info);
        wrapWindowPlayer = windowPlayer.findViewById(R.id.wrap_player);
        // Gives the control view the player it drives. Play, pause, load and cue calls made
        // through playerControl reach mPlayer this way.
        playerControl.setPlayer(mPlayer);
        shadowBackground = windowPlayer.findViewById(R.id.player_shadow_background);
        // A single RemoteViews for the notification layout. Every notification update changes this
        // object and then posts notification 101 again.
        mRemoteView = new RemoteViews(getPackageName(), R.layout.anoti);
        pluginActionBarHeight = resources.getDimensionPixelOffset(R.dimen.plugin_actionbar_height);
        contentMargin = resources.getDimensionPixelSize(R.dimen.plugin_content_margin);
        if (appSetting.getBoolean("setting_player_show_toolbar", true)) {
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
        }
        clickLock = windowPlayer.findViewById(R.id.clickLock);
        showBatterySaverView = windowPlayer.findViewById(R.id.showBatterySaverView);
        sbSlider = windowPlayer.findViewById(R.id.sbSlider);
        // Slide-to-unlock for the battery saver. Reaching the maximum collapses the popup, hides
        // the saver overlay and sets screen brightness back to 80 (on the 0 to 255 scale) when
        // writing settings is allowed.
        sbSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == seekBar.getMax()) {
                    Log.i("kkkk", "this.getPlayQueue()--000000000-");
                    minimizeWindow();
                    showBatterySaverView.setVisibility(View.GONE);
                    if (checkSystemWritePermission()) {
                        Settings.System.putInt(getContentResolver(),
                                Settings.System.SCREEN_BRIGHTNESS,
                                80);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("kkkk", "this.getPlayQueue()--11111111111111-");
                // Snapping back on release means a partial drag does nothing. The reset fires
                // onProgressChanged with 0, which is below the maximum.
                seekBar.setProgress(0);
            }
        });

    }

    /**
     * Wires the close icon, the drag surface, the hardware receiver and every playerControl
     * button. The drag listener sits on coverPlayerView, so hiding that cover also stops dragging.
     */
    private void initEvent() {
        closeWindow.setOnClickListener(getStopServiceListener());
        coverPlayerView.setOnTouchListener(getTouchListener());
        mHardwareReceiver.setHardwareActionListener(this);
        mHardwareReceiver.startListen();
        // In full screen, back is passed to the full-screen activity. Otherwise it only collapses
        // a maximized popup; it does nothing when the popup is already small.
        playerControl.setBackLargePlayerListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFullScreen) {
                    Log.i("ww--", "----------000-");
                    FullScreenPlayerActivity_pvz.fullScreenAct.onBackPressed();
                }else{
                    if(!isMinimzed)
                    {   Log.i("ww--", "----------000-");
                        minimizeWindow();
                        isMinimzed=true;
                    }
                }
            }
        });
        // When in full screen, it first moves wrapPlayer back into the popup and adds the three
        // overlays again with their saved params. That block sets isFullScreen to false, so the
        // hide block below then runs as well and hides the popup.
        playerControl.setCloseWindowListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFullScreen) {
                    isFullScreen = false;
                    ((ViewGroup) getWrapPlayer().getParent()).removeView(getWrapPlayer());
                    // Children 0 and 1 are saved before removeAllViews, so the order becomes first
                    // child, wrapPlayer, second child, as it is in the popup layout.
                    View firstChild = getWrapWindowPlayer().getChildAt(0);
                    View secondChild = getWrapWindowPlayer().getChildAt(1);
                    getWrapWindowPlayer().removeAllViews();
                    getWrapWindowPlayer().addView(firstChild);
                    getWrapWindowPlayer().addView(getWrapPlayer());
                    getWrapWindowPlayer().addView(secondChild);
                    mWindowManager.addView(trashView, trashParams);
                    mWindowManager.addView(BatteryView, BatteryParams);
                    mWindowManager.addView(windowPlayer, globalParams);
                    FullScreenPlayerActivity_pvz.fullScreenAct.finish();
                    // Entering full screen set the receiver to null, so listening for hardware
                    // events is started again here.
                    if (mHardwareReceiver == null) {
                        mHardwareReceiver = new video_HardwareReceiver(appContext);
                        mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                        mHardwareReceiver.startListen();
                    }

                }
                if (!isFullScreen) {
                    minimizeWindow();
                    Log.i("55----", "close--222---");
                    stopForeground(true);
                    globalParams = newOverlayParams();
                    globalParams = minimizeParams(10, 100,
                            appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                            appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16))
                                    + pluginActionBarHeight + contentMargin - 2
                    );
                    mWindowManager.updateViewLayout(windowPlayer, globalParams);
                    windowPlayer.setVisibility(View.INVISIBLE);
                    playerControl.pauseVideo();
                }
            }
        });
        // Going full screen removes all three overlays and starts FullScreenPlayerActivity_pvz.
        // Going back, when the flag is already set, is passed to that activity's onBackPressed if
        // it is active.
        playerControl.setFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("11----", "isFullScreen");
                if (isFullScreen) {
                    isFullScreen = false;
                    if (FullScreenPlayerActivity_pvz.active) {
                        FullScreenPlayerActivity_pvz.fullScreenAct.onBackPressed();
                    }

                }else {
                    // Hardware callbacks are switched off while in full screen; each path back
                    // builds a new receiver when it finds null.
                    mHardwareReceiver.stopListen();
                    mHardwareReceiver = null;
                    mPlayer.pause();
                    fullScreenIntent = new Intent(appContext, FullScreenPlayerActivity_pvz.class);
                    // NEW_TASK is needed to start an activity from a service context.
                    fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The live params are captured before removeView because the return paths add
                    // the views back with globalParams, trashParams and BatteryParams.
                    globalParams = (WindowManager.LayoutParams) windowPlayer.getLayoutParams();
                    trashParams = (WindowManager.LayoutParams) trashView.getLayoutParams();
                    BatteryParams = (WindowManager.LayoutParams) BatteryView.getLayoutParams();
                    mWindowManager.removeView(windowPlayer);
                    mWindowManager.removeView(trashView);
                    mWindowManager.removeView(BatteryView);
                    appContext.startActivity(fullScreenIntent);
                    isFullScreen = true;
                    // The Handler is bound to the looper of the thread that creates it; this click
                    // runs on the main thread, so playVideo runs there 1000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("11----", "------------666" + isPaused);
                            playerControl.playVideo();
                        }
                    }, 1000);
                }
            }
        });
        // In full screen it restores the overlays the same way the close handler does, resumes and
        // collapses, then returns. Otherwise it collapses the popup and brings MainActivity_pvz
        // forward; CLEAR_TOP with SINGLE_TOP reuses an existing instance.
        playerControl.setLaunchAppListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFullScreen) {
                    final ViewGroup parent = (ViewGroup) getWrapPlayer().getParent();
                    parent.removeView(getWrapPlayer());
                    View firstChild = getWrapWindowPlayer().getChildAt(0);
                    View secondChild = getWrapWindowPlayer().getChildAt(1);
                    getWrapWindowPlayer().removeAllViews();
                    getWrapWindowPlayer().addView(firstChild);
                    getWrapWindowPlayer().addView(getWrapPlayer());
                    getWrapWindowPlayer().addView(secondChild);
                    mWindowManager.addView(trashView, trashParams);
                    mWindowManager.addView(BatteryView, BatteryParams);
                    mWindowManager.addView(windowPlayer, globalParams);
                    mPlayer.play();
                    FullScreenPlayerActivity_pvz.fullScreenAct.finish();
                    minimizeWindow();
                    isFullScreen = false;
                    if (mHardwareReceiver == null) {
                        mHardwareReceiver = new video_HardwareReceiver(appContext);
                        mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                        mHardwareReceiver.startListen();
                    }
                    return;
                }
                minimizeWindow();
                Intent intent = new Intent(appContext, MainActivity_pvz.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        // The "menu" value from the default preferences (default "trend") decides which items are
        // hidden. Any other value leaves every item visible.
        playerControl.setPlayerOptionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(appContext, view);
                popupMenu.getMenuInflater().inflate(R.menu.player_menu, popupMenu.getMenu());
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(baseContext);
                String cName = preferences.getString("menu", "trend");
                Log.i("uu--", "cName---" + cName);
                switch (cName) {
                    case "trend":
                        popupMenu.getMenu().findItem(R.id.delete_favorite_video).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.delete_playlist_video).setVisible(false);
                        break;
                    case "favourite":
                        popupMenu.getMenu().findItem(R.id.delete_favorite_video).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.delete_playlist_video).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.add_play_video_to_favorite).setVisible(false);
                        break;
                    case "playlist":
                        popupMenu.getMenu().findItem(R.id.delete_playlist_video).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.delete_favorite_video).setVisible(false);
                        popupMenu.getMenu().findItem(R.id.add_play_video_to_playlist).setVisible(false);
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each choice opens its own helper, applies one change to nowPlayVideo and
                        // closes it. The favorite items go through video_DataHelper on
                        // "db.sqlite", and the playlist items through video_DataHelper1 on
                        // "favourites".
                        switch (item.getItemId()) {
                            case R.id.delete_favorite_video:
                                helper = new video_DataHelper(appContext, "db.sqlite");
                                helper.deleteVideo(nowPlayVideo);
                                helper.close();
                                break;
                            case R.id.add_play_video_to_favorite:
                                helper = new video_DataHelper(appContext, "db.sqlite");
                                helper.addToFavorite(nowPlayVideo);
                                helper.close();
                                break;
                            case R.id.add_play_video_to_playlist:
                                helper1 = new video_DataHelper1(appContext, "favourites");
                                helper1.addToFavorite(nowPlayVideo);
                                helper1.close();
                                break;
                            case R.id.delete_playlist_video:
                                helper1 = new video_DataHelper1(appContext, "favourites");
                                helper1.deleteVideo(nowPlayVideo);
                                helper1.close();
                                break;
                        }
                        return true;
                    }
                });
                // PopupMenu.setGravity exists only from API 23, and LOLLIPOP_MR1 is API 22, so the
                // call is skipped on older releases.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                    popupMenu.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                popupMenu.show();
            }
        });
        // Steps back one entry, wrapping from index 0 to the last entry. With 5 videos at position
        // 0 it plays index 4.
        playerControl.setSkipPreviousListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nowPlayPositon > 0) {
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(--nowPlayPositon);
                    video_Developer.debugMsg("Play", "Default" + playListId);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                } else {
                    nowPlayPositon = playQueue.size() - 1;
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(nowPlayPositon);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                }
                updateNotification();
            }
        });
        // Steps forward one entry, wrapping from the last entry to 0. With 5 videos at index 4 it
        // plays index 0.
        playerControl.setSkipNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nowPlayPositon < playQueue.size() - 1) {
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(++nowPlayPositon);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                } else {
                    nowPlayPositon = 0;
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(nowPlayPositon);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                }
                updateNotification();
            }
        });
        // The queue button cycles the repeat mode through updatePlayerControl and changes nothing
        // about the current video.
        playerControl.setPlayQueueListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlayerControl();
            }
        });
        // Only flips shuffType and its tint. Nothing in the skip or end-of-video paths reads it;
        // close saves it.
        playerControl.setPlayShuffListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shuffType == NON_QUEUE) {
                    shuffType = SHUFF;
                    playerControl.changeShuffMod(R.color.colorPrimary);
                } else {
                    playerControl.changeShuffMod(R.color.c_antique_white);
                    shuffType = NON_QUEUE;
                }
            }
        });
        playerControl.setSaveEnergyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEnergyWindow();
            }
        });
    }

    /**
     * Creates the empty play queue and both list adapters and binds them to infoView's two lists.
     * adapter gets playQueue.toArrayList() only here; later code changes playQueue and calls
     * notifyDataSetChanged without setting the list again.
     */
    private void initContent() {
        // These starting values are overwritten by every branch of the switch below.
        int iconPicker = R.drawable.ic_repeat_white_24dp;
        int colorPicker = R.color.colorPrimary;
        playQueue = new PlayQueue_youtube<Object>();
        suggestedList = new ArrayList<>();
        adapter = new PlayQueueAdapter(appContext);
        suggestAdapter = new VideoAdapter(appContext);
        suggestAdapter.setType(VideoAdapter.TYPE_SUGGEST_LIST);
        adapter.setList(playQueue.toArrayList());
        adapter.enableAnim(false);
        suggestAdapter.setList(suggestedList);
        infoView.getQueueList().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        infoView.getQueueList().setAdapter(adapter);
        infoView.getSuggestList().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        infoView.getSuggestList().setAdapter(suggestAdapter);
        // Suggestions are fetched only when page 1 is selected, and only if the current video
        // differs from preVideo. Selecting page 1 twice on the same video makes one request.
        infoView.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                switch (page) {
                    case 1:
                        if (preVideo == null) {
                            loadData(nowPlayVideo.getVideoId());
                            preVideo = nowPlayVideo;
                        } else if (!preVideo.getVideoId().equals(nowPlayVideo.getVideoId())) {
                            loadData(nowPlayVideo.getVideoId());
                            preVideo = nowPlayVideo;
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Playing from the queue list takes the clicked entry and its index directly from the
        // adapter's data.
        adapter.setOnClickItemListener(new PlayQueueAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> data, int position) {
                nowPlayVideo = (VideoBean_id) data.get(position);
                nowPlayPositon = position;
                playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                updateNotification();
            }
        });
        // Sends ACTION_COLLAPSE to this service first, which leaves save-energy mode or collapses
        // the popup. It then opens a chooser with the title, the description and a short link
        // built from the video id; NEW_TASK is needed because a service starts it.
        adapter.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowPlayVideo.getVideoTitle() != null) {
                    Intent intent = new Intent(appContext, video_PlayBackService_video.class);
                    intent.setAction(ACTION_COLLAPSE);
                    startService(intent);
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, nowPlayVideo.getVideoTitle() + " - Popup");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, nowPlayVideo.getVideoDescript()
                                    + "\n" + " Youtube link: http://youtu.be/" + nowPlayVideo.getVideoId()
                                    + "\n" + "Link this app: "
                                    + Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName())
                    );
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_suggest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        // A suggested video is appended to the queue when absent and then played at its queue
        // index. That index is looked up after the add, so a newly added video plays at the last
        // position.
        suggestAdapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean_id> data, int position) {
                nowPlayVideo = data.get(position);
                updateNotification();
                if (!playQueue.contains(nowPlayVideo)) {
                    playQueue.add(nowPlayVideo);
                    adapter.notifyDataSetChanged();
                }
                nowPlayPositon = playQueue.getIndexOf(nowPlayVideo);
                playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
            }
        });
        // Shows the saved repeat mode using the same icon and colour pairs that
        // updatePlayerControl sets.
        switch (queueType) {
            case QUEUE_ALL:
                iconPicker = R.drawable.ic_repeat_white_24dp;
                colorPicker = R.color.colorPrimary;
                break;
            case QUEUE_ONE:
                iconPicker = R.drawable.ic_repeat_one_white_24dp;
                colorPicker = R.color.colorPrimary;
                break;
            case NON_QUEUE:
                iconPicker = R.drawable.ic_repeat_white_24dp;
                colorPicker = R.color.c_floral_white;
                break;
            default:
                iconPicker = R.drawable.ic_repeat_white_24dp;
                colorPicker = R.color.c_floral_white;
                break;
        }

        playerControl.changeQueueIcon(iconPicker);
        playerControl.changeQueueMod(colorPicker);
    }

    /**
     * Dispatches on the intent's action. A null intent or an empty action does nothing.
     * START_NOT_STICKY means the system does not recreate the service after killing it to deliver
     * a null intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            resultReceiver = intent.getParcelableExtra("receiver");
            String action = intent.getAction();
            if (action == null || action.length() <= 0)
                ;
            else if (intent.getAction().equals(ACTION_PLAY)) {
                // showNotification must run before updateNotification. From Android O, the notify
                // calls there use manager1 and notification1, which only startMyOwnForeground
                // assigns.
                showNotification();
                windowPlayer.setVisibility(View.VISIBLE);
                Log.i("11----", "2222");
                // VIDEO_POS is the starting index into VIDEO_LIST and defaults to 0.
                nowPlayPositon = intent.getIntExtra("VIDEO_POS", 0);
                String playListId = intent.getExtras().getString("VIDEO_PLAYLIST");
                ArrayList<VideoBean_id> videoList = intent.getParcelableArrayListExtra("VIDEO_LIST");
                // With a playlist id, the queue is replaced when none was loaded yet, when the
                // sizes differ or when the id changes. For an unchanged "chart_list" of the same
                // size, only the id of the entry at VIDEO_POS is refreshed. A queue of 10 from "a"
                // followed by "b" with 10 videos takes the second branch.
                if (playListId != null) {
                    if (this.playListId == null || videoList.size() != playQueue.size()) {
                        this.playListId = playListId;
                        playQueue.clear();
                        playQueue.addAll(videoList);
                        adapter.notifyDataSetChanged();
                    } else if (!this.playListId.equals(playListId) || videoList.size() != playQueue.size()) {
                        this.playListId = playListId;
                        playQueue.clear();
                        playQueue.addAll(videoList);
                        adapter.notifyDataSetChanged();
                    } else if (this.playListId.equals("chart_list")) {
                        ((VideoBean_id) playQueue.getAt(nowPlayPositon)).setVideoId(videoList.get(nowPlayPositon).getVideoId());
                    }
                    // The position is read back from the chosen video, so nowPlayPositon is its
                    // index in the queue.
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(nowPlayPositon);
                    if (!playQueue.contains(nowPlayVideo)) {
                        playQueue.add(nowPlayVideo);
                    }
                    nowPlayPositon = playQueue.getIndexOf(nowPlayVideo);
                } else {
                    // Without a playlist id, only the first entry of VIDEO_LIST is used: it is
                    // appended if absent and becomes the current video. The queue is cleared only
                    // on the first such play in this instance.
                    if (!firstYoutube) {
                        playQueue.clear();
                        firstYoutube = true;
                        video_Developer.debugMsg(TAG, "Clear Data");
                    }
                    if (playQueue != null) {
                        if (playQueue.size() >= 0 && !playQueue.contains(videoList.get(0))) {
                            playQueue.add(videoList.get(0));
                        }
                    }
                    nowPlayPositon = playQueue.getIndexOf(videoList.get(0));
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(nowPlayPositon);
                }
                updateNotification();
                // When isReady() is true, the video is loaded straight into mPlayer. Otherwise
                // playerControl is initialised and playback starts from onReady.
                if (playerControl.isReady()) {
                    mPlayer.loadVideo(nowPlayVideo.getVideoId(), 0.0f);
                } else {
                    Log.i("11----", "---else 0000--");
                    // The player is initialised only once per instance here. Later ACTION_PLAY
                    // intents find it ready and call loadVideo directly, so onReady does not run
                    // again for them.
                    playerControl.initialize(new YouTubeListener_app() {
                        @Override
                        public void onReady() {
                            Log.i("11----", "---else 1111--");
                            playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                        }

                        @Override
                        public void onVideoTitle(String title) {
                            adapter.setVideoTitle(title);
                            adapter.setVideoDetail(nowPlayVideo.getPublishedAt());
                            adapter.setVideoDescript(nowPlayVideo.getVideoDescript());
                        }

                        @Override
                        public void onStateChange(int state) {
                            Log.i("zz---", "---state--0-" + state);
                            // The notification buttons change only while windowPlayer is VISIBLE,
                            // so state reports that arrive while it is hidden leave them as they
                            // were.
                            if (windowPlayer.getVisibility() == View.VISIBLE) {
                                Log.i("zz---", "---state-" + state);
                                if (state == 1) {
                                    Log.i("zz---", "---play-");
                                    // isPaused false makes the notification show its play
                                    // view; true shows its pause view. See updatePlayPauseButtons.
                                    isPaused = false;
                                    updatePlayPauseButtons();
                                }
                                if (state == 2) {
                                    isPaused = true;
                                    updatePlayPauseButtons();
                                    Log.i("zz---", "---pause-");
                                }
                            }
                            // State 0 uses the repeat mode. NON_QUEUE plays the next entry and
                            // pauses at the end, QUEUE_ONE replays the current one, and QUEUE_ALL
                            // wraps to the start. With QUEUE_ALL and 3 videos, index 2 goes to 0.
                            if (state == 0) {
                                switch (queueType) {
                                    case NON_QUEUE:
                                        if (nowPlayPositon < playQueue.size() - 1) {
                                            nowPlayVideo = (VideoBean_id) playQueue.getAt(++nowPlayPositon);
                                            playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                                            updateNotification();
                                        } else {
                                            playerControl.pauseVideo();
                                        }
                                        break;
                                    case QUEUE_ONE:
                                        playerControl.playVideo();
                                        break;
                                    case QUEUE_ALL:
                                        if (nowPlayPositon < playQueue.size() - 1) {
                                            nowPlayVideo = (VideoBean_id) playQueue.getAt(++nowPlayPositon);
                                            playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                                        } else {
                                            nowPlayPositon = 0;
                                            nowPlayVideo = (VideoBean_id) playQueue.getAt(nowPlayPositon);
                                            playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                                        }
                                        updateNotification();
                                        break;
                                    default:
                                        playerControl.pauseVideo();
                                        break;
                                }
                            }
                        }
                    }, true);
                }

                adapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(ACTION_NEXT)) {
                Log.i("44----", "ACTION_NEXT---");
                if (nowPlayPositon < playQueue.size() - 1) {
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(++nowPlayPositon);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                } else {
                    nowPlayPositon = 0;
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(nowPlayPositon);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                }
                updateNotification();
            } else if (intent.getAction().equals(ACTION_PAUSE)) {
                Log.i("44----", "ACTION_PAUSE---");
                playerControl.playVideo();

            } else if (intent.getAction().equals(ACTION_REPLAY)) {
                Log.i("44----", "ACTION_REPLAY---");
                playerControl.pauseVideo();

            } else if (intent.getAction().equals(ACTION_PREV)) {
                Log.i("44----", "ACTION_PREV---");
                if (nowPlayPositon > 0) {
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(--nowPlayPositon);
                    video_Developer.debugMsg("Play", "Default" + playListId);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                } else {
                    nowPlayPositon = playQueue.size() - 1;
                    nowPlayVideo = (VideoBean_id) playQueue.getAt(nowPlayPositon);
                    playVideo(nowPlayPositon, nowPlayVideo.getVideoId(), 0L);
                }
                updateNotification();
            } else if (intent.getAction().equals(ACTION_CLOSE)) {
                Log.i("55----", "close--33---");
                minimizeWindow();
                stopForeground(true);
                globalParams = newOverlayParams();
                globalParams = minimizeParams(10, 100,
                        appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                        appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16))
                                + pluginActionBarHeight + contentMargin - 2
                );
                mWindowManager.updateViewLayout(windowPlayer, globalParams);
                windowPlayer.setVisibility(View.INVISIBLE);
                playerControl.pauseVideo();

            } else if (intent.getAction().equals(ACTION_ZOOM)) {
                Log.i("11----", "---ACTION_ZOOM");
                if (isMinimzed) {
                    maximunWindow();
                    isMinimzed = false;
                }

            } else if (intent.getAction().equals(ADDQUEUE)) {
                VideoBean_id video = intent.getParcelableExtra("VIDEO_DATA");
                if (playQueue.contains(video)) {
                    Toast.makeText(appContext, getText(R.string.had_been_added_play_queue), Toast.LENGTH_LONG).show();
                } else {
                    playQueue.add(video);
                }
                adapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(ACTION_COLLAPSE)) {
                if (isSaveEnergy) {
                    saveEnergyWindow();
                } else {
                    if (!isMinimzed) {
                        minimizeWindow();
                        isMinimzed = true;
                    }
                }
            } else if (intent.getAction().equals(ACTION_CHANGE)) {
                if (isMinimzed) {
                    minimizeWindow();
                }
            } else if (intent.getAction().equals(FULL_SCREENON)) {

                Log.i("11----", "---FULL_SCREENON");
                // Each FULL_SCREEN action starts hardware listening again when entering full
                // screen dropped the receiver.
                if (mHardwareReceiver == null) {
                    mHardwareReceiver = new video_HardwareReceiver(appContext);
                    mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                    mHardwareReceiver.startListen();
                }
                if (appSetting.getBoolean("SETTING_SHOW_NOTI", true)) {
                    // A service has no activity window, so the dialog is shown as an overlay. From
                    // Android O that must be TYPE_APPLICATION_OVERLAY; older releases use
                    // TYPE_SYSTEM_ERROR. It shows only while SETTING_SHOW_NOTI is true.
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
                    builder.setTitle(getString(R.string.youtube_error));
                    builder.setMessage(getString(R.string.youtube_terms));
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i("pp----", "------------666");
                        }
                    });
                    builder.setNegativeButton("DON'T SHOW AGAIN", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Writing false also stops onScreenOff from launching the app and
                            // onScreenOn from showing its dialog, since both read the same key.
                            appSetting.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
                        }
                    });
                    AlertDialog alert11 = builder.create();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        alert11.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        alert11.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
                    }
                    alert11.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    alert11.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                    alert11.show();
                }
            } else if (intent.getAction().equals(FULL_SCREENOFF)) {
                // Pauses and shows the notice text as the notification title; FULL_SCREENUNLOCK
                // puts the video title back and resumes.
                Log.i("11----", "---FULL_SCREENOFF");
                if (mHardwareReceiver == null) {
                    mHardwareReceiver = new video_HardwareReceiver(appContext);
                    mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                    mHardwareReceiver.startListen();
                }
                playerControl.pauseVideo();
                updateNotificationTitle(getString(R.string.youtube_terms));
            } else if (intent.getAction().equals(FULL_SCREENUNLOCK)) {
                Log.i("11----", "---FULL_SCREENUNLOCK");
                if (mHardwareReceiver == null) {
                    mHardwareReceiver = new video_HardwareReceiver(appContext);
                    mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                    mHardwareReceiver.startListen();
                }
                updateNotificationTitle(nowPlayVideo.getVideoTitle());
                playerControl.playVideo();
            } else if (intent.getAction().equals(FULL_SCREENHOMEPRESS)) {
                Log.i("11----", "---FULL_SCREENHOMEPRESS");
                if (mHardwareReceiver == null) {
                    mHardwareReceiver = new video_HardwareReceiver(appContext);
                    mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                    mHardwareReceiver.startListen();
                }
                if (!isMinimzed) {

                    isFullScreen = false;
                    mWindowManager.addView(trashView, trashParams);
                    mWindowManager.addView(BatteryView, BatteryParams);
                    mWindowManager.addView(windowPlayer, globalParams);
                    mPlayer.play();
                    if (!isMinimzed) {
                        minimizeWindow();
                        isMinimzed = true;
                    }
                }
            } else if (intent.getAction().equals(FULL_SCREENRECENTPRESS)) {
                Log.i("11----", "---FULL_SCREENRECENTPRESS");
                if (mHardwareReceiver == null) {
                    mHardwareReceiver = new video_HardwareReceiver(appContext);
                    mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                    mHardwareReceiver.startListen();
                }
                if (!isMinimzed) {

                    isFullScreen = false;
                    mWindowManager.addView(trashView, trashParams);
                    mWindowManager.addView(BatteryView, BatteryParams);
                    mWindowManager.addView(windowPlayer, globalParams);
                    mPlayer.play();
                    if (!isMinimzed) {
                        minimizeWindow();
                        isMinimzed = true;
                    }
                }
            } else if (intent.getAction().equals(FULL_BACKPRESS)) {
                Log.i("11----", "---FULL_BACKPRESS" + isSaveEnergy);
                if (isSaveEnergy) {
                    isSaveEnergy = false;
                    saveEnergyWindow();
                }
                if (mHardwareReceiver == null) {
                    mHardwareReceiver = new video_HardwareReceiver(appContext);
                    mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                    mHardwareReceiver.startListen();
                }
                isFullScreen = false;
                ViewGroup.LayoutParams linParams = wrapPlayer.getLayoutParams();
                linParams.height = (int) video_Developer.px2dp(baseContext, video_Developer.heightFor16x9(screenWidth));
                wrapPlayer.setLayoutParams(linParams);
                shadowBackground.setVisibility(View.VISIBLE);
                mWindowManager.addView(trashView, trashParams);
                mWindowManager.addView(BatteryView, BatteryParams);
                mWindowManager.addView(windowPlayer, globalParams);
                mPlayer.play();
            } else if (intent.getAction().equals(ACTION_HIDE_TOOLBAR)) {

                if (actionBar.getVisibility() == View.VISIBLE) {
                    actionBar.setVisibility(View.GONE);
                } else
                    actionBar.setVisibility(View.VISIBLE);
            } else if (intent.getAction().equals("equal")) {
                Log.i("11----", "---trying to initialise--");
                playerControl.initialize(new YouTubeListener_app() {
                    @Override
                    public void onReady() {
                        Log.i("11----", "---ready again--");
                        if (alreadyExecuted == false) {
                            Log.i("11----", "---ready again--finaly");
                            cueVideo(0, "2gcsgfzqN8k", 0L);
                            alreadyExecuted = true;
                        }
                    }
                }, true);
                windowPlayer.setVisibility(View.INVISIBLE);
                playerControl.pauseVideo();
                Log.i("11----", "windowPlayer invisible");
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Stops listening, releases the player, removes the overlays at once and clears every static
     * reference. Clearing the static params is what makes onCreate's null checks build fresh ones
     * for the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHardwareReceiver.stopListen();
        playerControl.release();
        // removeViewImmediate detaches the window synchronously, before the references are cleared
        // below.
        if (windowPlayer != null)
            mWindowManager.removeViewImmediate(windowPlayer);

        if (trashView != null)
            mWindowManager.removeViewImmediate(trashView);
        if (BatteryView != null)
            mWindowManager.removeViewImmediate(BatteryView);
        if (mPlayer != null) {
            try {
                mPlayer.pause();
                mPlayer.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHardwareReceiver = null;
        windowPlayer = null;
        mWindowManager = null;
        globalParams = null;
        trashParams = null;
        BatteryParams = null;
        appContext = null;
        baseContext = null;
        windowPlayer = null;
        trashView = null;
        BatteryView = null;
        shadowBackground = null;
        wrapWindowPlayer = null;
        wrapPlayer = null;
        mPlayer = null;
        playerControl = null;
        infoView = null;
        coverPlayerView = null;
        closeWindow = null;
        actionBar = null;
        inflater = null;
        mNotificationManager = null;
        mNotification = null;
        appSetting = null;
        resources = null;
        adapter = null;
        playListId = null;
        builder = null;
        playQueue = null;
        stopServiceListener = null;
        stopForeground(true);
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is reached only through startService intents.
        throw new UnsupportedOperationException("Cannot bind to this service.");
    }

    /**
     * Handles drag, tap and drop for the popup's cover. DOWN records the origin and shows the
     * bars, MOVE drags and highlights the targets, and UP chooses between tap, battery drop, trash
     * drop and a plain end of drag.
     */
    private View.OnTouchListener getTouchListener() {
        return new View.OnTouchListener() {
            private long startClickTime;
            // A press released in under 200 ms counts as a tap.
            private static final int MAX_CLICK_DURATION = 200;
            private Boolean check = false;

            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initX = globalParams.x;
                        initY = globalParams.y;
                        initTouchX = event.getRawX();
                        initTouchY = event.getRawY();
                        startClickTime = Calendar.getInstance().getTimeInMillis();

                        trashView.setVisibility(View.VISIBLE);
                        BatteryView.setVisibility(View.VISIBLE);
                        return true;

                    case MotionEvent.ACTION_UP: {
                        trashView.setVisibility(View.GONE);
                        BatteryView.setVisibility(View.GONE);
                        // startClickTime is an epoch time in milliseconds, so clickDuration -
                        // startClickTime is far below zero and the tap test comes down to
                        // clickDuration < 200.
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

                        if ((clickDuration - startClickTime) < MAX_CLICK_DURATION && clickDuration < MAX_CLICK_DURATION) {
                            // A tap on a maximized popup collapses it. A tap on a minimized one
                            // expands it once the player is ready, using the full-screen size
                            // while isFullScreen is set. Otherwise it sets the flag first so
                            // saveEnergyWindow leaves save-energy mode, then maximizes.
                            if (isMinimzed == false) {
                                Log.i("pp----", "------------00000");
                                minimizeWindow();
                                isMinimzed = true;
                            } else {
                                if (playerControl.isReady()) {
                                    isMinimzed = false;
                                    if (isFullScreen) {
                                        Log.i("pp----", "------------11111");
                                        mWindowManager.updateViewLayout(windowPlayer,
                                                maximumOnFullScreen(screenHeight + statusBarHeight + (navigationbarHeight),
                                                        screenWidth - navigationbarHeight - statusBarHeight)
                                        );
                                    } else {
                                        Log.i("pp----", "------------2222");
                                        isSaveEnergy = true;
                                        saveEnergyWindow();
                                        maximunWindow();
                                    }
                                } else {
                                    Toast.makeText(appContext, appContext.getString(R.string.please_wait_player), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // the popup bottom and the action bar height are joined as digits, not added
                        String joinedBottom = String.valueOf(
                                (globalParams.y + appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32)))
                        )
                                + String.valueOf(pluginActionBarHeight);
                        // The threshold is scaled by 20 so it can be compared with the joined
                        // number. With a screenHeight of 1800, a trash bar of 200 and a status bar
                        // of 60 it is 30800; y 0, height 303 and a bar of 56 give "303"+"56" =
                        // 30356, which is below it, while y 100 gives 40356, which is not.
                        int minDragY = (screenHeight - resources.getDimensionPixelSize(R.dimen.view_trash_can_height) - statusBarHeight) * 20;
                        int joinedBottomValue = Integer.parseInt(joinedBottom);

                        if (joinedBottomValue < minDragY) {
                            if ((clickDuration - startClickTime) < MAX_CLICK_DURATION && clickDuration < MAX_CLICK_DURATION) {
                                if (isMinimzed == false) {
                                    Log.i("pp----", "------------3333");
                                } else {
                                    if (playerControl.isReady()) {
                                        isMinimzed = false;
                                        if (isFullScreen) {
                                            Log.i("pp----", "------------44444");
                                            mWindowManager.updateViewLayout(windowPlayer,
                                                    maximumOnFullScreen(screenHeight + statusBarHeight + (navigationbarHeight),
                                                            screenWidth - navigationbarHeight - statusBarHeight)
                                            );
                                        } else {
                                            Log.i("pp----", "------------5555");
                                            isSaveEnergy = true;
                                            saveEnergyWindow();
                                            maximunWindow();
                                        }
                                    } else {
                                        Toast.makeText(appContext, appContext.getString(R.string.please_wait_player), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Log.i("pp----", "111--false---");
                                maximunWindow();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i("pp----", "------------666");
                                        isSaveEnergy = false;
                                        saveEnergyWindow();
                                    }
                                }, 100);
                            }
                            return true;
                        } else if ((globalParams.y + appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32)) +
                                pluginActionBarHeight)
                                > (screenHeight - resources.getDimensionPixelSize(R.dimen.view_trash_can_height) - statusBarHeight)
                                ) {
                            stopForeground(true);
                            globalParams = newOverlayParams();
                            globalParams = minimizeParams(10, 100,
                                    appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                                    appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16))
                                            + pluginActionBarHeight + contentMargin - 2
                            );
                            mWindowManager.updateViewLayout(windowPlayer, globalParams);
                            windowPlayer.setVisibility(View.INVISIBLE);
                            playerControl.pauseVideo();

                            Log.i("55----", "333--false---");
                            return true;

                        } else if ((globalParams.y + appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32))) + pluginActionBarHeight
                                < (screenHeight - resources.getDimensionPixelSize(R.dimen.view_trash_can_height) - statusBarHeight)
                                ) {
                            Log.i("00----", "222--true---");
                            return true;

                        } else if (joinedBottomValue > minDragY) {
                            Log.i("00----", "00--true---");
                            return true;

                        }
                    }
                    // The new origin is the origin at DOWN plus the finger's offset. With DOWN at
                    // raw (300, 500), an origin of (10, 100) and the finger now at (350, 620), the
                    // popup moves to (60, 220).
                    case MotionEvent.ACTION_MOVE: {
                        globalParams.x = initX + (int) (event.getRawX() - initTouchX);
                        globalParams.y = initY + (int) (event.getRawY() - initTouchY);

                        // The trash bar lights up once the popup's bottom comes within one third
                        // of the trash bar's height of screenHeight.
                        if (globalParams.y + appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32)) + pluginActionBarHeight
                                >= (screenHeight - resources.getDimensionPixelSize(R.dimen.view_trash_can_height) / 3)
                                ) {
                            trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background_activated));
                        } else {
                            trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background));
                        }

                        int minDragY = (screenHeight
                                - resources.getDimensionPixelSize(R.dimen.view_trash_can_height)
                                - statusBarHeight) * 20;
                        String joinedBottom = String.valueOf(
                                (globalParams.y + appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32)))
                        )
                                + String.valueOf(pluginActionBarHeight);
                        // Uses the same joined-digit test as ACTION_UP, so the battery highlight
                        // matches the drop that UP will act on.
                        if (Integer.parseInt(joinedBottom) < minDragY) {
                            BatteryView.setBackground(resources.getDrawable(R.drawable.view_trash_background_activated));
                        } else {
                            BatteryView.setBackground(resources.getDrawable(R.drawable.view_trash_background));

                        }

                        mWindowManager.updateViewLayout(windowPlayer, globalParams);
                        return true;
                    }
                }
                // Other actions, such as CANCEL, are not consumed.
                return false;
            }
        };
    }

    /**
     * Collapses to the popup. It hides the saver overlay, shows the cover that takes drag touches
     * and the shadow, hides the controls, adds margins and lets the player fill the popup.
     * minimizeParams changes only the flags and size of globalParams, so the dragged position is
     * kept.
     */
    private void minimizeWindow() {
        showBatterySaverView.setVisibility(View.GONE);
        WindowManager.LayoutParams winParams;
        isMinimzed = true;
        if (appSetting.getBoolean("setting_player_show_toolbar", true)) {
            actionBar.setVisibility(View.VISIBLE);
        }
        coverPlayerView.setVisibility(View.VISIBLE);
        // Full-screen state is cleared here only when the window was switched to landscape.
        // maximumOnFullScreen sets portrait, so after it isFullScreen stays true through this
        // method.
        if (isFullScreen) {
            if (globalParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                globalParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                isFullScreen = false;
            }
        }

        ViewGroup.MarginLayoutParams windowLinParams = (ViewGroup.MarginLayoutParams) wrapWindowPlayer.getLayoutParams();
        windowLinParams.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
        wrapWindowPlayer.setLayoutParams(windowLinParams);
        ViewGroup.LayoutParams linParams = wrapPlayer.getLayoutParams();
        linParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        playerControl.setVisibility(View.GONE);
        shadowBackground.setVisibility(View.VISIBLE);
        wrapPlayer.setLayoutParams(linParams);
        winParams = minimizeParams(10, 100,
                appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16)) + pluginActionBarHeight + contentMargin - 2
        );
        mWindowManager.updateViewLayout(windowPlayer, winParams);
    }

    /**
     * Same steps as minimizeWindow, but globalParams is resized to the default popup first, so the
     * orientation check reads the resized params.
     */
    private void minimizeWindow1() {
        showBatterySaverView.setVisibility(View.GONE);
        WindowManager.LayoutParams winParams;
        globalParams = minimizeParams(10, 100,
                appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16)) + pluginActionBarHeight + contentMargin - 2
        );
        isMinimzed = true;
        if (appSetting.getBoolean("setting_player_show_toolbar", true)) {
            actionBar.setVisibility(View.VISIBLE);
        }
        coverPlayerView.setVisibility(View.VISIBLE);
        if (isFullScreen) {
            if (globalParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                Log.i("55----", "eeee--false---");
                globalParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                isFullScreen = false;
            }
        }

        ViewGroup.MarginLayoutParams windowLinParams = (ViewGroup.MarginLayoutParams) wrapWindowPlayer.getLayoutParams();
        windowLinParams.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
        wrapWindowPlayer.setLayoutParams(windowLinParams);
        ViewGroup.LayoutParams linParams = wrapPlayer.getLayoutParams();
        linParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        playerControl.setVisibility(View.GONE);
        shadowBackground.setVisibility(View.VISIBLE);
        wrapPlayer.setLayoutParams(linParams);
        winParams = minimizeParams(10, 100,
                appSetting.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                appSetting.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2 * 9 / 16)) + pluginActionBarHeight + contentMargin - 2
        );
        mWindowManager.updateViewLayout(windowPlayer, winParams);
    }

    /**
     * Expands to the large player. It hides the cover, action bar and shadow, which also turns off
     * dragging, removes margins and sizes wrapPlayer to a 16:9 height. maximizeParams does not use
     * its x and y, so the window keeps its current origin.
     */
    private void maximunWindow() {
        coverPlayerView.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);
        shadowBackground.setVisibility(View.GONE);

        ViewGroup.LayoutParams linParams = wrapPlayer.getLayoutParams();
        linParams.height = (int) video_Developer.px2dp(appContext, video_Developer.heightFor16x9(screenWidth));
        wrapPlayer.setLayoutParams(linParams);

        ViewGroup.MarginLayoutParams windowLinParams = (ViewGroup.MarginLayoutParams) wrapWindowPlayer.getLayoutParams();
        windowLinParams.setMargins(0, 0, 0, 0);
        wrapWindowPlayer.setLayoutParams(windowLinParams);
        mWindowManager.updateViewLayout(windowPlayer, maximizeParams(0, 0,
                ((int) video_Developer.px2dp(baseContext, screenWidth)), (int) video_Developer.px2dp(baseContext, screenHeight)));

        playerControl.setVisibility(View.VISIBLE);
        playerControl.toggleControlsVisibility();
    }

    /**
     * Toggles battery-saver mode based on isSaveEnergy. If true, it restores the controls and info
     * and returns. If false, it sets brightness to 0 when allowed, covers the player with the
     * saver overlay, hides the controls and info and centres the content.
     */
    private void saveEnergyWindow() {
        if (isSaveEnergy) {
            Log.i("pp----", "close--22222--1111-");
            isSaveEnergy = false;
            showBatterySaverView.setVisibility(View.GONE);
            playerControl.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
            wrapWindowPlayer.setGravity(Gravity.NO_GRAVITY);
            return;
        }
        Log.i("pp----", "close--22222-222--");
        // From Android M, writing system settings needs Settings.System.canWrite; earlier releases
        // grant it at install, so the check passes.
        if (checkSystemWritePermission()) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        }

        showBatterySaverView.setVisibility(View.VISIBLE);
        playerControl.setVisibility(View.GONE);
        isSaveEnergy = true;
        infoView.setVisibility(View.GONE);
        wrapWindowPlayer.setGravity(Gravity.CENTER);
    }

    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            retVal = Settings.System.canWrite(this);
        return retVal;
    }

    /**
     * Makes the window focusable and dims what is behind it. Clearing FLAG_DIM_BEHIND just before
     * setting it leaves the flag set either way.
     */
    private WindowManager.LayoutParams maximizeParams(int x, int y, int width, int height) {
        globalParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        globalParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        globalParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        globalParams.width = width;
        globalParams.height = height;
        isMinimzed = false;
        return globalParams;
    }

    /**
     * Returns globalParams sized as given, in portrait, at origin (0, 0), and sets wrapPlayer back
     * to the 16:9 height of the screen width.
     */
    private WindowManager.LayoutParams exitFullScreenParams(int width, int height) {
        globalParams.width = width;
        globalParams.height = height;
        globalParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        ViewGroup.LayoutParams linParams = wrapPlayer.getLayoutParams();
        linParams.height = (int) video_Developer.px2dp(baseContext, video_Developer.heightFor16x9(screenWidth));
        wrapPlayer.setLayoutParams(linParams);
        shadowBackground.setVisibility(View.VISIBLE);

        globalParams.x = 0;
        globalParams.y = 0;
        return globalParams;
    }

    /**
     * The touch handler passes the full height as the width and the width minus both bars as the
     * height. A 1080 x 1856 screenHeight with status 64 and navigation 126 gives 2046 wide and 890
     * high.
     */
    private WindowManager.LayoutParams maximumOnFullScreen(int width, int height) {
        coverPlayerView.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);
        shadowBackground.setVisibility(View.GONE);

        globalParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        globalParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        ViewGroup.MarginLayoutParams windowLinParams = (ViewGroup.MarginLayoutParams) wrapWindowPlayer.getLayoutParams();
        windowLinParams.setMargins(0, 0, 0, 0);
        wrapWindowPlayer.setLayoutParams(windowLinParams);

        globalParams.width = width;
        globalParams.height = height;

        ViewGroup.LayoutParams linParams = wrapPlayer.getLayoutParams();
        linParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wrapPlayer.setLayoutParams(linParams);

        globalParams.x = 0;
        globalParams.y = 0;
        isMinimzed = false;
        isFullScreen = true;

        playerControl.setVisibility(View.VISIBLE);
        playerControl.toggleControlsVisibility();

        return globalParams;
    }

    /**
     * Clearing and then setting FLAG_NOT_FOCUSABLE leaves it set, so key input goes to the app
     * beneath; the dim is dropped and the size set. x and y are not applied, so callers that want
     * the (10, 100) origin assign newOverlayParams first.
     */
    private WindowManager.LayoutParams minimizeParams(int x, int y, int width, int height) {

        globalParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        globalParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        globalParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        globalParams.width = width;
        globalParams.height = height;
        isMinimzed = true;

        return globalParams;
    }

    /**
     * A fresh params object at the default popup origin (10, 100). From Android O an app overlay
     * must use TYPE_APPLICATION_OVERLAY, and older releases use TYPE_SYSTEM_ALERT. NOT_TOUCH_MODAL
     * passes touches outside the window to windows beneath, and TOP|LEFT gravity makes x and y
     * offsets from the top-left corner.
     */
    private WindowManager.LayoutParams newOverlayParams() {
        WindowManager.LayoutParams params;
        params = new WindowManager.LayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        params.x = 10;
        params.y = 100;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    /**
     * Changes the static trashParams in place: full width, wrapped height, at the bottom edge.
     */
    public WindowManager.LayoutParams getTrashParams() {
        trashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        trashParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        trashParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        trashParams.x = 0;
        trashParams.y = 0;
        return trashParams;
    }

    /**
     * Changes the static BatteryParams in place, as getTrashParams does, with its own gravity
     * value.
     */
    public WindowManager.LayoutParams getBatteryParams() {
        BatteryParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        BatteryParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        BatteryParams.gravity = -83;
        BatteryParams.x = 0;
        BatteryParams.y = 0;
        return BatteryParams;
    }

    /**
     * Returns the listener built in initSystem, or null once onDestroy has cleared it.
     */
    private View.OnClickListener getStopServiceListener() {
        return stopServiceListener == null ? null : stopServiceListener;
    }

    /**
     * Saves the repeat and shuffle modes, then stops the service. While TrendingFragment is
     * visible, it resets alreadyExecuted and restarts the service with the "equal" warm-up, so the
     * player is prepared again hidden.
     */
    private void close() {
        appSetting.edit().putInt("SETTING_PLAYER_QUEUE", queueType).apply();
        appSetting.edit().putInt("SETTING_PLAYER_SHUFF", shuffType).apply();
        stopSelf();
        stopForeground(true);
        if (TrendingFragment.isVisible) {
            if (instance == null) {
                instance = new Intent(baseContext, video_PlayBackService_video.class);
            }
            alreadyExecuted = false;
            instance.setAction("equal");
            baseContext.startService(instance);
        }
        Log.i("66----", "isVisible---" + TrendingFragment.isVisible);

        // The result only selects a log line.
        if (!Helper.isAppRunning(baseContext, "com.demo.game.navigation")) {
            Log.i("66----", "##############--");
        } else {
            Log.i("66----", "&&&&&&&&&&");
        }
    }

    /**
     * Builds the pre-O notification with mRemoteView as its big content view. The notification
     * returned is the second build, made after setContentIntent, so it carries the tap intent;
     * setAutoCancel gives it the auto-cancel flag.
     */
    private Notification createNotification(PendingIntent intent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.drawable.ic_music_video_white_24dp);
        notificationBuilder.setCustomBigContentView(mRemoteView);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationBuilder.setContentIntent(intent);
        return notificationBuilder.build();
    }

    /**
     * Sets the title now and loads the thumbnail asynchronously with Picasso. Every Target
     * callback writes a bitmap into mRemoteView and posts notification 101 again, so the cover
     * appears when the image arrives.
     */
    private void updateNotification() {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mRemoteView.setImageViewBitmap(R.id.player_notification_cover, bitmap);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager1.notify(101, notification1);
                } else {
                    mNotificationManager.notify(101, mNotification);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // The cast requires the error and placeholder resources to load as a
                // BitmapDrawable.
                mRemoteView.setImageViewBitmap(
                        R.id.player_notification_cover, ((BitmapDrawable) errorDrawable).getBitmap());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager1.notify(101, notification1);
                } else {
                    mNotificationManager.notify(101, mNotification);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                mRemoteView.setImageViewBitmap(
                        R.id.player_notification_cover, ((BitmapDrawable) placeHolderDrawable).getBitmap());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager1.notify(101, notification1);
                } else {
                    mNotificationManager.notify(101, mNotification);
                }
            }
        };
        // With no thumbnail URL, the cover keeps whatever bitmap it showed before.
        if (nowPlayVideo.getVideoThumb() != null && !nowPlayVideo.getVideoThumb().isEmpty()) {
            Picasso.with(appContext).load(nowPlayVideo.getVideoThumb())
                    .placeholder(R.drawable.error)
                    .error(R.drawable.error)
                    .into(target);
        }
        mRemoteView.setTextViewText(R.id.player_notification_title, nowPlayVideo.getVideoTitle());
        // mNotification is rebuilt so the pre-O post carries the new title; from O, notification1
        // is posted again instead.
        mNotification = createNotification(zoomPlayIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager1.notify(101, notification1);
        } else {
            mNotificationManager.notify(101, mNotification);
        }
    }

    /**
     * isPaused false (playing) shows status_bar_play; true (paused) shows status_bar_pause.
     */
    private void updatePlayPauseButtons() {
        if (isPaused == false) {
            Log.i("zz---", "---000000000000000-");
            mRemoteView.setViewVisibility(R.id.status_bar_pause, View.GONE);
            mRemoteView.setViewVisibility(R.id.status_bar_play, View.VISIBLE);

        } else {
            Log.i("zz---", "---11111111111-");
            mRemoteView.setViewVisibility(R.id.status_bar_pause, View.VISIBLE);
            mRemoteView.setViewVisibility(R.id.status_bar_play, View.GONE);
        }
        // Both branches use id 101, so the post replaces the foreground notification instead of
        // adding another one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager1.notify(101, notification1);
        } else {
            mNotificationManager.notify(101, mNotification);
        }
    }

    /**
     * Changes only the title text and posts the notification again; the cover and buttons are
     * unchanged.
     */
    private void updateNotificationTitle(String title) {
        mRemoteView.setTextViewText(R.id.player_notification_title, title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager1.notify(101, notification1);
        } else {
            mNotificationManager.notify(101, mNotification);
        }
    }

    /**
     * Builds PendingIntents that send this service its own actions from the notification's
     * buttons; the title and the cover both send ACTION_ZOOM.
     */
    private void showNotification() {
        Intent zoomAction = new Intent(this, video_PlayBackService_video.class);
        Intent closeAction = new Intent(this, video_PlayBackService_video.class);
        Intent NextAction = new Intent(this, video_PlayBackService_video.class);
        Intent PrevAction = new Intent(this, video_PlayBackService_video.class);
        Intent PauseAction = new Intent(this, video_PlayBackService_video.class);
        Intent ReplayAction = new Intent(this, video_PlayBackService_video.class);

        zoomAction.setAction(ACTION_ZOOM);
        closeAction.setAction(ACTION_CLOSE);
        NextAction.setAction(ACTION_NEXT);
        PrevAction.setAction(ACTION_PREV);
        PauseAction.setAction(ACTION_PAUSE);
        ReplayAction.setAction(ACTION_REPLAY);

        zoomPlayIntent = PendingIntent.getService(this, 0, zoomAction, 0);
        mRemoteView.setOnClickPendingIntent(R.id.player_notification_title, zoomPlayIntent);
        mRemoteView.setOnClickPendingIntent(R.id.player_notification_cover, zoomPlayIntent);

        // Every PendingIntent uses request code 0, but their actions differ; PendingIntent
        // identity uses Intent.filterEquals, which compares actions, so each stays separate.
        closeIntent = PendingIntent.getService(this, 0, closeAction, 0);
        NextIntent = PendingIntent.getService(this, 0, NextAction, 0);
        PrevIntent = PendingIntent.getService(this, 0, PrevAction, 0);
        // PlayIntent carries ACTION_PAUSE and sits on status_bar_pause, and PauseIntent carries
        // ACTION_REPLAY on status_bar_play; onStartCommand relies on that pairing.
        PlayIntent = PendingIntent.getService(this, 0, PauseAction, 0);
        PauseIntent = PendingIntent.getService(this, 0, ReplayAction, 0);

        mRemoteView.setOnClickPendingIntent(R.id.player_notification_close, closeIntent);

        mRemoteView.setOnClickPendingIntent(R.id.status_bar_next, NextIntent);
        mRemoteView.setOnClickPendingIntent(R.id.status_bar_prev, PrevIntent);
        mRemoteView.setOnClickPendingIntent(R.id.status_bar_pause, PlayIntent);
        mRemoteView.setOnClickPendingIntent(R.id.status_bar_play, PauseIntent);

        Log.i("qq--", "Notification----" + TrendingFragment.isVisible);
        mNotification = createNotification(zoomPlayIntent);
        // From Android O, a foreground notification needs a channel, which startMyOwnForeground
        // creates. Both paths use id 101, which every later notify call reuses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground(zoomPlayIntent);
        } else {
            startForeground(101, mNotification);
        }
    }

    /**
     * Creates the channel and starts the foreground service with notification1, built around
     * mRemoteView and the zoom intent. Creating a channel that already exists with the same id
     * does not make a second one.
     */
    private void startMyOwnForeground(PendingIntent intent) {
        String NOTIFICATION_CHANNEL_ID = "com.demo.game.navigation";
        String channelName = "My Background Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        manager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager1.createNotificationChannel(chan);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // Kept in a field because, from O, updateNotification, updatePlayPauseButtons and
        // updateNotificationTitle post this object again under id 101.
        notification1 = notificationBuilder.setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_music_video_white_24dp)
                .setContent(mRemoteView)
                .setContentIntent(intent)
                .build();
        startForeground(101, notification1);
    }

    /**
     * Acts only on a maximized popup outside full screen. It collapses and, with the flag set
     * first, saveEnergyWindow turns save-energy mode off.
     */
    @Override
    public void onHomePressed() {
        if (isMinimzed == false && isFullScreen == false) {
            isSaveEnergy = true;
            minimizeWindow();
            saveEnergyWindow();
            isMinimzed = true;
        }
    }

    /**
     * Like onHomePressed, but without setting the flag first, so saveEnergyWindow toggles from
     * whatever state the mode is in.
     */
    @Override
    public void onHomeLongPressed() {
        if (isMinimzed == false && isFullScreen == false) {
            minimizeWindow();
            saveEnergyWindow();
            isMinimzed = true;
        }
    }

    /**
     * With the notice enabled, LaunchApp leaves full screen or collapses the popup and opens
     * MainActivity_pvz, and pauseOnScreenOn makes the next screen-on pause once. LaunchApp sets
     * isFullScreen to false, so the pause below then also runs.
     */
    @Override
    public void onScreenOff() {
        if (appSetting.getBoolean("SETTING_SHOW_NOTI", true)) {
            Log.i("<<<<", "isVisible------isVisibleisVisibleisVisible-----" + TrendingFragment.isVisible);

            LaunchApp();
            pauseOnScreenOn = true;
        }
        if (!isFullScreen) {
            playerControl.pauseVideo();
        }
    }

    /**
     * Shows the notice dialog only for a visible popup outside full screen while the setting is
     * on. OK resumes playback, maximizes and, 100 ms later, turns on save-energy mode, since the
     * flag is cleared first.
     */
    @Override
    public void onScreenOn() {
        if (pauseOnScreenOn == true) {
            Log.i("<<<<", "isVisible------ScreenOn-----" + pauseOnScreenOn);
            pauseOnScreenOn = false;
            playerControl.pauseVideo();
        }
        if (windowPlayer.getVisibility() == View.VISIBLE) {
            if (appSetting.getBoolean("SETTING_SHOW_NOTI", true)) {
                if(!isFullScreen) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
                    builder.setTitle(getString(R.string.youtube_error));
                    builder.setMessage(getString(R.string.youtube_terms));
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i("pp----", "------------777");
                            playerControl.playVideo();
                            maximunWindow();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("pp----", "------------888");
                                    isSaveEnergy = false;
                                    saveEnergyWindow();

                                }
                            }, 100);
                        }
                    });
                    builder.setNegativeButton("Dont't Show Again", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            appSetting.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
                        }
                    });
                    AlertDialog alert11 = builder.create();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        alert11.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        alert11.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
                    }
                    alert11.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                    alert11.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                    alert11.show();
                }
            }
        }
    }

    /**
     * Puts the video title back, replacing the notice text, and resumes, but only for a visible
     * popup outside full screen.
     */
    @Override
    public void onUnlockScreen() {
        Log.i("dd--", "00-----");
        if (!isFullScreen && windowPlayer.getVisibility() == View.VISIBLE) {
            updateNotificationTitle(nowPlayVideo.getVideoTitle());
            playerControl.playVideo();
        }

    }

    /**
     * Passes videoID, "VN" and 20 to video_Developer.getSuggestVideos to build the request URL.
     * The response is parsed with the Gson built in initSystem, and onResponse replaces the
     * contents of suggestedList, the list given to suggestAdapter, then refreshes it.
     */
    private void loadData(String videoID) {

        OkHttpUtils.get()
                .url(video_Developer.getSuggestVideos(
                        videoID, "VN", 20))
                .build()
                .execute(new LoadVideoJson<SearchVideo_youtube>(
                        builder.create(), SearchVideo_youtube.class) {
                    @Override
                    public void onResponse(SearchVideo_youtube videos, int id) {

                        ArrayList<VideoBean_id> list = VideoBean_id.getListFromResource(videos);
                        suggestedList.clear();
                        suggestedList.addAll(list);
                        suggestAdapter.notifyDataSetChanged();
                    }

                });

    }

    /**
     * Moves the repeat mode to the next value: NON_QUEUE to QUEUE_ONE, QUEUE_ONE to QUEUE_ALL,
     * QUEUE_ALL back to NON_QUEUE. An unknown value resets to NON_QUEUE; the icon and tint are
     * updated to match.
     */
    private void updatePlayerControl() {
        int iconPicker = R.drawable.ic_repeat_white_24dp;
        int colorPicker = R.color.colorPrimary;
        switch (queueType) {
            case NON_QUEUE:
                queueType = QUEUE_ONE;
                iconPicker = R.drawable.ic_repeat_one_white_24dp;
                colorPicker = R.color.colorPrimary;
                break;
            case QUEUE_ONE:
                queueType = QUEUE_ALL;
                iconPicker = R.drawable.ic_repeat_white_24dp;
                colorPicker = R.color.colorPrimary;
                break;
            case QUEUE_ALL:
                queueType = NON_QUEUE;
                iconPicker = R.drawable.ic_repeat_white_24dp;
                colorPicker = R.color.c_floral_white;
                break;
            default:
                queueType = NON_QUEUE;
                iconPicker = R.drawable.ic_repeat_white_24dp;
                colorPicker = R.color.c_floral_white;
                break;
        }

        playerControl.changeQueueIcon(iconPicker);
        playerControl.changeQueueMod(colorPicker);
    }

    public static PlayerView getPlayer() {
        return mPlayer;
    }

    public static LinearLayout getWrapWindowPlayer() {
        return wrapWindowPlayer;
    }

    public static RelativeLayout getWrapPlayer() {
        return wrapPlayer;
    }

    /**
     * Sends ACTION_PLAY on the shared Intent. Setting alreadyExecuted to true stops a pending
     * "equal" warm-up's onReady from cueing its fixed video over this playlist.
     */
    public static void playVideoFromPlayList(Context ctx, String playListName, ArrayList<VideoBean_id> videos, int position) {
        if (instance == null) {
            instance = new Intent(ctx, video_PlayBackService_video.class);
        }
        alreadyExecuted = true;
        instance.putExtra("VIDEO_POS", position);
        instance.putExtra("VIDEO_PLAYLIST", playListName);
        instance.putParcelableArrayListExtra("VIDEO_LIST", videos);
        instance.setAction(ACTION_PLAY);
        ctx.startService(instance);
    }

    /**
     * Sends the "equal" warm-up. The shared Intent may still carry extras from playlists, but that
     * branch ignores them.
     */
    public static void preparePlayer(Context ctx) {
        if (instance == null) {
            Log.i("11----", "777");
            instance = new Intent(ctx, video_PlayBackService_video.class);
        }
        Log.i("11----", "444");
        instance.setAction("equal");
        ctx.startService(instance);
    }

    public static void hideToolBar(Context ctx) {
        if (instance == null) {
            instance = new Intent(ctx, video_PlayBackService_video.class);
        }
        instance.setAction(ACTION_HIDE_TOOLBAR);
        ctx.startService(instance);
    }

    /**
     * Returns false only for "chart_list"; null and every other name count as default.
     */
    public boolean isDefaultPlayList(String playListName) {
        if (playListName != null && playListName.equals("chart_list")) {
            return false;
        } else return true;
    }

    /**
     * Loads videoId at the given time through playerControl, then highlights and scrolls to that
     * position in the queue list. Callers set nowPlayPositon and nowPlayVideo beforehand.
     */
    public void playVideo(int position, String videoId, long time) {
        playerControl.loadVideo(videoId, time);
        adapter.setSelectedPosition(position);
        infoView.getQueueList().smoothScrollToPosition(position);
    }

    /**
     * Like playVideo, but cues the video through playerControl.cueVideo instead of loading it.
     */
    public void cueVideo(int position, String videoId, long time) {
        playerControl.cueVideo(videoId, time);
        adapter.setSelectedPosition(position);
        infoView.getQueueList().smoothScrollToPosition(position);
    }

    /**
     * Used by onScreenOff; it does the same as the launch button handler. In full screen it moves
     * the player back into the popup, adds the overlays again and collapses; otherwise it
     * collapses and opens MainActivity_pvz.
     */
    public void LaunchApp() {
        if (isFullScreen) {
            final ViewGroup parent = (ViewGroup) getWrapPlayer().getParent();
            parent.removeView(getWrapPlayer());
            View firstChild = getWrapWindowPlayer().getChildAt(0);
            View secondChild = getWrapWindowPlayer().getChildAt(1);
            getWrapWindowPlayer().removeAllViews();
            getWrapWindowPlayer().addView(firstChild);
            getWrapWindowPlayer().addView(getWrapPlayer());
            getWrapWindowPlayer().addView(secondChild);
            mWindowManager.addView(trashView, trashParams);
            mWindowManager.addView(BatteryView, BatteryParams);
            mWindowManager.addView(windowPlayer, globalParams);
            mPlayer.play();
            FullScreenPlayerActivity_pvz.fullScreenAct.finish();
            minimizeWindow();
            isFullScreen = false;
            if (mHardwareReceiver == null) {
                mHardwareReceiver = new video_HardwareReceiver(appContext);
                mHardwareReceiver.setHardwareActionListener(video_PlayBackService_video.this);
                mHardwareReceiver.startListen();
            }

        } else {
            minimizeWindow();
            Intent intent = new Intent(appContext, MainActivity_pvz.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
