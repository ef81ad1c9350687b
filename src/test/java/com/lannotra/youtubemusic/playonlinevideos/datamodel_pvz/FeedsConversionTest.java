/*
 * Tests that each feed's JSON, parsed by Gson into its model, converts through
 * VideoBean_id.getListFromResource into videos. The feeds are YouTube playlist items, search
 * results and activities, Zing songs, iTunes top songs, and a film list. snippet and thumbs build
 * YouTube snippet JSON so thumbnail fallback can be varied per item. The film test serves JSON
 * from a local HttpServer and loads it through OkHttpUtils with a video_LoadFilm callback, pumping
 * the main looper until the request finishes.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_temp.Video_Itune;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_temp.video_Zing;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Film;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_LoadFilm;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 19: each feed's JSON, read by Gson into its model, converts to videos.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsConversionTest {

    /**
     * Shared by the direct parsing in the tests and by the film loader's callback.
     */
    private final Gson gson = new Gson();

    /**
     * Builds a thumbnails object whose default and high entries are always present. medium toggles
     * the mqdefault entry so the fallback to high can be tested.
     */
    private static String thumbs(String id, boolean medium) {
        return "\"thumbnails\":{\"default\":{\"url\":\"https://i.ytimg.com/vi/" + id + "/default.jpg\",\"width\":120,\"height\":90},"
                + (medium ? "\"medium\":{\"url\":\"https://i.ytimg.com/vi/" + id + "/mqdefault.jpg\",\"width\":320,\"height\":180}," : "")
                + "\"high\":{\"url\":\"https://i.ytimg.com/vi/" + id + "/hqdefault.jpg\",\"width\":480,\"height\":360}}";
    }

    /**
     * extra goes inside the snippet object after channelTitle, so it must be empty or start with a
     * comma.
     */
    private static String snippet(String id, String title, boolean medium, String extra) {
        return "\"snippet\":{\"publishedAt\":\"2018-03-01T10:00:00.000Z\",\"channelId\":\"UC1\",\"title\":\"" + title
                + "\",\"description\":\"About " + title + "\"," + thumbs(id, medium) + ",\"channelTitle\":\"Chan\"" + extra + "}";
    }

    private static void assertVideo(VideoBean_id v, String id, String title, String thumb) {
        assertEquals(id, v.getVideoId());
        assertEquals(title, v.getVideoTitle());
        assertEquals(thumb, v.getVideoThumb());
    }

    @Test
    public void youtubeFeedsConvert() {
        // playlistItems: an item without a snippet is skipped; no medium thumbnail falls back to high.
        String playlist = "{\"kind\":\"youtube#playlistItemListResponse\",\"etag\":\"e\",\"nextPageToken\":\"CBkQAA\","
                + "\"pageInfo\":{\"totalResults\":3,\"resultsPerPage\":25},\"items\":["
                + "{\"kind\":\"youtube#playlistItem\",\"id\":\"PLI1\"," + snippet("v1", "One", true,
                ",\"playlistId\":\"PL1\",\"position\":0,\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":\"v1\"}")
                + ",\"contentDetails\":{\"videoId\":\"v1\"}},"
                + "{\"kind\":\"youtube#playlistItem\",\"id\":\"PLI2\",\"contentDetails\":{\"videoId\":\"v2\"}},"
                + "{\"kind\":\"youtube#playlistItem\",\"id\":\"PLI3\"," + snippet("v3", "Three", false,
                ",\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":\"v3\"}") + "}]}";
        // The nextPageToken is read from the top-level response, not from an item.
        video_PlayListVideo page = gson.fromJson(playlist, video_PlayListVideo.class);
        assertEquals("CBkQAA", page.getNextPageToken());
        ArrayList<VideoBean_id> list = VideoBean_id.getListFromResource(page);
        // Three items in, two out: PLI2 has no snippet and is skipped.
        assertEquals(2, list.size());
        // v1 has a medium thumbnail, so mqdefault is chosen over high.
        assertVideo(list.get(0), "v1", "One", "https://i.ytimg.com/vi/v1/mqdefault.jpg");
        assertEquals("About One", list.get(0).getVideoDescript());
        assertEquals("Chan", list.get(0).getChannelTitle());
        assertEquals("2018-03-01T10:00:00.000Z", list.get(0).getPublishedAt());
        assertVideo(list.get(1), "v3", "Three", "https://i.ytimg.com/vi/v3/hqdefault.jpg");
        // the same videos read again are equal and hash alike
        assertEquals(new HashSet<>(list), new HashSet<>(VideoBean_id.getListFromResource(page)));

        // A search result's video id comes from id.videoId rather than a resourceId.
        String search = "{\"kind\":\"youtube#searchListResponse\",\"regionCode\":\"VN\",\"items\":[{\"kind\":\"youtube#searchResult\","
                + "\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"s1\"}," + snippet("s1", "Found", true, ",\"liveBroadcastContent\":\"none\"") + "}]}";
        list = VideoBean_id.getListFromResource(gson.fromJson(search, SearchVideo_youtube.class));
        assertEquals(1, list.size());
        assertVideo(list.get(0), "s1", "Found", "https://i.ytimg.com/vi/s1/mqdefault.jpg");

        String activities = "{\"kind\":\"youtube#activityListResponse\",\"items\":[{\"kind\":\"youtube#activity\",\"id\":\"A1\","
                + snippet("a1", "Posted", false, ",\"type\":\"bulletin\"")
                + ",\"contentDetails\":{\"bulletin\":{\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":\"a1\"}}}}]}";
        // An activity's id comes from contentDetails.bulletin.resourceId.videoId. Without a medium
        // thumbnail, hqdefault is used.
        list = VideoBean_id.getListFromResource(gson.fromJson(activities, ActiveYoutubeVideo.class));
        assertEquals(1, list.size());
        assertVideo(list.get(0), "a1", "Posted", "https://i.ytimg.com/vi/a1/hqdefault.jpg");
    }

    @Test
    public void songFeedsConvert() {
        // A song without an album gets "" as channel title; the video id stays null.
        String zing = "{\"err\":0,\"msg\":\"Success\",\"data\":{\"songs\":["
                + "{\"id\":\"Z1\",\"name\":\"Song A\",\"artist\":\"Singer A\",\"thumbnail\":\"http://z/a.jpg\",\"album\":{\"id\":\"AL1\",\"name\":\"Album A\"}},"
                + "{\"id\":\"Z2\",\"name\":\"Song B\",\"artist\":\"Singer B\",\"thumbnail\":\"http://z/b.jpg\"}]}}";
        ArrayList<VideoBean_id> list = VideoBean_id.getListFromResource(gson.fromJson(zing, video_Zing.class));
        assertEquals(2, list.size());
        // Zing songs leave the id null. Title comes from name and thumb from thumbnail.
        assertVideo(list.get(0), null, "Song A", "http://z/a.jpg");
        // indexOf must find the element itself even though its id is null.
        assertEquals(0, list.indexOf(list.get(0)));
        // The artist maps to the description and the album name to the channel title.
        assertEquals("Singer A", list.get(0).getVideoDescript());
        assertEquals("Album A", list.get(0).getChannelTitle());
        assertEquals("", list.get(1).getChannelTitle());

        String image = "{\"label\":\"http://i/%d.jpg\",\"attributes\":{\"height\":\"%d\"}}";
        String itunes = "{\"feed\":{\"author\":{\"name\":{\"label\":\"iTunes Store\"}},\"entry\":[{"
                + "\"im:name\":{\"label\":\"Track\"},"
                + "\"im:image\":[" + String.format(image, 55, 55) + "," + String.format(image, 60, 60) + "," + String.format(image, 170, 170) + "],"
                + "\"im:collection\":{\"im:name\":{\"label\":\"Record\"},\"link\":{\"attributes\":{\"href\":\"https://x\"}}},"
                + "\"im:price\":{\"label\":\"$1.29\"},\"title\":{\"label\":\"Track - Band\"},"
                + "\"im:artist\":{\"label\":\"Band\",\"attributes\":{\"href\":\"https://y\"}}}],"
                + "\"title\":{\"label\":\"iTunes Store: Top Songs\"}}}";
        // Three images of heights 55, 60 and 170 are supplied; the chosen thumb is the 170 one,
        // which is both last and tallest.
        list = VideoBean_id.getListFromResource(gson.fromJson(itunes, Video_Itune.class));
        assertEquals(1, list.size());
        // An iTunes entry's id is the collection name, and its description is the artist label.
        assertVideo(list.get(0), "Record", "Track", "http://i/170.jpg");
        assertEquals("Band", list.get(0).getVideoDescript());
        assertEquals("Track - Band", list.get(0).getChannelTitle());
    }

    @Test
    public void filmListLoadsThroughOkHttp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/films", "[{\"tubeId\":\"f1\",\"filmName\":\"Film One\",\"linkThumb\":\"http://f/1.jpg\"},"
                + "{\"tubeId\":\"f2\",\"filmName\":\"Film Two\",\"linkThumb\":\"http://f/2.jpg\"}]");
        serve(server, "/broken", "<html>error</html>");
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            List<VideoBean_id> films = VideoBean_id.getListFromResource(loadFilms(base + "/films"));
            assertEquals(2, films.size());
            assertVideo(films.get(1), "f2", "Film Two", "http://f/2.jpg");
            // Every film gets the fixed channel title "Youtube Film".
            assertEquals("Youtube Film", films.get(1).getChannelTitle());
            // A body that is no film list is an error: no film list arrives, which converts to null.
            assertNull(VideoBean_id.getListFromResource(loadFilms(base + "/broken")));
        } finally {
            // Stops without waiting for exchanges to finish.
            server.stop(0);
        }
    }

    /**
     * Every request to path gets status 200 with the UTF-8 body and its exact length.
     */
    private static void serve(HttpServer server, String path, final String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /**
     * The callbacks arrive through the main looper, which under Robolectric runs only when idled
     * here. The loop idles and sleeps for up to 200 × 25 ms, about 5 s. onAfter marks the end on
     * success and on error alike, so result stays null when parsing fails.
     */
    private video_Film loadFilms(String url) throws InterruptedException {
        final AtomicReference<video_Film> result = new AtomicReference<>();
        // An array so the anonymous callback can set it while the local stays effectively final.
        final boolean[] done = {false};
        OkHttpUtils.get().url(url).build().execute(new video_LoadFilm<video_Film>(gson, video_Film.class) {
            @Override
            public void onResponse(video_Film response, int id) {
                result.set(response);
            }

            @Override
            public void onAfter(int id) {
                done[0] = true;
            }
        });
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails if the request neither succeeded nor failed within the waiting time.
        assertTrue(done[0]);
        return result.get();
    }
}
