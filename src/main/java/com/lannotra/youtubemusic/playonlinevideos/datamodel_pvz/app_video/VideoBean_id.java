/*
 * Holds one video entry as a Parcelable bean and builds lists of such beans from six response
 * models: a playlist, a search result, an activity feed, a film list, and the video_Zing and
 * Video_Itune feeds. Each getListFromResource overload walks its source's items and pulls out id,
 * title, description, thumbnail and channel text. It fixes duration at "00:00" and view count at
 * 0, then passes everything to the eight-argument constructor. Beans are written by writeToParcel
 * and rebuilt by the Parcel constructor, which must read fields in the order they are written.
 * Identity for equals and hashCode is the video id alone.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.ActiveYoutubeVideo;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.SearchVideo_youtube;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_temp.Video_Itune;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_temp.video_Zing;
import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.video_PlayListVideo;
import com.lannotra.youtubemusic.playonlinevideos.util_pvz.video_Film;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VideoBean_id implements Parcelable {

    private String videoId;
    private String videoTitle;
    private String videoDescript;
    private String videoThumb;
    private String channelTitle;
    /**
     * Kept as text; every list builder below sets it to "00:00".
     */
    private String duration;
    /**
     * Stored as a long and parcelled with writeLong; every list builder below sets it to 0.
     */
    private long viewCount;
    /**
     * Holds either the source's own publish string or, for film, video_Zing and Video_Itune
     * entries, the local time the list was built, in the pattern yyyy-MM-dd HH:mm:ss.SSS.
     */
    private String publishedAt;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Empty after the eight-argument constructor; only the one-argument constructor or setType
     * fills it. It is parcelled fourth, between description and thumbnail.
     */
    private String type;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoDescript(String videoDescript) {
        this.videoDescript = videoDescript;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * The parameter order puts publishedAt before viewCount, the reverse of the field order, and
     * every caller below passes (…, duration, published, viewCount) to match. type starts empty
     * and stt starts at 0.
     */
    public VideoBean_id(String videoId, String videoTitle, String videoDescript,
                        String videoThumb, String channelTitle, String duration,
                        String publishedAt, long viewCount) {

        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoDescript = videoDescript;
        this.videoThumb = videoThumb;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.viewCount = viewCount;
        this.publishedAt = publishedAt;
        this.type = "";
        this.stt = 0;
    }

    /**
     * Builds a bean that carries only a type. Every string field is empty rather than null, and
     * viewCount and stt are 0, so its getters return no null until a setter stores one.
     */
    public VideoBean_id(String type) {
        this.type = type;
        videoId = "";
        videoTitle = "";
        videoDescript = "";
        videoThumb = "";
        channelTitle = "";
        duration = "";
        viewCount = 0;
        publishedAt = "";
        stt = 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title, description, type, thumbnail,
     * channel, duration, published, then the long view count and the int stt. Adding or moving a
     * field needs the same change in both places, or every later value is read from the wrong
     * slot.
     */
    public VideoBean_id(Parcel in) {
        videoId = in.readString();
        videoTitle = in.readString();
        videoDescript = in.readString();
        type = in.readString();
        videoThumb = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        publishedAt = in.readString();
        viewCount = in.readLong();
        stt = in.readInt();
    }

    /**
     * Lets Android rebuild a bean from a Parcel through the Parcel constructor, or allocate an
     * empty array of the requested size.
     */
    public static final Creator<VideoBean_id> CREATOR = new Creator<VideoBean_id>() {
        @Override
        public VideoBean_id createFromParcel(Parcel parcel) {
            return new VideoBean_id(parcel);
        }

        @Override
        public VideoBean_id[] newArray(int size) {
            return new VideoBean_id[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(videoId);
        parcel.writeString(videoTitle);
        parcel.writeString(videoDescript);
        parcel.writeString(type);
        parcel.writeString(videoThumb);
        parcel.writeString(channelTitle);
        parcel.writeString(duration);
        parcel.writeString(publishedAt);
        parcel.writeLong(viewCount);
        parcel.writeInt(stt);
    }

    public String getVideoDescript() {
        return videoDescript;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getDuration() {
        return duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    /**
     * Converts playlist items and skips any item whose snippet is null. The id comes from the
     * snippet's resourceId. The thumbnail uses the medium URL, and falls back to the high URL only
     * when medium is null. The items are copied into a fresh list before the loop.
     */
    public static ArrayList<VideoBean_id> getListFromResource(video_PlayListVideo playListVideo) {
        ArrayList<VideoItem_list> mResource = new ArrayList<>(playListVideo.getItems());
        ArrayList<VideoBean_id> list = new ArrayList<>();
        String videoId;
        String videoTitle;
        String videoDescript;
        String videoThumb;
        String channelTitle;
        String duration;
        String published;
        long viewCount;

        VideoSnippet_data snippet;
        for (VideoItem_list video : mResource) {
            snippet = video.getSnippet();
            if (snippet != null) {
                videoId = snippet.getResourceId().getVideoId();
                videoTitle = snippet.getTitle();
                videoDescript = snippet.getDescription();
                videoThumb = snippet.getThumbnails().getMedium() != null ?
                        snippet.getThumbnails().getMedium().getUrl() :
                        snippet.getThumbnails().getHigh().getUrl();
                channelTitle = snippet.getChannelTitle();
                // The playlist data gives no length or count here, so duration and viewCount get
                // the same fixed defaults as every other overload.
                duration = "00:00";
                viewCount = 0;
                published = snippet.getPublishedAt();
                VideoBean_id item = new VideoBean_id(videoId, videoTitle, videoDescript,
                        videoThumb, channelTitle, duration, published, viewCount);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Applies the same mapping to search results, but the id comes from the item's own id object
     * rather than from the snippet, and items are not checked for a null snippet.
     */
    public static ArrayList<VideoBean_id> getListFromResource(SearchVideo_youtube playListVideo) {
        ArrayList<SearchVideo_youtube.ItemsBean> mResource = new ArrayList<>(playListVideo.getItems());
        ArrayList<VideoBean_id> list = new ArrayList<>();
        String videoId;
        String videoTitle;
        String videoDescript;
        String videoThumb;
        String channelTitle;
        String duration;
        String published;
        long viewCount;

        SearchVideo_youtube.ItemsBean.SnippetBean snippet;
        for (SearchVideo_youtube.ItemsBean video : mResource) {
            snippet = video.getSnippet();
            videoId = video.getId().getVideoId();
            videoTitle = snippet.getTitle();
            videoDescript = snippet.getDescription();
            videoThumb = snippet.getThumbnails().getMedium() != null ?
                    snippet.getThumbnails().getMedium().getUrl() :
                    snippet.getThumbnails().getHigh().getUrl();
            channelTitle = snippet.getChannelTitle();
            duration = "00:00";
            viewCount = 0;
            published = snippet.getPublishedAt();
            VideoBean_id item = new VideoBean_id(videoId, videoTitle, videoDescript,
                    videoThumb, channelTitle, duration, published, viewCount);
            list.add(item);
        }
        return list;
    }

    /**
     * Activity items take their id from contentDetails.bulletin.resourceId, so each item must
     * carry a bulletin entry. Snippet fields and the thumbnail fallback work as in the other
     * overloads.
     */
    public static ArrayList<VideoBean_id> getListFromResource(ActiveYoutubeVideo playListVideo) {
        ArrayList<ActiveYoutubeVideo.ItemsBean> mResource = new ArrayList<>(playListVideo.getItems());
        ArrayList<VideoBean_id> list = new ArrayList<>();
        String videoId;
        String videoTitle;
        String videoDescript;
        String videoThumb;
        String channelTitle;
        String duration;
        String published;
        long viewCount;

        ActiveYoutubeVideo.ItemsBean.SnippetBean snippet;
        ActiveYoutubeVideo.ItemsBean.ContentDetailsBean contentDetailsBean;
        for (ActiveYoutubeVideo.ItemsBean video : mResource) {
            snippet = video.getSnippet();
            contentDetailsBean = video.getContentDetails();
            videoId = contentDetailsBean.getBulletin().getResourceId().getVideoId();
            videoTitle = snippet.getTitle();
            videoDescript = snippet.getDescription();
            videoThumb = snippet.getThumbnails().getMedium() != null ?
                    snippet.getThumbnails().getMedium().getUrl() :
                    snippet.getThumbnails().getHigh().getUrl();
            channelTitle = snippet.getChannelTitle();
            duration = "00:00";
            viewCount = 0;
            published = snippet.getPublishedAt();
            VideoBean_id item = new VideoBean_id(videoId, videoTitle, videoDescript,
                    videoThumb, channelTitle, duration, published, viewCount);
            list.add(item);
        }
        return list;
    }

    /**
     * The only overload that checks its argument: a null input returns null rather than an empty
     * list, so callers must test for null.
     */
    public static ArrayList<VideoBean_id> getListFromResource(video_Film playListVideo) {
        if (playListVideo == null)
            return null;
        ArrayList<video_Film.FilmBean> mResource = new ArrayList<>(playListVideo.getListfilm());

        ArrayList<VideoBean_id> list = new ArrayList<>();
        String videoId;
        String videoTitle;
        String videoDescript;
        String videoThumb;
        String channelTitle;
        String duration;
        String published;
        long viewCount;

        // Formatted once per call, so every bean in one returned list shares the same published
        // string, down to the millisecond.
        String currentDateTimeString = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.US)).format(new Date());
        for (video_Film.FilmBean video : mResource) {
            videoId = video.getTubeId();
            videoTitle = video.getFilmName();
            // Description and channel both get the fixed text "Youtube Film", since a film entry
            // supplies only an id, a name and a thumbnail.
            videoDescript = "Youtube Film";
            videoThumb = video.getLinkThumb();
            channelTitle = "Youtube Film";
            duration = "00:00";
            viewCount = 0;
            published = currentDateTimeString;
            VideoBean_id item = new VideoBean_id(videoId, videoTitle, videoDescript,
                    videoThumb, channelTitle, duration, published, viewCount);
            list.add(item);
        }
        return list;
    }

    /**
     * video_Zing songs supply no video id, so each bean gets a null id. Because equals compares
     * ids, all these beans equal one another and share hash 0.
     */
    public static ArrayList<VideoBean_id> getListFromResource(video_Zing playListVideo) {
        ArrayList<video_Zing.DataBean.SongsBean> mResource = new ArrayList<>(playListVideo.getData().getSongs());
        ArrayList<VideoBean_id> list = new ArrayList<>();
        String videoId;
        String videoTitle;
        video_Zing.DataBean.SongsBean.AlbumBean album;
        String videoDescript;
        String videoThumb;
        String channelTitle;
        String duration;
        String published;
        long viewCount;

        String currentDateTimeString = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.US)).format(new Date());
        for (video_Zing.DataBean.SongsBean video : mResource) {
            videoId = null;
            videoTitle = video.getName();
            album = video.getAlbum();
            videoDescript = video.getArtist();
            videoThumb = video.getThumbnail();
            // Channel falls back to an empty string when a song has no album; the artist name goes
            // into the description.
            channelTitle = album != null ? album.getName() : "";
            duration = "00:00";
            viewCount = 0;
            published = currentDateTimeString;
            VideoBean_id item = new VideoBean_id(videoId, videoTitle, videoDescript,
                    videoThumb, channelTitle, duration, published, viewCount);
            list.add(item);
        }
        return list;
    }

    /**
     * Video_Itune entries put the collection name into the id field and the entry name into the
     * title. The thumbnail is the third image, so each entry needs at least three images or get(2)
     * throws IndexOutOfBoundsException.
     */
    public static ArrayList<VideoBean_id> getListFromResource(Video_Itune playListVideo) {
        ArrayList<Video_Itune.FeedBean.EntryBean> mResource = new ArrayList<>(playListVideo.getFeed().getEntry());
        ArrayList<VideoBean_id> list = new ArrayList<>();
        String videoId;
        String videoTitle;
        String videoDescript;
        String videoThumb;
        String channelTitle;
        String duration;
        String published;
        long viewCount;

        String currentDateTimeString = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.US)).format(new Date());
        for (Video_Itune.FeedBean.EntryBean video : mResource) {
            videoId = video.getCollection().getName().getLabel();
            videoTitle = video.getName().getLabel();
            videoDescript = video.getArtist().getLabel();
            videoThumb = video.getImage().get(2).getLabel();
            channelTitle = video.getTitle().getLabel();
            duration = "00:00";
            viewCount = 0;
            published = currentDateTimeString;
            VideoBean_id item = new VideoBean_id(videoId, videoTitle, videoDescript,
                    videoThumb, channelTitle, duration, published, viewCount);
            list.add(item);
        }
        return list;
    }

    /**
     * Two beans are equal when their videoId strings match (two null ids match too); all other
     * fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        VideoBean_id other = (VideoBean_id) obj;
        return TextUtils.equals(this.videoId, other.videoId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating two null ids as equal, so equal
        // beans always land in the same hash bucket.
        return videoId == null ? 0 : videoId.hashCode();
    }

    public int getStt() {
        return stt;
    }

    public void setStt(int stt) {
        this.stt = stt;
    }

    /**
     * An int carried alongside the video data and changed only through setStt. It is parcelled
     * last as an int, and both value constructors set it to 0.
     */
    private int stt;
}
