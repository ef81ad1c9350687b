/*
 * Holds the parsed genres asset. A genre's name and picture come from
 * getGenres().get(i).getSnippet(), and its title and thumbnails are read from there.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_genre;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_thumb.VideoThumbnails;

import java.util.List;

/**
 * The bundled genres asset (genres-info.json):
 * {"genres": [{"snippet": {"title", "thumbnails": {"high": {"url"}}}}]}.
 */
public class AppTempGenres {
    private List<GenresBean> genres;

    public List<GenresBean> getGenres() {
        return genres;
    }

    public static class GenresBean {
        private SnippetBean snippet;

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class SnippetBean {
            private String title;
            /**
             * Uses the shared YouTube thumbnails type, so the "high" url is read through it like
             * any video thumbnail.
             */
            private VideoThumbnails thumbnails;

            public String getTitle() {
                return title;
            }

            public VideoThumbnails getThumbnails() {
                return thumbnails;
            }
        }
    }
}
