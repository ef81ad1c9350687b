package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz.YouTubeListener_app;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;

/**
 * WebView that plays through the YouTube iframe player API. It loads the page in
 * the asset player_iframe.html, whose script calls the "PlayerBridge" interface when the player is
 * ready, changes state or knows the video's title; these reach the listener on the main thread.
 * The player is driven by running the iframe API's functions in the page.
 */
public class PlayerView extends WebView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private YouTubeListener_app listener;
    private boolean pageLoaded;
    private boolean ready;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the listener that gets the page's callbacks. The page is loaded on the first call only;
     * later calls replace the listener, which gets onReady at once if the page is already ready.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(YouTubeListener_app listener) {
        this.listener = listener;
        if (pageLoaded) {
            if (ready) new PlayerBridge().onReady();
            return;
        }
        pageLoaded = true;
        getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        addJavascriptInterface(new PlayerBridge(), "PlayerBridge");
        loadDataWithBaseURL("https://www.youtube.com", video_Developer.getAssets(getResources(), "player_iframe.html"), "text/html", "utf-8", null);
    }

    /**
     * Loads the video and plays it from the given second.
     */
    public void loadVideo(String videoId, float startSeconds) {
        run("player.loadVideoById('" + videoId + "', " + startSeconds + ")");
    }

    /**
     * Loads the video's thumbnail and prepares it without playing.
     */
    public void cueVideo(String videoId, float startSeconds) {
        run("player.cueVideoById('" + videoId + "', " + startSeconds + ")");
    }

    public void play() {
        run("player.playVideo()");
    }

    public void pause() {
        run("player.pauseVideo()");
    }

    private void run(String script) {
        loadUrl("javascript:" + script);
    }

    /**
     * What the page's script calls, on the WebView's own thread; each call is passed to the
     * listener on the main thread.
     */
    public class PlayerBridge {

        @JavascriptInterface
        public void onReady() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    if (listener != null) listener.onReady();
                }
            });
        }

        @JavascriptInterface
        public void onStateChange(final int state) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onStateChange(state);
                }
            });
        }

        @JavascriptInterface
        public void onVideoTitle(final String title) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onVideoTitle(title);
                }
            });
        }
    }
}
