/*
 * Holds the parsed channel list asset. Each entry gives a channel name and the thumbnail url shown
 * with it.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import java.util.List;

/**
 * The bundled channel list asset (channel-<lang_code>.json): {"topVideoChannel": [{"name", "thumb"}]}.
 */
public class youtube_Channel {
    private List<ChannelBean> topVideoChannel;

    public List<ChannelBean> getTopVideoChannel() {
        return topVideoChannel;
    }

    public static class ChannelBean {
        private String name;
        /**
         * A single url string, not a thumbnails object.
         */
        private String thumb;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
