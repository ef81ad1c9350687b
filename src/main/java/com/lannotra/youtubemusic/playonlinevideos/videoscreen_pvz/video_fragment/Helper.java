package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.video_fragment;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process lookups for the player service.
 */
public class Helper {

    /**
     * True when a running process of this user has the given name.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
