package com.evvenix.sweatwithkayla.video.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory;

/**
 * The tutorial video categories of the app overview, kept for offline use.
 */
@Database(entities = {VideoTipCategory.class}, version = 1, exportSchema = false)
public abstract class VideoDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "video_database";

    private static volatile VideoDatabase instance;

    public abstract VideoTipCategoryDao videoTipCategoryDao();

    public static VideoDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), VideoDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
