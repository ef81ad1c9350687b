/*
 * Builds a tabbed video screen whose three tabs share one RecyclerView: a chart list, a channel or
 * genre grid, and a paged trending list. onCreate binds the views, gives each adapter its own
 * backing ArrayList, and starts a background fetch of the most popular videos into the chart list.
 * It then wires the segment menu and three buttons, which swap the adapter and span count and load
 * each tab's data lazily, guarded by the loaded flags. Chart data comes from a cached file or
 * Firebase Storage, trending pages come through OkHttp and nextPageToken, and channels or genres
 * come from asset JSON. Every asynchronous callback checks fragmentContext, which onDestroy
 * clears, before touching views.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ldoublem.loadingviewlib.view.LVCircularZoom;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.apptask_pvz.LoadVideoJson;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_genre.AppTempGenres;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_PlayListVideo;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.youtube_Channel;
import com.lannotra.youtubemusic.playonlinevideos.fetchdata_pvz.FetchDataVideos;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsMainFragment;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.OverScrollDecoratorHelper;
import com.lannotra.youtubemusic.playonlinevideos.uilib_pvz.app_widget.SegmentMenu;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_ApiConfig;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetHelper;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayListener;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission.app_ActionSheetOverlayPermission;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.ChannelAdapter;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.TempGenresAdapter;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.VideoAdapter;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.VideoChartAdapter;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab.TabSearch;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.VerticalLineDecorator;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_view.video_LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Before playback, item clicks store "trend" under the "menu" default preference. Chart clicks
 * also need the overlay permission first.
 */
public class TrendingFragment extends video_AbsMainFragment {
    public static final String TAG = "TrendingFragment";
    @BindView(R.id.lv_discovery_list)
    protected RecyclerView listView;
    @BindView(R.id.loading_view)
    protected video_LoadingView loadView;
    @BindView(R.id.retry_connect)
    protected Button reConnect;
    @BindView(R.id.ly_internet_error)
    protected LinearLayout errorLayout;
    @BindView(R.id.sm_trending_list)
    protected SegmentMenu segmentMenu;
    @BindView(R.id.trending_toolbar)
    protected Toolbar toolbar;
    /**
     * Unlike the annotated fields, these buttons are looked up with findViewById near the end of
     * onCreate, and each repeats one branch of the segment menu.
     */
    Button b1, b2, b3;
    @BindView(R.id.lv_computer)
    protected LVCircularZoom mLVBlock;
    @BindView(R.id.anim_id)
    protected LinearLayout mAnim;
    /**
     * Static, so it is shared by all instances: onResume sets it true and onPause sets it false.
     */
    public static boolean isVisible = false;
    public static int RESUME;
    /**
     * Registered only when the user accepts the overlay sheet on Android O or later. A later
     * acceptance replaces it, and onDestroy unregisters it.
     */
    private AppOpsManager.OnOpChangedListener mOnOpChangedListener = null;

    /**
     * Set to this in onCreate and cleared first in onDestroy. The network and storage callbacks
     * test it so that a late reply never touches released views.
     */
    private TrendingFragment fragmentContext;
    /**
     * One layout manager serves every adapter. The span count is 1 for the chart and trending
     * lists and 3 for the channel or genre grid.
     */
    private GridLayoutManager layoutManager;

    /**
     * These lists are handed to the adapters by reference. Adding to or clearing them and then
     * calling a notify method is how new data reaches the screen.
     */
    private ArrayList<VideoBean_id> listTrending, chartList;
    private VideoAdapter trendingAdapter;
    private VideoChartAdapter chartAdapter;
    private ChannelAdapter channelAdapter;
    private TempGenresAdapter genresAdapter;
    private ArrayList<youtube_Channel.ChannelBean> listChannel;
    private ArrayList<AppTempGenres.GenresBean> listGenres;
    /**
     * Configured once with pretty printing and null serialization. Each request or asset parse
     * builds a fresh Gson from it.
     */
    private GsonBuilder builder;
    private Gson gson;
    /**
     * Seeded from canDrawOverlays when the watcher is installed, then flipped on each
     * overlay-permission change reported for this package.
     */
    private boolean mCanDraw;

    /**
     * Each flag is set only after its list received at least one item, or a page arrived for
     * trending. A failed or empty load therefore leaves it false, and the next tab switch tries
     * again.
     */
    private boolean channelLoaded = false;
    private boolean chartLoaded = false;
    private boolean genresLoaded = false;
    private boolean trendingLoaded = false;

    private String langCode;
    /**
     * Null until the first trending page arrives. The load-more listener does nothing while it is
     * null, so paging starts only after loadFirst succeeds.
     */
    private String nextPageToken = null;
    /**
     * Derived from the default locale in onCreate. It stays null when the locale string has no
     * underscore.
     */
    private String youtubeLocale;
    /**
     * Request code passed with the overlay settings intent in requestOverlayPermission.
     */
    private static int OVERLAY_PERMISSION_REQUEST_CODE = 2016;

    /**
     * Creates the fragment with an empty arguments bundle; no arguments are read back anywhere in
     * this class.
     */
    public static TrendingFragment newInstance() {

        Bundle args = new Bundle();

        TrendingFragment fragment = new TrendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentContext = this;

        // ButterKnife looks the bound ids up in getView(), so the layout must be set before
        // binding. Every @BindView field is null until the bind line runs.
        setContentView(R.layout.view_fragment_trending);
        ButterKnife.bind(this, getView());

        toolbar.setTitle(getString(R.string.app_name_title));

        trendingAdapter = new VideoAdapter(getContext());
        trendingAdapter.setDisplayPos(true);
        channelAdapter = new ChannelAdapter(getContext());
        chartAdapter = new VideoChartAdapter(getContext());
        chartAdapter.setDisplayPos(true);
        // Animation starts off and the scroll listener turns it on after the first scroll.
        trendingAdapter.enableAnim(false);
        trendingAdapter.setType(VideoAdapter.TYPE_DEFAULT);

        listTrending = new ArrayList<>();
        listChannel = new ArrayList<>();
        chartList = new ArrayList<>();
        listGenres = new ArrayList<>();

        // For "en_US" the split gives ["en", "US"] and youtubeLocale becomes "US". For "en_" split
        // drops the trailing empty string, leaving one element, so it becomes "EN".
        langCode = Locale.getDefault().toString();

        if (langCode.contains("_")) {
            String[] split = langCode.split("_");
            if (split.length > 1 && split[1].length() > 0) {
                youtubeLocale = split[1].toUpperCase();
            } else {
                youtubeLocale = split[0].toUpperCase();
            }
        }

        genresAdapter = new TempGenresAdapter(getContext());
        genresAdapter.setList(listGenres);
        chartAdapter.setList(chartList);
        trendingAdapter.setList(listTrending);
        channelAdapter.setList(listChannel);
        trendingAdapter.setFirstOnly(false);
        trendingAdapter.setDuration(300);
        trendingAdapter.setInterpolator(new OvershootInterpolator(.5f));
        chartAdapter.setFirstOnly(false);
        chartAdapter.setDuration(300);
        chartAdapter.setInterpolator(new OvershootInterpolator(.5f));

        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();

        // One column first, because the chart list is the adapter attached below.
        layoutManager = new GridLayoutManager(getContext(), 1);

        // Retry hides the banner and reruns the popular-videos fetch. Its result is appended to
        // chartList as it stands.
        reConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                new LoadVideo(getActivity()).execute();
            }
        });

        // Only elements whose runtime class is exactly VideoBean_id are copied, so subclass
        // instances are dropped from the playlist handed to the playback service.
        trendingAdapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean_id> data, int pos) {
                ArrayList<VideoBean_id> dataTemp = new ArrayList<>();
                Log.i("fffff", "iiiii--11111--");
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getClass().toString().equals(VideoBean_id.class.toString())) {
                        dataTemp.add(data.get(i));
                    }
                }
                Log.i("eeeee", "iiiii--222--");
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("menu", "trend").apply();
                video_PlayBackService_video.playVideoFromPlayList(getContext(), getString(R.string.trending_playlist), dataTemp, pos);
            }
        });

        trendingAdapter.setOnClickMenuListener(new VideoAdapter.OnClickMenuListener() {
            @Override
            public void onItemClickListener(MenuItem item, int pos) {
                item.getItemId();
            }
        });

        // Without the overlay permission the tap only opens the permission sheet and nothing
        // plays. The user has to tap the item again once it is granted.
        chartAdapter.setOnClickItemListener(new VideoChartAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean_id> data, int pos) {
                if (isSystemAlertPermissionGranted()) {
                    ArrayList<VideoBean_id> dataTemp = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getClass().toString().equals(VideoBean_id.class.toString())) {
                            dataTemp.add(data.get(i));
                        }
                    }
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("menu", "trend").apply();
                    video_PlayBackService_video.playVideoFromPlayList(getContext(), getString(R.string.trending_playlist), dataTemp, pos);

                } else {
                    requestOverlayPermission();
                }
            }

        });

        chartAdapter.setOnClickMenuListener(new VideoChartAdapter.OnClickMenuListener() {
            @Override
            public void onItemClickListener(MenuItem item, int pos) {
                Log.i("fffff", "iiiii--55555--");
                item.getItemId();
            }
        });

        listView.setHasFixedSize(true);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new VerticalLineDecorator(2));
        // The chart tab is the one shown first, matching segment index 0.
        listView.setAdapter(chartAdapter);

        // Offline, only the error banner appears. Its retry button is the one path that starts
        // LoadVideo again.
        if (video_Developer.isOnline(getContext())) {
            Log.i("eeeee", "iiiii--999--");
            new LoadVideo(getActivity()).execute();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
        OverScrollDecoratorHelper.setUpOverScroll(listView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        initToolbarMenu(toolbar);

        // The posted Runnable runs loadMore after this adapter callback returns. The placeholder
        // insert then happens outside the RecyclerView's own scroll or bind pass.
        trendingAdapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i("ffff", "iiiii--0000--");
                if (nextPageToken != null) listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 10);
            }
        });

        channelAdapter.setOnClickItemListener(new ChannelAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<youtube_Channel.ChannelBean> data, int pos) {
                Log.i("fffff", "iiiii--6666--");
            }
        });

        genresAdapter.setOnClickItemListener(new TempGenresAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(ArrayList<AppTempGenres.GenresBean> data, int pos) {
                Log.i("fffff", "iiiii--7777--");
            }
        });

        // The first scroll re-enables animation. Every page load turns it off again, so freshly
        // inserted rows appear without animation until the user scrolls.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("fffff", "iiiii--3333--");
                if (trendingAdapter != null) {
                    if (trendingAdapter.isEnableAnim()) return;
                    trendingAdapter.enableAnim(true);
                }
            }
        });

        if (langCode.contains("vi")) {
            segmentMenu.setText(getString(R.string.top_other_title), getString(R.string.top_channel_title), getString(R.string.top_music_title));

        } else {
            segmentMenu.setText(getString(R.string.top_other_title), getString(R.string.top_channel_title), getString(R.string.top_music_title));
        }

        // Index 0 is the chart, index 1 is the channel grid for locales containing "vi" and the
        // genre grid otherwise, and index 2 is trending. The span count is changed before the
        // adapter is swapped in.
        segmentMenu.setOnSegmentMenuClickListener(new SegmentMenu.OnSegmentMenuClickListener() {
            @Override
            public void onSegmentMenuClick(int index) {
                switch (index) {
                    case 0:
                        if (!chartLoaded) {
                            loadChart();
                        }
                        layoutManager.setSpanCount(1);
                        listView.setAdapter(chartAdapter);
                        break;
                    case 1:
                        if (errorLayout.getVisibility() == View.VISIBLE) {
                            errorLayout.setVisibility(View.GONE);
                        }
                        layoutManager.setSpanCount(3);
                        if (langCode.contains("vi")) {
                            if (!channelLoaded) {
                                loadChannel();
                            }
                            listView.setAdapter(channelAdapter);
                            channelAdapter.notifyDataSetChanged();
                        } else {
                            if (!genresLoaded) {
                                loadGenres();
                            }
                            listView.setAdapter(genresAdapter);
                            genresAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        // The error banner is only shown here. loadFirst still runs and hides it
                        // again when the page arrives.
                        if (!video_Developer.isOnline(getContext())) {
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                        if (!trendingLoaded) {
                            loadFirst();
                        }
                        layoutManager.setSpanCount(1);
                        listView.setAdapter(trendingAdapter);
                        break;
                }
            }
        });

        // b1, b2 and b3 repeat segment indices 0, 1 and 2, with the same loaded-flag guards and
        // span counts.
        b1 = (Button) findViewById(R.id.b1);
        b2 = (Button) findViewById(R.id.b2);
        b3 = (Button) findViewById(R.id.b3);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chartLoaded) {
                    loadChart();
                }
                layoutManager.setSpanCount(1);
                listView.setAdapter(chartAdapter);
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorLayout.getVisibility() == View.VISIBLE) {
                    errorLayout.setVisibility(View.GONE);
                }
                layoutManager.setSpanCount(3);
                if (langCode.contains("vi")) {
                    if (!channelLoaded) {
                        loadChannel();
                    }
                    listView.setAdapter(channelAdapter);
                    channelAdapter.notifyDataSetChanged();
                } else {
                    if (!genresLoaded) {
                        loadGenres();
                    }
                    listView.setAdapter(genresAdapter);
                    genresAdapter.notifyDataSetChanged();
                }
            }

        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!video_Developer.isOnline(getContext())) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
                if (!trendingLoaded) {
                    loadFirst();
                }
                layoutManager.setSpanCount(1);
                listView.setAdapter(trendingAdapter);
            }
        });
        // The orange circular animation keeps running until a chart load succeeds, which stops it
        // and hides mAnim.
        mLVBlock.setViewColor(Color.rgb(255, 128, 0));
        mLVBlock.startAnim();

        Log.i("11----","666");
        // When the playback service is not already running, the "menu" preference is set to
        // "trend" first, then the service is started through preparePlayer.
        if (!video_Developer.isRunningService(getContext(), video_PlayBackService_video.class)) {
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("menu", "trend").apply();
            video_PlayBackService_video.preparePlayer(getContext());
        }

    }


    /**
     * Appends a VideoBean_id("load") placeholder as the last item for the loading row. Both
     * onError and onResponse remove the last element before doing anything else, so the
     * placeholder must still be last when the reply arrives.
     */
    private void loadMore() {
        Log.i("fffff", "iiiii--555--");
        listTrending.add(new VideoBean_id("load"));
        trendingAdapter.enableAnim(false);
        trendingAdapter.notifyItemInserted(listTrending.size() - 1);
        // Requests the next 25 trending-playlist items for youtubeLocale, continuing from
        // nextPageToken.
        OkHttpUtils.get().url(video_Developer.getVideos(getString(R.string.trending_playlist), youtubeLocale, 25, nextPageToken)).build()
                .execute(new LoadVideoJson<video_PlayListVideo>(builder.create(), video_PlayListVideo.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (fragmentContext != null) {
                            listTrending.remove(listTrending.size() - 1);
                            trendingAdapter.enableAnim(false);
                            trendingAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onResponse(video_PlayListVideo response, int id) {
                        if (fragmentContext != null) {
                            errorLayout.setVisibility(View.GONE);
                            listTrending.remove(listTrending.size() - 1);
                            if (response == null) return;
                            // The token comes from this page. When the last page carries no token,
                            // the load-more listener stops requesting.
                            nextPageToken = response.getNextPageToken();
                            ArrayList<VideoBean_id> pageItems = VideoBean_id.getListFromResource(response);
                            Log.i("eeeee", "iiiii--999--");
                            // An empty page turns off the adapter's more-data state and shows a
                            // toast. Non-empty pages are appended after the existing items.
                            if (pageItems.size() > 0) {
                                listTrending.addAll(pageItems);
                            } else {
                                trendingAdapter.setMoreDataAvailable(false);
                                Toast.makeText(getContext(), getContext().getString(R.string.no_more_video), Toast.LENGTH_SHORT).show();
                            }

                            trendingAdapter.enableAnim(false);
                            trendingAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (fragmentContext != null) {
                        }
                    }
                });
    }

    /**
     * Fetches the first 25 trending items without a page token. onBefore shows the loading view
     * and onAfter hides it. An error only shows the banner and leaves trendingLoaded false, so the
     * next switch to trending retries.
     */
    private void loadFirst() {

        OkHttpUtils.get().url(video_Developer.getVideos(getString(R.string.trending_playlist), youtubeLocale, 25)).build()
                .execute(new LoadVideoJson<video_PlayListVideo>(builder.create(), video_PlayListVideo.class) {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (fragmentContext != null) {
                            loadView.smoothToShow();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (fragmentContext != null) {
                            errorLayout.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onResponse(video_PlayListVideo response, int id) {
                        if (fragmentContext != null) {
                            errorLayout.setVisibility(View.GONE);
                            // Only a page that arrived stops switching back to the trending tab
                            // from requesting the first page again.
                            trendingLoaded = true;
                            nextPageToken = response.getNextPageToken();
                            // The page is appended to whatever listTrending already holds, and
                            // trendingAdapter is then refreshed as a whole.
                            listTrending.addAll(VideoBean_id.getListFromResource(response));
                            trendingAdapter.enableAnim(false);
                            trendingAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        if (fragmentContext != null) {
                            loadView.smoothToHide();
                            super.onAfter(id);
                        }
                    }
                });
    }

    /**
     * Parses the asset named "channel-" plus the lang_code string plus ".json", and only when the
     * list is still empty. If the asset yields no channels the flag stays false, so the asset is
     * read again on the next visit to the tab.
     */
    private void loadChannel() {
        if (listChannel.size() == 0) {
            gson = builder.create();
            youtube_Channel channel = gson.fromJson(video_Developer.getAssets(getContext().getResources(), "channel-" + getString(R.string.lang_code) + ".json"), youtube_Channel.class);
            listChannel.addAll(channel.getTopVideoChannel());
            if (listChannel.size() > 0) channelLoaded = true;
        }
    }

    /**
     * Same lazy pattern as loadChannel, reading the genres-info.json asset. An empty genre list
     * leaves genresLoaded false and is reread next time.
     */
    private void loadGenres() {
        if (listGenres.size() == 0) {
            gson = builder.create();
            AppTempGenres genres = gson.fromJson(video_Developer.getAssets(getContext().getResources(), "genres-info.json"), AppTempGenres.class);
            listGenres.addAll(genres.getGenres());
            if (listGenres.size() > 0) genresLoaded = true;
        }
    }

    /**
     * Picks "vi" when langCode contains "vi" anywhere, such as "vi_VN", and "en" for everything
     * else, such as "en_US". That choice names both the storage object and the cache file.
     */
    private void loadChart() {
        String chartFileName;
        if (langCode.contains("vi")) {
            chartFileName = "vi";
        } else {
            chartFileName = "en";
        }
        final SharedPreferences sharedPref = getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();

        // For "vi" this points at stream-music/top_vi.json in the default Firebase Storage bucket.
        final StorageReference storageReference = firebaseStorage.getReference().child("stream-music/top_" + chartFileName + ".json");
        // Hiding and then showing the loading view restarts its show animation even if it was
        // already visible.
        loadView.setVisibility(View.GONE);
        loadView.hide();
        loadView.setVisibility(View.VISIBLE);
        loadView.smoothToShow();

        // day_load holds the yyyyMMdd string of the last successful chart save. Its empty default
        // means the first run always goes to Firebase Storage.
        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        final String currentDateandTime = df.format(now);
        String day = sharedPref.getString("day_load", "");
        // The cache lives in a streamtube folder on external storage, named the same way as the
        // storage object, for example top_en.json.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/streamtube/");
        File chartFile = new File(folder, "top_" + chartFileName + ".json");
        // Use the cached chart file if it was already fetched today
        if (currentDateandTime.equals(day) && video_Developer.isOnline(getContext()) && chartFile.exists()) {

            // The cache is used only when it was saved today, the device is online and the file
            // exists. Otherwise, including when offline, the Firebase branch runs. The file is
            // read line by line and rejoined with '\n'.
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(chartFile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
                // A non-empty read is written back through writeToFile and day_load is refreshed.
                // An empty file returns without hiding the loading views or setting chartLoaded.
                if (text.toString() != null && !text.toString().isEmpty()) {
                    writeToFile("top_" + chartFileName + ".json", text.toString());
                    sharedPref.edit().putString("day_load", currentDateandTime).commit();
                    try {
                        chartList.clear();
                        // Each array element must carry videoId, title, description, thumbnails1,
                        // channelTitle and publishedAt. getString throws on a missing key, the
                        // catch swallows it, and items parsed before the bad element stay in
                        // chartList. Duration is fixed at "00:00" and the last argument at 0.
                        JSONArray chartItems = new JSONArray(text.toString());
                        for (int i = 0; i < chartItems.length(); i++) {
                            JSONObject obj = chartItems.getJSONObject(i);
                            chartList.add(new VideoBean_id(obj.getString("videoId"), obj.getString("title"), obj.getString("description"), obj.getString("thumbnails1"), obj.getString("channelTitle"), "00:00", obj.getString("publishedAt"), 0));
                        }
                    } catch (Exception ignored) {
                    }
                } else return;
            } catch (IOException e) {
                // A read failure returns before the views are updated. chartLoaded stays false and
                // the loading view remains shown.
                return;
            }
            // This line is reached for a readable, non-empty file even when JSON parsing failed
            // part-way, so the flag can be set over a partial list.
            chartLoaded = true;
            chartAdapter.notifyDataSetChanged();
            loadView.setVisibility(View.GONE);
            loadView.smoothToHide();
            mLVBlock.stopAnim();
            mAnim.setVisibility(View.GONE);
        } else {
            // The download is capped at 1024 * 1024 = 1,048,576 bytes. A larger object fails and
            // lands in onFailure.
            storageReference.getBytes(1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    if (fragmentContext != null) {
                        String chartFileName;
                        if (langCode.contains("vi")) {
                            chartFileName = "vi";

                        } else {
                            chartFileName = "en";

                        }
                        loadView.setVisibility(View.GONE);
                        loadView.hide();
                        // The bytes are decoded with the platform default charset.
                        String str = new String(bytes);
                        // An empty download returns early, which leaves the animation running and
                        // chartLoaded false. A non-empty one is cached, stamped with today's date
                        // and parsed the same way as the file branch.
                        if (!str.isEmpty()) {
                            writeToFile("top_" + chartFileName + ".json", str);
                            sharedPref.edit().putString("day_load", currentDateandTime).commit();
                            try {
                                chartList.clear();
                                JSONArray chartItems = new JSONArray(str);
                                for (int i = 0; i < chartItems.length(); i++) {
                                    JSONObject obj = chartItems.getJSONObject(i);
                                    chartList.add(new VideoBean_id(obj.getString("videoId"), obj.getString("title"), obj.getString("description"), obj.getString("thumbnails1"), obj.getString("channelTitle"), "00:00", obj.getString("publishedAt"), 0));
                                }
                            } catch (Exception ignored) {
                            }
                        } else return;
                        mLVBlock.stopAnim();
                        mAnim.setVisibility(View.GONE);
                        chartLoaded = true;
                        chartAdapter.notifyDataSetChanged();
                    }

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // A failed download only hides loadView. The circular animation keeps running
                    // and chartLoaded stays false, so the chart is requested again on the next
                    // switch to it.
                    if (fragmentContext != null) {
                        loadView.setVisibility(View.GONE);
                        loadView.hide();
                    }
                }
            });
        }

    }

    /**
     * Creates the streamtube folder if it is missing, only logging when mkdirs fails. A
     * FileOutputStream without append mode replaces the whole file content. Text is encoded with
     * the default charset, and I/O errors are printed rather than passed to the caller.
     */
    public void writeToFile(String filename, String text) {
        try {
            File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/streamtube/");
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    Log.e("ALERT", "could not create the directories");
                }
            }
            final File myFile = new File(directory, filename);

            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(myFile);
            try {
                fOut.write(text.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                fOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initToolbarMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_home_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_search) {
                    start(TabSearch.newInstance());
                }

                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        fragmentContext = null;
        // The overlay watcher calls getActivity, which a destroyed fragment no longer has.
        if (mOnOpChangedListener != null)
            ((AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(mOnOpChangedListener);
        listView = null;
        errorLayout = null;
        reConnect = null;
        toolbar = null;
        loadView = null;
        listTrending = null;
        trendingAdapter = null;
        builder = null;
        super.onDestroy();
    }

    /**
     * Below Android M overlay drawing needs no runtime grant, so the check passes without
     * consulting Settings.
     */
    private boolean isSystemAlertPermissionGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity());
    }

    /**
     * Acts only on Android M or later when the permission is still missing. It shows an action
     * sheet, and only a RESULT_OK answer opens the system overlay settings screen for this
     * package.
     */
    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {

            app_ActionSheetOverlayPermission overlayPermission = new app_ActionSheetOverlayPermission();
            overlayPermission.setListener(new app_ActionSheetOverlayListener() {
                @Override
                public void onComplete(int which) {
                    if (which == app_ActionSheetOverlayPermission.RESULT_OK) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On Android O or later an app-op watcher is installed before the
                            // settings screen opens. It can then follow the permission while the
                            // user is away.
                            AppOpsManager appOpsManager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
                            mCanDraw = Settings.canDrawOverlays(getActivity());
                            // A watcher from an earlier acceptance is replaced, not kept.
                            if (mOnOpChangedListener != null) appOpsManager.stopWatchingMode(mOnOpChangedListener);
                            mOnOpChangedListener = new AppOpsManager.OnOpChangedListener() {
                                @Override
                                public void onOpChanged(String op, String packageName) {
                                    getActivity().getPackageManager();
                                    if (getActivity().getPackageName().equals(packageName)
                                            && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                                        mCanDraw = !mCanDraw;
                                    }
                                }
                            };
                            // A null package watches the op for every app; the package-name test
                            // in onOpChanged narrows reports to this one.
                            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, mOnOpChangedListener);
                        }

                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName()));
                        // Uses OVERLAY_PERMISSION_REQUEST_CODE with a fade transition; no result
                        // handling for it appears in this class.
                        startActivityForResult(myIntent, OVERLAY_PERMISSION_REQUEST_CODE);
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            });

            app_ActionSheetHelper.showActionSheet(getActivity(), overlayPermission);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * Background fetch of the most popular videos, whose result fills the chart list. Any
     * exception is printed and an empty list is returned, so onPostExecute still runs on failure.
     */
    private class LoadVideo extends AsyncTask<Void, Void, ArrayList<VideoBean_id>> {
        Activity mContex;
        RecyclerView recyclerView;

        public LoadVideo(Activity context) {
            this.recyclerView = recyclerView;
            this.mContex = context;
        }

        @Override
        protected ArrayList<VideoBean_id> doInBackground(Void... params) {
            ArrayList<VideoBean_id> videoList = new ArrayList<>();
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // The region code comes from the "Country" default preference and falls back to
                // "IN" when unset.
                String country = pref.getString("Country", "IN");
                Log.i("qqqq", "-----" + country);

                // Asks the YouTube Data API v3 videos endpoint for the mostPopular chart with 25
                // results. The fields filter, with commas encoded as %2C, limits the reply to id,
                // the listed snippet parts and nextPageToken.
                videoList = FetchDataVideos.fetchVideoData(video_ApiConfig.G_API + "youtube/v3/videos?part=snippet%2CcontentDetails%2Cstatistics&" +
                        "chart=mostPopular&maxResults=25&regionCode=" + country + "&fields=items(id%2Csnippet(channelId%2CchannelTitle%2Cdescription%2CpublishedAt%2Cthumbnails%2Fmedium%2Ctitle))%2CnextPageToken" +
                        "&key=YOUR_YOUTUBE_API_KEY");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return videoList;
        }

        @Override
        protected void onPostExecute(ArrayList<VideoBean_id> list) {

            // An empty result, as from a failed fetch, still passes this check and hides the loading
            // views, but leaves chartLoaded false, so segment 0 and b1 load the chart from storage.
            // Like the other callbacks, it skips the views once onDestroy ran.
            if (list != null && fragmentContext != null) {
                chartList.addAll(list);
                // The flag is set only for a non-empty result. An empty one keeps the chart tab
                // and b1 willing to load from storage.
                if (list.size() > 0) chartLoaded = true;
                chartAdapter.notifyDataSetChanged();
                loadView.setVisibility(View.GONE);
                loadView.smoothToHide();
                mLVBlock.stopAnim();
                mAnim.setVisibility(View.GONE);
                Log.i("qqqq", "--checked-----------");
            }


        }


    }
}
