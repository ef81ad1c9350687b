/*
 * Shows no screen of its own: on creation it reads the launching intent, extracts a video id,
 * passes that id and 0 to YoutubevideoLinkService.start, and finishes at once. handleIntent
 * chooses the path by action. ACTION_VIEW uses the intent data, "Play_GCM" builds a watch URL from
 * the video_id extra, and ACTION_SEND parses the shared text. All three paths end in startPlay.
 */
package com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannotra.youtubemusic.playonlinevideos.appsupport_pvz.v1_version.fragments.video_SupportActivity;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.YoutubevideoLinkService;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;

public class YoutubeLink_app extends video_SupportActivity {

    private static final String TAG = "YoutubeLink.class";
    /**
     * Returns false only for a null intent, an unknown action, a missing video_id extra or missing
     * shared text. onCreate ignores the result.
     */
    private boolean handleIntent(Context context, Intent intent) {
        String action;
        if (intent == null) {
            return false;
        }

        action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            return play(intent, context);
        }

        // Build a youtube watch link from the given video id
        if ("Play_GCM".equals(action)) {
            String watchUrl = "https://www.youtube.com/watch?v=" + intent.getStringExtra("video_id");
            if (intent.getStringExtra("video_id") == null) {
                return false;
            }
            try {
                return startPlay(context, Uri.parse(watchUrl));
            } catch (Exception e) {
                return true;
            }
        }

        if (Intent.ACTION_SEND.equals(action)) {
            return checkVideoId(intent, context);
        }
        return false;
    }

    private boolean startPlay(Context context,Uri uri) {
        if (uri == null) {
            return true;
        }

        String host = uri.getHost();
        if (host == null) {
            return true;
        }
        if (host.endsWith("youtube.com")) {
            String videoId = uri.getQueryParameter("v");
            video_Developer.debugMsg(TAG, host);
            if (videoId != null) {
                YoutubevideoLinkService.start(context,videoId,0);
            }
        } else if (host.equalsIgnoreCase("youtu.be")) {
            String videoId = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(videoId)) {
                YoutubevideoLinkService.start(context,videoId,0);
            }
        }
        return true;
    }

    private boolean checkVideoId(Intent src,Context context) {
        String link = src.getStringExtra(Intent.EXTRA_TEXT);
        if (link == null) {
            return false;
        }

        // Play via Youtube Link
        try {
            return startPlay(context,Uri.parse(link));
        } catch (Exception e) {
            return true;
        }
    }

    private boolean play(Intent src,Context context) {
        return startPlay(context,src.getData());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish runs right after the hand-off, whatever handleIntent returned, so the activity
        // never stays open.
        handleIntent(this,getIntent());
        finish();
    }
}
