/*
 * Keeps a favourites list in an SQLite database named by the caller, with Videolist holding full
 * video details and Favorite holding ids. addToFavorite fills both tables, getFavoriteVideo lists
 * every Videolist row, and deleteVideo removes an id from both. Each method gets its own database
 * handle and closes it before returning.
 */
package com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannotra.youtubemusic.playonlinevideos.datamodel_pvz.app_video.VideoBean_id;

import java.util.ArrayList;

public class video_DataHelper1 extends SQLiteOpenHelper{
    /**
     * Schema version 14: opening a database stored at a lower version triggers onUpgrade.
     */
    private static final int VERSION = 14;
    private static final String VIDEO_TAB = "Videolist";
    private static final String FAVORITE_TAB = "Favorite";

    public video_DataHelper1(Context context, String database) {
        super(context, database, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Inserts into this table fail when vid repeats or title is null. The 'placeholder.png'
        // default applies only if thumb is left out, not when it is put as null.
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
        // Favorite is dropped and then recreated empty by onCreate, while IF NOT EXISTS keeps the
        // existing Videolist table and its data.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TAB);

        onCreate(sqLiteDatabase);
    }

    public void addToFavorite(VideoBean_id videoItem) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("vid", videoItem.getVideoId());

        // This insert must run before the detail columns are added to values, since Favorite has
        // only fid and vid. fid is assigned by AUTOINCREMENT.
        database.insert(FAVORITE_TAB, null, values);

        values.put("title", videoItem.getVideoTitle());
        values.put("descript", videoItem.getVideoDescript());
        values.put("thumb", videoItem.getVideoThumb());
        values.put("channel_title", videoItem.getChannelTitle());
        values.put("duration", videoItem.getDuration());
        values.put("view_count", videoItem.getViewCount());
        values.put("publish_at", videoItem.getPublishedAt());

        // Runs whatever the Favorite insert returned. A duplicate vid makes insert return -1
        // instead of throwing.
        database.insert(VIDEO_TAB, null, values);
        database.close();
    }

    public ArrayList<VideoBean_id> getFavoriteVideo() {
        ArrayList<VideoBean_id> favoriteList = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();

        String selectQuery = "SELECT * FROM " + VIDEO_TAB;

        // Lists all of Videolist, not only the ids present in Favorite. With no rows, the returned
        // list is empty.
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

        // Deletes by the bound id from both tables. The return value is true even when nothing
        // matched.
        database.execSQL("DELETE FROM '" + VIDEO_TAB + "' WHERE vid = ?", new Object[]{videoBeanId.getVideoId()});
        database.execSQL("DELETE FROM '" + FAVORITE_TAB + "' WHERE vid = ?", new Object[]{videoBeanId.getVideoId()});

        database.close();
        return true;
    }
}
