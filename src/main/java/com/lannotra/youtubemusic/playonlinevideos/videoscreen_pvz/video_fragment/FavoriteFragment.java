/*
 * Lists favorite videos read from a local database and, on a tap, starts playback through the
 * playback service. onCreate inflates the layout, binds the views, fills the adapter from
 * video_DataHelper and attaches the click listener, and onResume calls update so the list is
 * queried again each time the screen returns. A tap plays only when drawing over other apps is
 * allowed; otherwise requestOverlayPermission shows an action sheet and, once the user accepts,
 * opens the system overlay settings. An app-op watcher registered on Android O and later is kept
 * in a field so a later acceptance can replace it and onDestroy can stop it.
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
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_DataHelper;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsSwipeBackFragment;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.OverScrollDecoratorHelper;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetHelper;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayListener;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayPermission;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.SyncListAdapter;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.VideoAdapter;

import java.util.ArrayList;

public class FavoriteFragment extends video_AbsSwipeBackFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.rv_favorite_list)
    protected RecyclerView favoriteList;
    private SyncListAdapter adapter;
    private VideoAdapter favoriteAdapter;
    private video_DataHelper dbHelper;
    public static Helper handler;



    /**
     * Builds the fragment with an empty argument bundle; this class reads nothing back from it.
     */
    public static FavoriteFragment newInstance() {

        Bundle args = new Bundle();

        FavoriteFragment f = new FavoriteFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getView() returns the view this call creates, so ButterKnife.bind must come after it or
        // the toolbar and list fields stay null.
        setContentView(R.layout.view_fragment_favorite);
        ButterKnife.bind(this,getView());

        toolbar.setTitle(getString(R.string.tab_favorite_video));
        initToolbarMenu(toolbar);
        // The helper opens the file db.sqlite and is held for the fragment's whole lifetime;
        // onDestroy closes it.
        dbHelper = new video_DataHelper(getContext(),"db.sqlite");
        adapter = new SyncListAdapter(getContext());
        favoriteAdapter = new VideoAdapter(getContext());
        // First load of the favorites; onResume queries them again before the screen becomes
        // visible.
        favoriteAdapter.setList(dbHelper.getFavoriteVideo());
        favoriteAdapter.setType(VideoAdapter.TYPE_FAVORITE_VIDEO);
        // These calls set the adapter's row animation: a duration of 500 and an overshoot
        // interpolator with tension 0.5, which carries each row a little past its end point before
        // it settles.
        favoriteAdapter.setFirstOnly(false);
        favoriteAdapter.setDuration(500);
        favoriteAdapter.setInterpolator(new OvershootInterpolator(.5f));
        favoriteList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        favoriteList.setAdapter(favoriteAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(favoriteList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        favoriteAdapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean_id> items, int index) {

                ArrayList<VideoBean_id> list = new ArrayList<VideoBean_id>();


                // Keeps only elements whose runtime class is exactly VideoBean_id, because
                // comparing class names rejects subclasses that instanceof would accept; an empty
                // items list yields an empty list.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getClass().toString().equals(VideoBean_id.class.toString())) {
                        list.add(items.get(i));
                    }
                }if(isSystemAlertPermissionGranted()){
                    // Stores "favourite" under the preference key menu to record where playback
                    // began, then hands the filtered list and the unchanged tap index to the
                    // service under the name favorite_list.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("menu","favourite").apply();
                    video_PlayBackService_video.playVideoFromPlayList(getContext(),
                            "favorite_list",list,index);

                }else {
                    // Nothing plays on this tap; after granting the permission the user has to tap
                    // the item again.
                    requestOverlayPermission();
                }

            }
        });

    }
    /**
     * Before Android M (API 23) the overlay permission comes with installation, so only M and
     * later query Settings.canDrawOverlays.
     */
    private boolean isSystemAlertPermissionGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity());
    }

    /**
     * Seeded from canDrawOverlays when the watcher starts, then flipped once on each matching
     * change notification.
     */
    private boolean mCanDraw;
    /**
     * Request code that tags the overlay settings launch below.
     */
    private static int OVERLAY_PERMISSION_REQUEST_CODE = 1234 + 782;
    private AppOpsManager.OnOpChangedListener mOnOpChangedListener = null;
    /**
     * Does nothing below Android M or when the permission is already held; otherwise shows an
     * action sheet whose listener acts only on RESULT_OK, so dismissing it leaves the fragment
     * state unchanged.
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
                        // On Android O and later an app-op watcher is registered before settings
                        // opens, so a toggle made there is seen while this fragment is still
                        // alive.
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
                                    // The callback can report other ops or packages, so only this
                                    // package's system_alert_window op flips the flag.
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
                        // The package: URI makes Settings open directly on this app's own overlay
                        // page rather than the full list.
                        startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
                        // Swaps the default activity transition for a fade when settings opens.
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }

                }
            });

            app_ActionSheetHelper.showActionSheet(getActivity(),actionSheetDialog);
        }
    }


    @Override
    public void onResume() {
        // Reloading before super.onResume means a favorite added or removed on another screen is
        // shown as soon as the user comes back.
        update();
        super.onResume();

    }

    /**
     * Replaces the adapter's list with a fresh database query; notifyDataSetChanged then makes
     * RecyclerView rebind every row, since a swapped list carries no finer change record.
     */
    public void update(){
        favoriteAdapter.setList(dbHelper.getFavoriteVideo());
        favoriteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Releases the helper opened in onCreate.
        dbHelper.close();
        // The overlay watcher calls getActivity, which a destroyed fragment no longer has.
        if (mOnOpChangedListener != null)
            ((AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(mOnOpChangedListener);
        super.onDestroy();
    }
}
