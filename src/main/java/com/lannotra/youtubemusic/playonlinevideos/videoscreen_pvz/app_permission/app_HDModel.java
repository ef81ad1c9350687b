/*
 * Parcelable wrapper for one long id, letting it travel as an Intent extra; the default id is 0.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission;

import android.os.Parcel;
import android.os.Parcelable;

public class app_HDModel implements Parcelable {

    private long mId;
    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }
    public app_HDModel()
    {
      mId=0;
    }
    /**
     * Must read fields in the order writeToParcel writes them; here that is a single long.
     */
    public app_HDModel(Parcel in) {
        setId(in.readLong());
    }


    public static final Creator<app_HDModel> CREATOR = new Creator<app_HDModel>() {
        @Override
        public app_HDModel createFromParcel(Parcel in) {
            return new app_HDModel(in);
        }

        @Override
        public app_HDModel[] newArray(int size) {
            return new app_HDModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
    }
}
