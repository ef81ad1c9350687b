/*
 * Stores favourite videos in an SQLite database whose file name the caller passes in. Adding a
 * favourite writes the video id to Favorites and the full details to Videolists, reading returns
 * every Videolists row as VideoBean_id objects, and deleting removes the id from both tables. Each
 * public method opens the database itself and closes it before returning.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;

import java.util.ArrayList;

public class video_DataHelper extends SQLiteOpenHelper{
    /**
     * When the database on disk has a lower version than this number, onUpgrade runs on the next
     * open.
     */
    private static final int VERSION = 14;
    private static final String VIDEO_TAB = "Videolists";
    private static final String FAVORITE_TAB = "Favorites";

    public video_DataHelper(Context context, String database) {
        super(context, database, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // vid is UNIQUE and title NOT NULL, so an insert with a repeated id or a null title is
        // rejected. thumb gets 'placeholder.png' only when the column is left out of the insert,
        // not when it is put as null.
        String videolist = "CREATE TABLE IF NOT EXISTS '" + VIDEO_TAB + "'(\n"
                + "  vid TEXT NOT NULL UNIQUE,\n"
                + "  title TEXT NOT NULL,\n"
                + "  descript TEXT,\n"
                + "  thumb TEXT NOT NULL DEFAULT 'placeholder.png',\n"
                + "  channel_title TEXT,\n"
                + "  duration TEXT,\n"
                + "  view_count INTEGER,\n"
                + "  publish_at TEXT\n);";
        sqLiteDatabase.execSQL(videolist);

        String favorite = "CREATE TABLE IF NOT EXISTS '" + FAVORITE_TAB + "'(\n"
                + "  fid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n"
                + "  vid TEXT UNIQUE\n);";
        sqLiteDatabase.execSQL(favorite);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only Favorites is dropped. onCreate rebuilds it empty, and because of IF NOT EXISTS it
        // leaves an existing Videolists table and its rows untouched.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TAB);

        onCreate(sqLiteDatabase);
    }

    public void addToFavorite(VideoBean_id videoItem) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("vid", videoItem.getVideoId());

        // This insert runs while values holds only vid, because Favorites has no other columns.
        // SQLiteDatabase.insert returns -1 instead of throwing when a constraint such as the
        // UNIQUE vid is broken.
        database.insert(FAVORITE_TAB, null, values);

        values.put("title", videoItem.getVideoTitle());
        values.put("descript", videoItem.getVideoDescript());
        values.put("thumb", videoItem.getVideoThumb());
        values.put("channel_title", videoItem.getChannelTitle());
        values.put("duration", videoItem.getDuration());
        values.put("view_count", videoItem.getViewCount());
        values.put("publish_at", videoItem.getPublishedAt());

        // The same values, now with every detail column, go into Videolists. This insert runs
        // whether or not the Favorites insert succeeded.
        database.insert(VIDEO_TAB, null, values);
        database.close();
    }

    public ArrayList<VideoBean_id> getFavoriteVideo() {
        ArrayList<VideoBean_id> favoriteList = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();

        String selectQuery = "SELECT * FROM " + VIDEO_TAB;

        // Reads Videolists alone, without matching against Favorites. With no rows, moveToFirst is
        // false and an empty list is returned.
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String videoId = cursor.getString(cursor.getColumnIndex("vid"));
                String videoTitle = cursor.getString(cursor.getColumnIndex("title"));
                String videoDescript = cursor.getString(cursor.getColumnIndex("descript"));
                String videoThumb = cursor.getString(cursor.getColumnIndex("thumb"));
                String channelTitle = cursor.getString(cursor.getColumnIndex("channel_title"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                String publishedAt = cursor.getString(cursor.getColumnIndex("publish_at"));
                long viewCount = cursor.getLong(cursor.getColumnIndex("view_count"));

                VideoBean_id item =
                        new VideoBean_id(videoId, videoTitle, videoDescript, videoThumb, channelTitle, duration,
                                publishedAt, viewCount);

                favoriteList.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        database.close();

        return favoriteList;
    }

    public boolean deleteVideo (VideoBean_id videoBeanId) {
        SQLiteDatabase database = getWritableDatabase();

        // The id is bound as a parameter, and matching rows are deleted from both tables. true is
        // returned whether or not any row matched.
        database.execSQL("DELETE FROM '" + VIDEO_TAB + "' WHERE vid = ?", new Object[]{videoBeanId.getVideoId()});
        database.execSQL("DELETE FROM '" + FAVORITE_TAB + "' WHERE vid = ?", new Object[]{videoBeanId.getVideoId()});

        database.close();
        return true;
    }
}
