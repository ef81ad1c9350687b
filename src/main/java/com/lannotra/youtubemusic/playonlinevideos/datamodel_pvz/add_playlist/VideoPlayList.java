/*
 * Holds one media playlist's fields and a selection flag, and lets Android pass it between
 * components as a Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel stores values without names. CREATOR is what the platform uses to rebuild
 * single instances and arrays.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.add_playlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to contain media playlist's data.
 */

public class VideoPlayList implements Parcelable {

    /**
     * id and count are written first as longs. idCode is read and written through getPlaylistId
     * and setPlaylistId, not under its own name.
     */
    private long id, count;
    private String idCode, title, cate, tag, description, publishedAt, thumbnail;
    /**
     * None of the full constructor's arguments sets this flag: it starts false there and travels
     * through a Parcel as an int.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public VideoPlayList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs, seven strings, then
     * an int for the flag, where any non-zero value means selected.
     */
    protected VideoPlayList(Parcel in) {
        id = in.readLong();
        count = in.readLong();
        idCode = in.readString();
        title = in.readString();
        cate = in.readString();
        tag = in.readString();
        description = in.readString();
        publishedAt = in.readString();
        thumbnail = in.readString();
        isSelected = in.readInt() != 0;
    }

    public VideoPlayList(long id, long count, String idCode, String title, String cate, String tag, String description,
                         String publishedAt, String thumbnail) {
        this.id = id;
        this.count = count;
        this.idCode = idCode;
        this.title = title;
        this.cate = cate;
        this.tag = tag;
        this.description = description;
        this.publishedAt = publishedAt;
        this.thumbnail = thumbnail;
        this.isSelected = false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(count);
        dest.writeString(idCode);
        dest.writeString(title);
        dest.writeString(cate);
        dest.writeString(tag);
        dest.writeString(description);
        dest.writeString(publishedAt);
        dest.writeString(thumbnail);
        // The flag is written as 1 for true and 0 for false, matching the non-zero check in the
        // Parcel constructor.
        dest.writeInt(isSelected?1:0);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable: createFromParcel defers to the protected constructor, and newArray
     * allocates an empty array of the given size.
     */
    public static final Creator<VideoPlayList> CREATOR = new Creator<VideoPlayList>() {
        @Override
        public VideoPlayList createFromParcel(Parcel in) {
            return new VideoPlayList(in);
        }

        @Override
        public VideoPlayList[] newArray(int size) {
            return new VideoPlayList[size];
        }
    };

    public long getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public String getPlaylistId() {
        return idCode;
    }

    public String getTitle() {
        return title;
    }

    public String getCate() {
        return cate;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setPlaylistId(String idCode) {
        this.idCode = idCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
