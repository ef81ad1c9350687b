/*
 * Search screen whose search box opens as soon as it is created. A non-blank submitted query goes
 * to the YouTube Data API search endpoint, and a usable response replaces the shown results.
 * Tapping a result passes the whole result list and the tapped index to
 * video_PlayBackService_video, named after the last query whose results arrived. The list field is
 * the one instance given to the adapter, so search() changes it in place and then notifies the
 * adapter.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_tab;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.apptask_pvz.LoadVideoJson;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.SearchVideo_youtube;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.fragment_pvz.video_AbsFragment;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_ApiConfig;
import com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_adapter.VideoAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Search screen: a submitted query lists the matching videos of the YouTube Data API, and tapping
 * one plays the list in the floating player.
 */
public class TabSearch extends video_AbsFragment {
    private VideoAdapter adapter;
    private ArrayList<VideoBean_id> list;
    /**
     * Set only in onResponse, together with the list contents, so any result that can be tapped
     * comes with a non-null query.
     */
    private String query;

    public static TabSearch newInstance() {

        Bundle args = new Bundle();

        TabSearch fragment = new TabSearch();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tab_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        MaterialSearchView searchView = (MaterialSearchView) findViewById(R.id.search_view);
        RecyclerView searchList = (RecyclerView) findViewById(R.id.rv_search_list);
        toolbar.setTitle(getString(R.string.home_search));
        initToolbarMenu(toolbar, searchView);

        // This same instance is cleared and refilled by search(), never reassigned, so the adapter
        // keeps seeing the current results.
        list = new ArrayList<>();
        adapter = new VideoAdapter(getContext());
        adapter.setList(list);
        adapter.enableAnim(false);
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.setAdapter(adapter);

        adapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean_id> data, int pos) {
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("menu", "trend").apply();
                // The query names the list, so the player replaces its queue for a new search.
                video_PlayBackService_video.playVideoFromPlayList(getContext(), "search_" + query, data, pos);
            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // An empty query keeps the search box open and fetches nothing.
                if (text.trim().isEmpty()) return true;
                search(text.trim());
                // Returning false, unlike the blank case above, lets the search box close once the
                // request is under way.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Opening the search box right away lets the user type without first tapping the toolbar.
        searchView.showSearch();
    }

    /**
     * One page of 25 videos matching the text, shown in place of the earlier results.
     */
    private void search(final String text) {
        // appendQueryParameter percent-encodes each value, so a query such as "rock & roll" can't
        // break the URL; maxResults caps the page at 25 videos and type limits hits to videos.
        String url = Uri.parse(video_ApiConfig.G_API + video_ApiConfig.TYPE + video_ApiConfig.VERSION + "search").buildUpon()
                .appendQueryParameter("part", video_ApiConfig.CONTENT)
                .appendQueryParameter("type", "video")
                .appendQueryParameter("maxResults", "25")
                .appendQueryParameter("q", text)
                .appendQueryParameter("key", "YOUR_YOUTUBE_API_KEY")
                .build().toString();
        // LoadVideoJson parses the body with Gson into SearchVideo_youtube. If two searches
        // overlap, whichever response arrives last replaces the list.
        OkHttpUtils.get().url(url).build()
                .execute(new LoadVideoJson<SearchVideo_youtube>(new Gson(), SearchVideo_youtube.class) {
                    @Override
                    public void onResponse(SearchVideo_youtube response, int id) {
                        // A failed parse or a response without items leaves both the old results
                        // and the old query untouched, so taps still play under the earlier list
                        // name.
                        if (response == null || response.getItems() == null) return;
                        // query is updated here, in the same step as the list, so the name passed
                        // to the player matches the results on screen.
                        query = text;
                        list.clear();
                        list.addAll(VideoBean_id.getListFromResource(response));
                        adapter.notifyDataChanged();
                    }
                });
    }
}
