/*
 * Runs each BlockingRecommendationDao query against the given RoomDatabase: blocking reads and
 * writes go through DBUtil.performBlocking, and loadAll goes through the invalidation tracker's
 * LiveData. Both writes share one insert adapter built in the constructor, whose three parameters
 * follow the column order of its INSERT. Every read passes rows through one converter that maps
 * each column by name onto a BlockingRecommendation.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.BlockingRecommendation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of BlockingRecommendationDao, written by hand in the shape Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockingRecommendationDao_Impl implements BlockingRecommendationDao {
    private final RoomDatabase __db;

    // Shared by insert and insertAll; the single-entity and list overloads of insert run the same
    // statement per row.
    private final EntityInsertAdapter<BlockingRecommendation> __insertAdapterOfBlockingRecommendation;

    public BlockingRecommendationDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBlockingRecommendation = new EntityInsertAdapter<BlockingRecommendation>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Parameters 1, 2 and 3 are recommendation_key, blocked_or_hidden and
                // planner_event_id, the order bind uses below; a row that conflicts on a key is
                // replaced.
                return "INSERT OR REPLACE INTO `blocking_recommendations` (`recommendation_key`,`blocked_or_hidden`,`planner_event_id`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BlockingRecommendation entity) {
                statement.bindText(1, entity.getRecommendationKey());
                // blocked_or_hidden is an int on the entity and is stored as a SQLite integer.
                statement.bindLong(2, entity.getBlockedOrHidden());
                statement.bindLong(3, entity.getPlannerEventId());
            }
        };
    }

    @Override
    public List<BlockingRecommendation> getAll() {
        final String _sql = "SELECT * FROM blocking_recommendations";
        // Read-only connection, no transaction; an empty table gives an empty list.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<BlockingRecommendation> _result = new ArrayList<BlockingRecommendation>();
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_BlockingRecommendation(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public LiveData<List<BlockingRecommendation>> loadAll() {
        final String _sql = "SELECT * FROM blocking_recommendations";
        // Watches blocking_recommendations: each write to it invalidates the LiveData, which runs
        // this block again and delivers a new list while it is observed; false runs the query
        // outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"blocking_recommendations"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<BlockingRecommendation> _result = new ArrayList<BlockingRecommendation>();
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_BlockingRecommendation(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(final BlockingRecommendation recommendation) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfBlockingRecommendation.insert(_connection, recommendation);
            return null;
        });
    }

    @Override
    public void insertAll(final List<BlockingRecommendation> recommendations) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The whole list is inserted in one transaction, so if one row fails, none of the list
            // stays written.
            __insertAdapterOfBlockingRecommendation.insert(_connection, recommendations);
            return null;
        });
    }

    @Override
    public void deleteForEvent(final long plannerEventId) {
        // Rows for the event with any other blocked_or_hidden value are kept.
        final String _sql = "DELETE FROM blocking_recommendations WHERE planner_event_id = ? AND blocked_or_hidden = 1";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, plannerEventId);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM blocking_recommendations";
        // Writable connection in a transaction; a single step clears every row.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    private static BlockingRecommendation __entityStatementConverter_BlockingRecommendation(@NonNull final SQLiteStatement statement) {
        final BlockingRecommendation _entity = new BlockingRecommendation();
        // Each column is looked up by name; a missing one (index -1) leaves that field at the
        // entity's default.
        final int _columnIndexOfRecommendationKey = SQLiteStatementUtil.getColumnIndex(statement, "recommendation_key");
        final int _columnIndexOfBlockedOrHidden = SQLiteStatementUtil.getColumnIndex(statement, "blocked_or_hidden");
        final int _columnIndexOfPlannerEventId = SQLiteStatementUtil.getColumnIndex(statement, "planner_event_id");
        if (_columnIndexOfRecommendationKey != -1) {
            _entity.setRecommendationKey(statement.getText(_columnIndexOfRecommendationKey));
        }
        if (_columnIndexOfBlockedOrHidden != -1) {
            // SQLite integers come back as long and are narrowed here to the entity's int field.
            _entity.setBlockedOrHidden((int) statement.getLong(_columnIndexOfBlockedOrHidden));
        }
        if (_columnIndexOfPlannerEventId != -1) {
            _entity.setPlannerEventId(statement.getLong(_columnIndexOfPlannerEventId));
        }
        return _entity;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
