/*
 * Maps a song chart response whose songs list lives under data. Names, artist and thumbnail are
 * plain strings here, not label objects or thumbnail sets.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_temp;

import java.util.List;

/**
 * Zing song chart: {"data": {"songs": [{"name", "artist", "thumbnail", "album": {"name"}}]}};
 * a song may come without an album.
 */
public class video_Zing {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SongsBean> songs;

        public List<SongsBean> getSongs() {
            return songs;
        }

        public static class SongsBean {
            private String name;
            private String artist;
            /**
             * A single url string, unlike the nested YouTube thumbnails.
             */
            private String thumbnail;
            /**
             * Null when the song has no album, so check it before calling getName.
             */
            private AlbumBean album;

            public String getName() {
                return name;
            }

            public String getArtist() {
                return artist;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public AlbumBean getAlbum() {
                return album;
            }

            public static class AlbumBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
