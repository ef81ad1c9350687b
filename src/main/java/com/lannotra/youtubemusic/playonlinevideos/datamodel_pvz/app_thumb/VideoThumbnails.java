/*
 * Gson target for a thumbnail set with default, medium and high entries, where any key missing
 * from the JSON leaves its field null.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb;

import com.google.gson.annotations.SerializedName;

public class VideoThumbnails {
    /**
     * default is a Java keyword, so the JSON key "default" is mapped onto the field defaultX.
     */
    @SerializedName("default")
    private Apps_DefaultResource defaultX;

    private VideoMediumResource medium;
    private Video_HighResource high;
    public Apps_DefaultResource getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(Apps_DefaultResource defaultX) {
        this.defaultX = defaultX;
    }

    public VideoMediumResource getMedium() {
        return medium;
    }

    public void setMedium(VideoMediumResource medium) {
        this.medium = medium;
    }

    public Video_HighResource getHigh() {
        return high;
    }

    public void setHigh(Video_HighResource high) {
        this.high = high;
    }
}
