package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.youtubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.youtubemusic.playonlinevideos.R;
import com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz.YouTubeListener_app;

/**
 * Controls laid over the PlayerView (view_player_control): one control per listener the playback
 * service sets, and a play/pause control of its own. A tap outside the controls shows or hides
 * them. It tracks whether the player is ready and whether it plays.
 */
public class PlayerControlView extends FrameLayout {

    /**
     * True while the player plays (state 1), false once it pauses or ends.
     */
    public static boolean isPlaying = false;
    private static final int AUTO_HIDE_DELAY = 3000;

    private PlayerView player;
    private boolean ready;
    private boolean autoHide;
    private View panel;
    private ImageView playPause;
    private ImageView queue;
    private TextView shuffle;
    private final Runnable hidePanel = new Runnable() {
        @Override
        public void run() {
            panel.setVisibility(GONE);
        }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_player_control, this);
        panel = findViewById(R.id.player_control_panel);
        playPause = findViewById(R.id.player_control_play_pause);
        queue = findViewById(R.id.player_control_queue);
        shuffle = findViewById(R.id.player_control_shuffle);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pauseVideo();
                } else {
                    playVideo();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControlsVisibility();
            }
        });
    }

    public void setPlayer(PlayerView player) {
        this.player = player;
    }

    /**
     * Loads the player page, or takes it over if loaded, and passes its callbacks on to the
     * listener, after noting the play state here. With autoHide the controls hide themselves 3 s
     * after being shown.
     */
    public void initialize(final YouTubeListener_app listener, boolean autoHide) {
        this.autoHide = autoHide;
        ready = false;
        player.initialize(new YouTubeListener_app() {
            @Override
            public void onReady() {
                listener.onReady();
            }

            @Override
            public void onVideoTitle(String title) {
                listener.onVideoTitle(title);
            }

            @Override
            public void onStateChange(int state) {
                if (state == 1) {
                    isPlaying = true;
                    playPause.setImageResource(android.R.drawable.ic_media_pause);
                } else if (state == 2 || state == 0) {
                    isPlaying = false;
                    playPause.setImageResource(android.R.drawable.ic_media_play);
                }
                listener.onStateChange(state);
            }
        });
    }

    /**
     * True once the page is ready and a video was loaded to play since the last initialize, so the
     * listener in place handles the player and later videos can be loaded straight away.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Loads and plays the video from the given second.
     */
    public void loadVideo(String videoId, long time) {
        ready = true;
        player.loadVideo(videoId, time);
    }

    /**
     * Prepares the video without playing it.
     */
    public void cueVideo(String videoId, long time) {
        player.cueVideo(videoId, time);
    }

    public void playVideo() {
        player.play();
    }

    public void pauseVideo() {
        player.pause();
    }

    public void changeQueueIcon(int drawable) {
        queue.setImageResource(drawable);
    }

    public void changeQueueMod(int color) {
        queue.setColorFilter(getResources().getColor(color));
    }

    public void changeShuffMod(int color) {
        shuffle.setTextColor(getResources().getColor(color));
    }

    public void toggleControlsVisibility() {
        removeCallbacks(hidePanel);
        if (panel.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
        } else {
            panel.setVisibility(VISIBLE);
            if (autoHide) {
                postDelayed(hidePanel, AUTO_HIDE_DELAY);
            }
        }
    }

    /**
     * Forgets the player's state when the service ends.
     */
    public void release() {
        removeCallbacks(hidePanel);
        ready = false;
        isPlaying = false;
    }

    public void setBackLargePlayerListener(OnClickListener listener) {
        findViewById(R.id.player_control_back).setOnClickListener(listener);
    }

    public void setCloseWindowListener(OnClickListener listener) {
        findViewById(R.id.player_control_close).setOnClickListener(listener);
    }

    public void setFullScreenListener(OnClickListener listener) {
        findViewById(R.id.player_control_full_screen).setOnClickListener(listener);
    }

    public void setLaunchAppListener(OnClickListener listener) {
        findViewById(R.id.player_control_launch_app).setOnClickListener(listener);
    }

    public void setPlayerOptionListener(OnClickListener listener) {
        findViewById(R.id.player_control_option).setOnClickListener(listener);
    }

    public void setSkipPreviousListener(OnClickListener listener) {
        findViewById(R.id.player_control_previous).setOnClickListener(listener);
    }

    public void setSkipNextListener(OnClickListener listener) {
        findViewById(R.id.player_control_next).setOnClickListener(listener);
    }

    public void setPlayQueueListener(OnClickListener listener) {
        queue.setOnClickListener(listener);
    }

    public void setPlayShuffListener(OnClickListener listener) {
        shuffle.setOnClickListener(listener);
    }

    public void setSaveEnergyListener(OnClickListener listener) {
        findViewById(R.id.player_control_save_energy).setOnClickListener(listener);
    }
}
