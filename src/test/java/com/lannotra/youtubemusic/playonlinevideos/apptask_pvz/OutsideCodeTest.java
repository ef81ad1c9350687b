package com.lannotra.youtubemusic.playonlinevideos.apptask_pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoJson_data;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_PlayListVideo;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import youtubeapi.YouTubeApiStandIn;

/**
 * The outside code as the app's callers use it: LoadVideoJson requests through OkHttpUtils against
 * the API stand-in, and chart objects through the storage stand-in, with their error branches.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideCodeTest {

    @BeforeClass
    public static void api() {
        YouTubeApiStandIn.startShared();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A LoadVideoJson like TrendingFragment's, recording which hooks ran and on which thread. */
    private static class Recorder<T> extends LoadVideoJson<T> {
        final List<String> events = new ArrayList<>();
        T response;
        Exception error;

        Recorder(Class<T> clasz) {
            super(new Gson(), clasz);
        }

        private void record(String hook) {
            events.add(hook + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker"));
        }

        @Override
        public void onBefore(Request request, int id) {
            record("before");
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            record("parse");
            return super.parseNetworkResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            error = e;
            record("error");
        }

        @Override
        public void onResponse(T response, int id) {
            this.response = response;
            record("response");
        }

        @Override
        public void onAfter(int id) {
            record("after");
        }

        Recorder<T> fetch(String url) throws InterruptedException {
            OkHttpUtils.get().url(url).build().execute(this);
            waitFor(() -> events.size() > 0 && events.get(events.size() - 1).startsWith("after"));
            return this;
        }
    }

    @Test
    public void trendingPagesParseOffTheMainThreadAndAnswerOnIt() throws Exception {
        String playlist = RuntimeEnvironment.getApplication().getString(R.string.trending_playlist);
        Recorder<video_PlayListVideo> first = new Recorder<>(video_PlayListVideo.class)
                .fetch(video_Developer.getVideos(playlist, "IN", 25));
        assertEquals("[before@main, parse@worker, response@main, after@main]", first.events.toString());
        assertEquals(25, first.response.getItems().size());
        assertNotNull(first.response.getNextPageToken());

        Recorder<video_PlayListVideo> last = new Recorder<>(video_PlayListVideo.class)
                .fetch(video_Developer.getVideos(playlist, "IN", 25, first.response.getNextPageToken()));
        assertEquals(2, last.response.getItems().size());
        assertNull(last.response.getNextPageToken());
    }

    @Test
    public void failedCallsReachTheErrorBranch() throws Exception {
        Recorder<video_PlayListVideo> missing = new Recorder<>(video_PlayListVideo.class)
                .fetch(video_Developer.getVideos("PLnoSuchPlaylist", "IN", 25));
        assertEquals("[before@main, error@main, after@main]", missing.events.toString());
        assertTrue(missing.error.getMessage(), missing.error.getMessage().contains("404"));

        // Nothing listens on a port just released: the call itself fails.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Recorder<VideoJson_data> refused = new Recorder<>(VideoJson_data.class)
                .fetch("http://127.0.0.1:" + port + "/youtube/v3/videos?part=snippet&id=x");
        assertEquals("[before@main, error@main, after@main]", refused.events.toString());
        assertNull(refused.response);
    }

    @Test
    public void chartObjectsLoadAndMissingOrTooLargeOnesFail() throws Exception {
        String[] outcome = new String[1];
        Task<byte[]> chart = FirebaseStorage.getInstance().getReference().child("stream-music/top_en.json").getBytes(1024 * 1024);
        chart.addOnSuccessListener(bytes -> outcome[0] = new String(bytes)).addOnFailureListener(e -> outcome[0] = "failed");
        waitFor(() -> outcome[0] != null);
        JSONArray items = new JSONArray(outcome[0]);
        assertTrue(items.length() > 0);
        // Every entry has the keys loadChart reads, and its video is one the API can play.
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            for (String key : new String[]{"title", "description", "thumbnails1", "channelTitle", "publishedAt"}) {
                item.getString(key);
            }
            Recorder<VideoJson_data> info = new Recorder<>(VideoJson_data.class)
                    .fetch(video_Developer.getVideoInfo(item.getString("videoId")));
            assertEquals(item.getString("title"), info.response.getItems().get(0).getSnippet().getTitle());
        }

        for (String[] object : new String[][]{{"stream-music/top_xx.json", "1048576"}, {"stream-music/top_vi.json", "100"}}) {
            Exception[] failure = new Exception[1];
            boolean[] succeeded = new boolean[1];
            FirebaseStorage.getInstance().getReference().child(object[0]).getBytes(Long.parseLong(object[1]))
                    .addOnSuccessListener(bytes -> succeeded[0] = true)
                    .addOnFailureListener(e -> failure[0] = e);
            waitFor(() -> failure[0] != null || succeeded[0]);
            assertNotNull(object[0], failure[0]);
        }
    }
}
