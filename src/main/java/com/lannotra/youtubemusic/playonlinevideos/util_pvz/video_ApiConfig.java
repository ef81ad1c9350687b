package com.lannotra.youtubemusic.playonlinevideos.util_pvz;

public class video_ApiConfig {
    /**
     * Each piece ends in "/", so G_API + TYPE + VERSION join directly. The system property
     * "youtube.api.host" points the app at another server, such as the API stand-in.
     */
    public static final String G_API = System.getProperty("youtube.api.host", "https://www.googleapis.com/");
    public static final String TYPE = "youtube/";//tên youtube
    public static final String VERSION = "v3/";//api version

    public static final String CONTENT = "snippet";
    public static final String CONTENTDETAILS  = "contentDetails";
}
