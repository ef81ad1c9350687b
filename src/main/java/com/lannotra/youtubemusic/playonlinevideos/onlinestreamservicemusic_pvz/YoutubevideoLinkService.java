/*
 * Turns a video id carried in an intent into playback. onHandleIntent reads the id extra and, when
 * it is present, posts work to the main thread that sends an HTTP GET to the URL built by
 * video_Developer.getVideoInfo. LoadVideoJson parses the JSON body into VideoJson_data with Gson.
 * From the first returned item, a one-entry VideoBean_id list is built and passed to
 * video_PlayBackService_video.playVideoFromPlayList. Callers go through start or startIntent,
 * which fill the same extras this service reads back.
 */
package com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.lannotra.youtubemusic.playonlinevideos.apptask_pvz.LoadVideoJson;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoJson_data;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Developer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class YoutubevideoLinkService extends IntentService {
    /**
     * A single Intent is kept for the process and reused by startIntent; each call overwrites its
     * two extras, so all callers share and change the same object.
     */
    private static Intent intent;

    /**
     * IntentService uses this name for its worker thread.
     */
    public YoutubevideoLinkService (){
        super("YoutubeLinkService");
    }



    @Override
    public void onHandleIntent(Intent intent) {
        // onHandleIntent runs on the IntentService worker thread; a null intent or a missing extra
        // gives a null id.
        final String videoId = getVideoId(intent);
        if (videoId == null) {
            Toast.makeText(this, "Get Video Error", Toast.LENGTH_LONG).show();
        } else {
            // The request is posted to the main looper, so the OkHttpUtils call is made from the
            // UI thread rather than the worker thread.
            Handler mMainThread = new Handler(Looper.getMainLooper());
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    GsonBuilder gsonb = new GsonBuilder();
                    gsonb.setPrettyPrinting().serializeNulls();
                    OkHttpUtils.
                            get().
                            url(video_Developer.getVideoInfo(videoId)).
                            build().

                            execute(new LoadVideoJson<VideoJson_data>(gsonb.create(), VideoJson_data.class) {

                                @Override
                                public void onResponse(VideoJson_data response, int id) {
                                    // Only the first item of the response is used; a removed or
                                    // private video gives none.
                                    if (response.getItems().isEmpty()) {
                                        Toast.makeText(YoutubevideoLinkService.this.getApplicationContext(), "Get Video Error", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // For example, a response with three items still plays only
                                    // items[0], using its snippet fields and its high thumbnail
                                    // URL.
                                    VideoJson_data.ItemsBean it = response.getItems().get(0);
                                    ArrayList<VideoBean_id> videos = new ArrayList<>();
                                    video_Developer.debugMsg(it.getId()
                                            , it.getSnippet().getTitle());
                                    videos.add(0, new VideoBean_id(it.getId(), it.getSnippet().getTitle()
                                            , it.getSnippet().getDescription()
                                            , it.getSnippet().getThumbnails().getHigh().getUrl(),
                                            it.getSnippet().getChannelTitle(),"0:0",
                                            it.getSnippet().getPublishedAt(), 0L));
                                    // Index 0 points at the only entry in the list just built.
                                    video_PlayBackService_video.playVideoFromPlayList(YoutubevideoLinkService.this.getApplicationContext(), null, videos, 0);

                                    videos.clear();
                                }


                            });
                }
            });
        }
    }


    /**
     * Returns null for a null intent or when the id extra was never set.
     */
    private String getVideoId(Intent intent) {
        if (intent == null) {
            return null;
        } else {
            return intent.getStringExtra(EXTRA_YOUTUBE_VIDEO_ID);
        }
    }

    /**
     * Returns 0 when the intent or the start-time extra is absent.
     */
    private long getTime(Intent intent) {
        if (intent == null) {
            return 0;
        } else {
            return intent.getLongExtra(EXTRA_START_TIME, 0);
        }
    }

    /**
     * These keys are shared by startIntent and the readers above; both sides must use the same
     * strings.
     */
    private static final String EXTRA_YOUTUBE_VIDEO_ID = "YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID";
    private static final String EXTRA_START_TIME = "YouTubeLinkService.Extras.EXTRA_START_TIME";


    /**
     * Only the context passed on the first call sets the target component; later calls only
     * replace the id and the start time.
     */
    public static Intent startIntent(Context mContext, String videoId, long startTime) {
        if (intent == null) {
            intent = new Intent(mContext, YoutubevideoLinkService.class);
        }
        intent.putExtra(EXTRA_YOUTUBE_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_START_TIME, startTime);
        return intent;
    }

    /**
     * A convenience wrapper that starts the service with the prepared intent; IntentService queues
     * repeated starts and handles them one at a time.
     */
    public static void start(Context mContext, String videoId, long startTime) {
        mContext.startService(startIntent(mContext, videoId, startTime));
    }
}
