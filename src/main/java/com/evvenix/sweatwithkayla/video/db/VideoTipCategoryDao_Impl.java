package com.evvenix.sweatwithkayla.video.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.video.entities.VideoTip;
import com.evvenix.sweatwithkayla.video.entities.VideoTipCategory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of VideoTipCategoryDao, written by hand in the shape Room generates. A
 * category's tips are kept as JSON in its video_tips column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoTipCategoryDao_Impl implements VideoTipCategoryDao {
    private static final Type TIPS_TYPE = new TypeToken<List<VideoTip>>() {}.getType();

    private final RoomDatabase __db;
    private final Gson gson = new Gson();

    private final EntityInsertAdapter<VideoTipCategory> __insertAdapterOfVideoTipCategory;

    public VideoTipCategoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfVideoTipCategory = new EntityInsertAdapter<VideoTipCategory>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `video_tip_category` (`id`,`tip_name`,`thumbnail_url`,`video_tips`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final VideoTipCategory entity) {
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getTipName());
                bindText(statement, 3, entity.getThumbnailUrl());
                statement.bindText(4, gson.toJson(entity.getVideoTips(), TIPS_TYPE));
            }
        };
    }

    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    @Override
    public void insert(final List<VideoTipCategory> categories) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfVideoTipCategory.insert(_connection, categories);
            return null;
        });
    }

    @Override
    public LiveData<List<VideoTipCategory>> getAll() {
        final String _sql = "SELECT * FROM video_tip_category ORDER BY id";
        return __db.getInvalidationTracker().createLiveData(new String[] {"video_tip_category"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfTipName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tip_name");
                final int _cursorIndexOfThumbnailUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail_url");
                final int _cursorIndexOfVideoTips = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_tips");
                final List<VideoTipCategory> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final long _id = _stmt.getLong(_cursorIndexOfId);
                    final String _tipName = _stmt.isNull(_cursorIndexOfTipName) ? null : _stmt.getText(_cursorIndexOfTipName);
                    final String _thumbnailUrl = _stmt.isNull(_cursorIndexOfThumbnailUrl) ? null : _stmt.getText(_cursorIndexOfThumbnailUrl);
                    final List<VideoTip> _tips = _stmt.isNull(_cursorIndexOfVideoTips) ? null : gson.fromJson(_stmt.getText(_cursorIndexOfVideoTips), TIPS_TYPE);
                    _result.add(new VideoTipCategory(_id, _tipName, _thumbnailUrl, _tips));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }
}
