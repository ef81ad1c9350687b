/*
 * Holds static helpers shared across the app; they keep no state of their own and read only their
 * arguments, platform state or the one preference nightMode flips. Each YouTube URL builder goes
 * through api, which joins the host, service and version prefixes from video_ApiConfig with the
 * resource path and adds the key as the first query parameter. The builders then append their own
 * parameters.
 */
package com.lannotra.youtubemusic.playonlinevideos.util_pvz;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens, adapters and services: screen sizes, network and service
 * state, assets, dates, night mode and the YouTube Data API request URLs.
 */
public class video_Developer {

    /**
     * Tag for the error logged when an asset cannot be read.
     */
    private static final String TAG = "Developer";
    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * Puts back what the item animators change, so a recycled view shows at its normal size.
     */
    public static void clear(View v) {
        v.setAlpha(1);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setRotation(0);
        v.setRotationX(0);
        v.setRotationY(0);
        // The view's property animator is reused for later animations, so its interpolator and
        // delay are reset too.
        v.animate().setInterpolator(null).setStartDelay(0);
    }

    /**
     * Shows an API date such as "2026-12-01T10:00:00Z" as a date in the resources' locale. A text
     * that is not such a date comes back as it is.
     */
    public static String convertDate(String date, Resources resources) {
        // Nineteen characters is the length of yyyy-MM-ddTHH:mm:ss. Shorter text and null are
        // returned unchanged, and any suffix, such as a fraction or zone marker, is cut off before
        // parsing.
        if (date == null || date.length() < 19) return date;
        SimpleDateFormat api = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // The API time is read as UTC, but the output formatter uses the device's default time
        // zone, so a time near midnight UTC can show as the day before or after.
        api.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return DateFormat.getDateInstance(DateFormat.MEDIUM, resources.getConfiguration().locale)
                    .format(api.parse(date.substring(0, 19)));
        } catch (ParseException e) {
            // Text that does not parse is returned as given rather than failing.
            return date;
        }
    }

    public static void debugMsg(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Device and app details put in the body of a feedback mail.
     */
    public static String deviceInfo(Context context) {
        String version = "";
        try {
            // If the package cannot be found, the version stays empty and the rest of the text is
            // still built.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "\n\n-----\nApp version: " + version
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nLanguage: " + Locale.getDefault();
    }

    /**
     * The whole text of a bundled asset, or null when it cannot be read.
     */
    public static String getAssets(Resources resources, String name) {
        try {
            InputStream in = resources.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            in.close();
            // Bytes are decoded as UTF-8 only after the whole asset is read, so a multibyte
            // character split across two 4096-byte chunks still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "asset " + name, e);
            return null;
        }
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightScreen(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension by name. Where it is absent, the id is 0 and the
        // height is reported as 0. The value is the resource size and does not say whether a bar
        // is actually shown.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static float px2dp(Context context, float px) {
        // Example: 300 px at density 2.0 gives 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The height of a 16:9 picture of the given width.
     */
    public static float heightFor16x9(float width) {
        // Example: a width of 320 gives 180.
        return width * 9 / 16;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isRunningService(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by class name among the running services the platform reports; on newer platform
        // releases that list holds only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flips "setting_dark_mode" in SETTING_PRES and shows the activity in the new mode.
     */
    public static void nightMode(Activity activity) {
        SharedPreferences setting = activity.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        // Reads the current flag and flips it, so with the default false the first call turns dark
        // mode on.
        boolean dark = !setting.getBoolean("setting_dark_mode", false);
        setting.edit().putBoolean("setting_dark_mode", dark).apply();
        // Sets the process-wide default so later activities follow it; recreate makes this
        // activity redraw in the new mode at once.
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        activity.recreate();
    }

    private static Uri.Builder api(String path) {
        // Example: api("videos") gives the host followed by youtube/v3/videos, with key as the
        // first query parameter.
        return Uri.parse(video_ApiConfig.G_API + video_ApiConfig.TYPE + video_ApiConfig.VERSION + path).buildUpon()
                .appendQueryParameter("key", API_KEY);
    }

    /**
     * One page of a playlist's items.
     */
    public static String getVideos(String playlistId, String regionCode, int maxResults) {
        // Passes a null page token, which the four-argument form leaves out, so this asks for the
        // first page.
        return getVideos(playlistId, regionCode, maxResults, null);
    }

    public static String getVideos(String playlistId, String regionCode, int maxResults, String pageToken) {
        Uri.Builder url = api("playlistItems")
                .appendQueryParameter("part", video_ApiConfig.CONTENT + "," + video_ApiConfig.CONTENTDETAILS)
                .appendQueryParameter("playlistId", playlistId)
                .appendQueryParameter("maxResults", String.valueOf(maxResults));
        // A null region or page token is left out of the URL rather than sent empty; a page token
        // from an earlier response asks for the next page.
        if (regionCode != null) url.appendQueryParameter("regionCode", regionCode);
        if (pageToken != null) url.appendQueryParameter("pageToken", pageToken);
        return url.build().toString();
    }

    /**
     * Videos related to the given one.
     */
    public static String getSuggestVideos(String videoId, String regionCode, int maxResults) {
        // Searches only for videos related to videoId and asks for the snippet part alone.
        return api("search")
                .appendQueryParameter("part", video_ApiConfig.CONTENT)
                .appendQueryParameter("type", "video")
                .appendQueryParameter("relatedToVideoId", videoId)
                .appendQueryParameter("regionCode", regionCode)
                .appendQueryParameter("maxResults", String.valueOf(maxResults))
                .build().toString();
    }

    /**
     * The snippet and statistics of one video.
     */
    public static String getVideoInfo(String videoId) {
        // Asks for the snippet, contentDetails and statistics parts of the one id.
        return api("videos")
                .appendQueryParameter("part", video_ApiConfig.CONTENT + "," + video_ApiConfig.CONTENTDETAILS + ",statistics")
                .appendQueryParameter("id", videoId)
                .build().toString();
    }
}
