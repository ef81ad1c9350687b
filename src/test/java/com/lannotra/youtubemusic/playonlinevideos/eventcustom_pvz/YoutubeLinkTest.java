/*
 * Tests that YoutubeLink_app reads a video id from VIEW links, shared text and "Play_GCM" intents,
 * starts YoutubevideoLinkService with it and finishes itself. They also test that the link service
 * then starts the playback service with a video list, or shows a toast when the lookup finds
 * nothing. ParcellingContext makes each started service intent a parceled copy, so the intents
 * seen here match what the receiving service would get.
 */
package com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.content.ComponentName;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.YoutubevideoLinkService;
import com.lannotra.youtubemusic.playonlinevideos.onlinestreamservicemusic_pvz.video_PlayBackService_video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import youtubeapi.YouTubeApiStandIn;

/**
 * Job 16: YouTube links open in the floating player through YoutubevideoLinkService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YoutubeLinkTest.ParcellingContext.class)
public class YoutubeLinkTest {

    /** Sends service intents through a parcel as a device does, so later changes of the sender's list do not reach them. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class ParcellingContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // Writes the intent, rewinds to position 0 so it can be read back, and recycles the
            // parcel only after the copy is made.
            Parcel parcel = Parcel.obtain();
            service.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // Without this class loader, VideoBean_id items in the copy's extras could not be
            // unparceled.
            copy.setExtrasClassLoader(VideoBean_id.class.getClassLoader());
            return super.startService(copy);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the link screen with the intent and returns the id it asked the link service for. */
    private String open(Intent intent) {
        // Only create runs: the activity must hand off the id and finish inside onCreate.
        YoutubeLink_app activity = Robolectric.buildActivity(YoutubeLink_app.class, intent).create().get();
        assertTrue(activity.isFinishing());
        // Takes the next started service from the queue, or returns null when the activity started
        // none.
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getStringExtra("YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID");
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    @Test
    public void watchLinkFetchesTheVideoAndPlaysIt() throws InterruptedException {
        // Only this test needs the link lookup, so only it starts the shared instance.
        YouTubeApiStandIn.startShared();
        assertEquals("hL0cean02bB", open(view("https://www.youtube.com/watch?v=hL0cean02bB")));
        Intent play = fetch("hL0cean02bB");
        assertEquals(video_PlayBackService_video.ACTION_PLAY, play.getAction());
        ArrayList<VideoBean_id> list = play.getParcelableArrayListExtra("VIDEO_LIST");
        assertEquals("Paper Planes - The Lanterns", list.get(0).getVideoTitle());
        // A single video is played without a playlist extra.
        assertNull(play.getStringExtra("VIDEO_PLAYLIST"));

        // a removed or private video: the lookup finds no item
        assertNull(fetch("gone0000000"));
        // The failed lookup shows the "Get Video Error" toast instead of starting playback.
        assertEquals("Get Video Error", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the link service for the id; returns the service it started, or null after a toast. */
    private Intent fetch(String id) throws InterruptedException {
        Intent link = YoutubevideoLinkService.startIntent(app, id, 0);
        // onHandleIntent runs directly on the test thread. Its result arrives through the main
        // looper, so the loop below idles the looper and polls for it.
        Robolectric.buildIntentService(YoutubevideoLinkService.class, link).create().get().onHandleIntent(link);
        Intent play = null;
        // Stops at the first started service, the first toast, or after 200 rounds of 25 ms, about
        // 5 s.
        for (int i = 0; i < 200 && play == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            play = shadowOf(app).getNextStartedService();
        }
        return play;
    }

    @Test
    public void shortSharedAndPushedLinksGiveTheId() {
        // The id is read from the youtu.be path, from watch?v= in shared text on the m.youtube
        // host, and from the video_id extra of a "Play_GCM" intent.
        assertEquals("abc", open(view("https://youtu.be/abc")));
        assertEquals("def", open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://m.youtube.com/watch?v=def")));
        assertEquals("ghi", open(new Intent("Play_GCM").putExtra("video_id", "ghi")));
    }

    @Test
    public void linkWithoutIdOrFromAnotherHostPlaysNothing() {
        // No v parameter, an empty short path, a host other than YouTube, and intents missing
        // their extras: the activity still finishes but starts no service.
        assertNull(open(view("https://www.youtube.com/watch")));
        assertNull(open(view("https://youtu.be/")));
        assertNull(open(view("https://vimeo.com/watch?v=abc")));
        assertNull(open(new Intent("Play_GCM")));
        assertNull(open(new Intent(Intent.ACTION_SEND)));
    }
}
