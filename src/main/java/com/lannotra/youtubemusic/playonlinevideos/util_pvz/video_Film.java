package com.lannotra.youtubemusic.playonlinevideos.util_pvz;

import java.util.List;

/**
 * Film list: the bare JSON array of {"tubeId", "filmName", "linkThumb"} that video_LoadFilm wraps
 * as "listfilm".
 */
public class video_Film {
    private List<FilmBean> listfilm;

    public List<FilmBean> getListfilm() {
        return listfilm;
    }

    public static class FilmBean {
        private String tubeId;
        private String filmName;
        private String linkThumb;

        public String getTubeId() {
            return tubeId;
        }

        public String getFilmName() {
            return filmName;
        }

        public String getLinkThumb() {
            return linkThumb;
        }
    }
}
