package com.evvenix.sweatwithkayla.video.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory;

import java.util.List;

@Dao
public interface VideoTipCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<VideoTipCategory> categories);

    @Query("SELECT * FROM video_tip_category ORDER BY id")
    LiveData<List<VideoTipCategory>> getAll();
}
