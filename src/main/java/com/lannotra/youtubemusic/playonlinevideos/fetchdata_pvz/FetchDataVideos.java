package com.lannotra.youtubemusic.playonlinevideos.fetchdata_pvz;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches a videos list of the YouTube Data API (such as the most-popular chart) on the calling
 * thread and converts its items to videos.
 */
public class FetchDataVideos {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Each item gives its id and snippet (title, description, medium thumbnail, channel title,
     * published date); the feed carries no duration or view count, so "00:00" and 0 are stored.
     * A body without items throws.
     */
    public static ArrayList<VideoBean_id> fetchVideoData(String url) throws IOException, JSONException {
        String body = client.newCall(new Request.Builder().url(url).build()).execute().body().string();
        JSONArray items = new JSONObject(body).getJSONArray("items");
        ArrayList<VideoBean_id> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject snippet = item.getJSONObject("snippet");
            list.add(new VideoBean_id(item.getString("id"), snippet.getString("title"),
                    snippet.getString("description"),
                    snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"),
                    snippet.getString("channelTitle"), "00:00", snippet.getString("publishedAt"), 0));
        }
        return list;
    }
}
