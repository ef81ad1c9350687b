// Stand-in for the YouTube Data API v3 server (tests and the start only): answers from
// catalogue.json on 127.0.0.1.
package youtubeapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for the YouTube Data API v3 on 127.0.0.1: answers videos (chart=mostPopular by
 * regionCode, or by id), playlistItems (paged by pageToken) and search (q, or relatedToVideoId)
 * from catalogue.json in the v3 JSON format, with only the fields the app reads. Unknown paths,
 * playlists and videos give 404, a bad page token 400.
 */
public class YouTubeApiStandIn {

    static final String THUMB = "android.resource://com.lannotra.youtubemusic.playonlinevideos/drawable/placeholder";
    private static YouTubeApiStandIn shared;

    private final HttpServer server;
    private final JsonArray playlists;
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, String> channelTitles = new HashMap<>();

    /** Answered as an API error. */
    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts the server once per JVM and points the system property "youtube.api.host" at it. */
    public static synchronized YouTubeApiStandIn startShared() {
        if (shared == null) {
            try {
                shared = new YouTubeApiStandIn();
            } catch (Exception e) {
                throw new IllegalStateException("API stand-in did not start", e);
            }
            System.setProperty("youtube.api.host", shared.baseUrl());
        }
        return shared;
    }

    /**
     * Started by surefire before any test (pom.xml), so that video_ApiConfig.G_API, read once when the
     * class loads, finds the property set whichever test loads it first.
     */
    public static class StartFirst extends RunListener {
        @Override
        public void testRunStarted(Description description) {
            startShared();
        }
    }

    private YouTubeApiStandIn() throws Exception {
        JsonObject catalogue;
        try (Reader in = new InputStreamReader(Files.newInputStream(catalogueFile().toPath()), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement c : catalogue.getAsJsonArray("channels")) channelTitles.put(str(c, "id"), str(c, "title"));
        for (JsonElement v : catalogue.getAsJsonArray("videos")) videos.put(str(v, "id"), v.getAsJsonObject());
        playlists = catalogue.getAsJsonArray("playlists");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** stubs/youtube-api/catalogue.json under the working folder or a parent of this class's location. */
    private static File catalogueFile() throws Exception {
        String name = "stubs/youtube-api/catalogue.json";
        if (new File(name).isFile()) return new File(name);
        File dir = new File(YouTubeApiStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (; dir != null; dir = dir.getParentFile()) {
            if (new File(dir, name).isFile()) return new File(dir, name);
        }
        throw new IOException(name + " not found");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject body;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            // Only the path selects the answer: the key and part parameters are never read. The
            // real API refuses a request that has no API key or OAuth token, requires part, and
            // returns only the parts named.
            if (path.equals("/youtube/v3/videos")) body = videos(q);
            else if (path.equals("/youtube/v3/playlistItems")) body = playlistItems(q);
            else if (path.equals("/youtube/v3/search")) body = search(q);
            else throw new ApiError(404, "No such path: " + path);
        } catch (ApiError e) {
            code = e.code;
            body = o("error", o("code", code, "message", e.getMessage()));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject videos(Map<String, String> q) throws ApiError {
        List<JsonObject> found = new ArrayList<>();
        if (q.containsKey("id")) {
            for (String id : q.get("id").split(",")) {
                if (videos.containsKey(id)) found.add(videos.get(id));
            }
        } else {
            for (JsonObject v : videos.values()) {
                if (q.getOrDefault("regionCode", "US").equalsIgnoreCase(str(v, "region"))) found.add(v);
            }
            found.sort(MOST_VIEWED);
        }
        return page(found, q, (v, i) -> o("id", str(v, "id"), "snippet", snippet(v)));
    }

    private JsonObject playlistItems(Map<String, String> q) throws ApiError {
        String id = q.get("playlistId");
        JsonObject list = null;
        for (JsonElement p : playlists) {
            if (str(p, "id").equals(id)) list = p.getAsJsonObject();
        }
        if (list == null) throw new ApiError(404, "Playlist not found: " + id);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement v : list.getAsJsonArray("items")) found.add(videos.get(v.getAsString()));
        String owner = str(list, "channelId"), added = str(list, "publishedAt");
        return page(found, q, (v, i) -> {
            // A playlist item's snippet tells when and by whom the video was added.
            JsonObject s = snippet(v);
            s.addProperty("publishedAt", added);
            s.addProperty("channelTitle", channelTitles.get(owner));
            s.add("resourceId", o("videoId", str(v, "id")));
            return o("snippet", s);
        });
    }

    private JsonObject search(Map<String, String> q) throws ApiError {
        List<JsonObject> found = new ArrayList<>();
        String related = q.get("relatedToVideoId");
        JsonObject to = related == null ? null : videos.get(related);
        if (related != null && to == null) throw new ApiError(404, "Video not found: " + related);
        String[] terms = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonObject v : videos.values()) {
            boolean match = true;
            if (to != null) {
                match = false;
                for (JsonElement t : v.getAsJsonArray("tags")) match |= to.getAsJsonArray("tags").contains(t);
                match = v != to && (match || str(v, "channelId").equals(str(to, "channelId")));
            } else {
                String text = (str(v, "title") + " " + str(v, "description")).toLowerCase(Locale.ROOT);
                for (String t : terms) match &= text.contains(t);
            }
            if (match) found.add(v);
        }
        // Results are ordered by viewCount descending whatever the order parameter says, while the
        // real search.list defaults to relevance order and honours order.
        found.sort(MOST_VIEWED);
        return page(found, q, (v, i) -> o("id", o("videoId", str(v, "id")), "snippet", snippet(v)));
    }

    private static final Comparator<JsonObject> MOST_VIEWED =
            Comparator.comparingLong((JsonObject v) -> v.get("viewCount").getAsLong()).reversed();

    /** One page of found from pageToken's offset, maxResults long (default 5). */
    private JsonObject page(List<JsonObject> found, Map<String, String> q,
                            BiFunction<JsonObject, Integer, JsonObject> writer) throws ApiError {
        // maxResults is taken without a limit, while the real API accepts only 0 to 50.
        int max = Integer.parseInt(q.getOrDefault("maxResults", "5")), from = 0;
        String token = q.get("pageToken");
        if (token != null) {
            if (!token.matches("CP\\d{1,6}") || (from = Integer.parseInt(token.substring(2))) > found.size()) {
                throw new ApiError(400, "Invalid page token: " + token);
            }
        }
        int end = Math.min(found.size(), from + max);
        JsonArray items = new JsonArray();
        for (int i = from; i < end; i++) items.add(writer.apply(found.get(i), i));
        JsonObject r = o("items", items);
        if (end < found.size()) r.addProperty("nextPageToken", "CP" + end);
        return r;
    }

    private JsonObject snippet(JsonObject v) {
        // Every video gets the same local placeholder for both the medium and high thumbnails,
        // where the real API gives each video its own image URLs.
        JsonObject thumbs = o("medium", o("url", THUMB), "high", o("url", THUMB));
        return o("publishedAt", str(v, "publishedAt"), "title", str(v, "title"), "description", str(v, "description"),
                "thumbnails", thumbs, "channelTitle", channelTitles.get(str(v, "channelId")));
    }

    /** A JSON object from name, value pairs (JsonElement, Number or String values). */
    private static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive((String) v));
        }
        return o;
    }

    private static String str(JsonElement o, String name) {
        return o.getAsJsonObject().get(name).getAsString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }
}
