/*
 * Shows the saved playlist as a vertical list loaded from a local database and starts playback of
 * the tapped item through the playback service. onCreate binds the views, fills PlaylistAdapter
 * from video_DataHelper1 and installs a click handler, while onResume refreshes the list through
 * update on every return to the screen. Playback needs permission to draw over other apps; without
 * it requestOverlayPermission asks through an action sheet and then opens the system overlay
 * settings. On Android O and later an app-op watcher is held in a field so a second acceptance
 * replaces it and onDestroy stops it.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper1;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsSwipeBackFragment;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.OverScrollDecoratorHelper;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetHelper;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayListener;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayPermission;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.PlaylistAdapter;

import java.util.ArrayList;

public class PlaylistFragment extends video_AbsSwipeBackFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.rv_playlist_list)
    protected RecyclerView playlistList;
    private PlaylistAdapter mPlaylistAdapter;
    private video_DataHelper1 dbHelper;


    /**
     * Returns a fragment carrying an empty argument bundle; no arguments are read back here.
     */
    public static PlaylistFragment newInstance() {

        Bundle args = new Bundle();

        PlaylistFragment f = new PlaylistFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_playlist_new);
        // Must follow setContentView, which creates the view that getView() returns. Otherwise
        // toolbar and playlistList stay null.
        ButterKnife.bind(this, getView());

        toolbar.setTitle(getString(R.string.tab_playlist_video));
        initToolbarMenu(toolbar);
        // The helper is opened on the name favourites, queried with getFavoriteVideo here and in
        // update, and closed in onDestroy.
        dbHelper = new video_DataHelper1(getContext(), "favourites");
        mPlaylistAdapter = new PlaylistAdapter(getContext());
        mPlaylistAdapter.setList(dbHelper.getFavoriteVideo());
        mPlaylistAdapter.setType(PlaylistAdapter.TYPE_FAVORITE_VIDEO);
        // Configures the adapter's row animation: duration 500 and an overshoot interpolator with
        // tension 0.5, so rows pass their final place slightly before settling back.
        mPlaylistAdapter.setFirstOnly(false);
        mPlaylistAdapter.setDuration(500);
        mPlaylistAdapter.setInterpolator(new OvershootInterpolator(.5f));
        playlistList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        playlistList.setAdapter(mPlaylistAdapter);

        // Adds a vertical over-scroll effect to the list.
        OverScrollDecoratorHelper.setUpOverScroll(playlistList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        mPlaylistAdapter.setOnClickItemListener(new PlaylistAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean_id> items, int index) {
                ArrayList<VideoBean_id> list = new ArrayList<VideoBean_id>();
                // Copies only items whose runtime class is exactly VideoBean_id; matching class
                // names excludes subclasses, and an empty input gives an empty copy.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getClass().toString().equals(VideoBean_id.class.toString())) {
                        list.add(items.get(i));
                    }
                }
                if (isSystemAlertPermissionGranted()) {
                    // Saves "playlist" under the preference key menu to record the starting
                    // screen, then passes the filtered list and the tap index as given under the
                    // name playlist_list.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("menu", "playlist").apply();
                    video_PlayBackService_video.playVideoFromPlayList(getContext(),
                            "playlist_list", list, index);
                } else {
                    // The tapped item is not played; once the permission is granted the user has
                    // to tap again.
                    requestOverlayPermission();
                }

            }
        });
    }
    /**
     * Below Android M (API 23) the overlay permission is part of installation, so the Settings
     * check runs only on M and later.
     */
    private boolean isSystemAlertPermissionGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity());
    }

    /**
     * Holds the overlay state read when the watcher starts and is toggled on each matching change.
     */
    private boolean mCanDraw;
    /**
     * Request code for the overlay settings launch below.
     */
    private static int OVERLAY_PERMISSION_REQUEST_CODE = 1234 + 782;
    private AppOpsManager.OnOpChangedListener mOnOpChangedListener = null;
    /**
     * Returns at once below Android M or when overlays are already allowed; otherwise shows an
     * action sheet, and only a RESULT_OK answer goes on to settings.
     */
    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getActivity())) {
                return;
            }
            final app_ActionSheetOverlayPermission actionSheetDialog = new app_ActionSheetOverlayPermission();
            actionSheetDialog.setListener(new app_ActionSheetOverlayListener() {
                @Override
                public void onComplete(int resultCode) {
                    if (resultCode != app_ActionSheetOverlayPermission.RESULT_OK) {

                    } else {
                        // From Android O a watcher is registered before settings opens, so a
                        // change the user makes there is observed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AppOpsManager appOpsManager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
                            mCanDraw = Settings.canDrawOverlays(getActivity());
                            // A watcher from an earlier acceptance is replaced, not kept.
                            if (mOnOpChangedListener != null) appOpsManager.stopWatchingMode(mOnOpChangedListener);
                            // track changes of the draw-over-other-apps permission for this package
                            mOnOpChangedListener = new AppOpsManager.OnOpChangedListener() {
                                @Override
                                public void onOpChanged(String op, String packageName) {
                                    PackageManager pm = getActivity().getPackageManager();
                                    String mPackageName = getActivity().getPackageName();
                                    // Only this package's system_alert_window op toggles the flag;
                                    // notifications for other ops or apps are ignored.
                                    if (mPackageName.equals(packageName) &&
                                            "android:system_alert_window".equals(op)) {
                                        mCanDraw = !mCanDraw;
                                    }
                                }
                            };

                            appOpsManager.startWatchingMode(
                                    "android:system_alert_window",
                                    null,
                                    mOnOpChangedListener);
                        }
                        // Open the overlay permission settings screen for this app
                        final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName()));
                        // The package: URI opens settings on this app's own overlay page, not the
                        // full list of apps.
                        startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
                        // Uses a fade instead of the default transition when settings appears.
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            });
            app_ActionSheetHelper.showActionSheet(getActivity(), actionSheetDialog);
        }
    }


    @Override
    public void onResume() {
        // Refreshing before super.onResume lets playlist changes made on another screen appear
        // when the user returns.
        update();
        super.onResume();
    }

    /**
     * Swaps in a fresh query result; notifyDataSetChanged makes RecyclerView rebind every row
     * because a replaced list carries no finer change record.
     */
    public void update() {

        mPlaylistAdapter.setList(dbHelper.getFavoriteVideo());
        mPlaylistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Closes the helper opened in onCreate.
        dbHelper.close();
        // The overlay watcher calls getActivity, which a destroyed fragment no longer has.
        if (mOnOpChangedListener != null)
            ((AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(mOnOpChangedListener);
        super.onDestroy();
    }

}
