/*
 * Runs each BlockingEventDao query on the given RoomDatabase through DBUtil.performBlocking, which
 * completes the work before returning. Reads ask for a read-only connection outside a transaction;
 * the insert and both deletes ask for a writable one inside a transaction. Each prepared statement
 * is closed in a finally block, even when a step throws, and the converter at the end turns rows
 * into BlockingEvent objects.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.evvenix.sweatwithkayla.planner.entities.db.BlockingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of BlockingEventDao, written by hand in the shape Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockingEventDao_Impl implements BlockingEventDao {
    private final RoomDatabase __db;

    // Built once in the constructor and reused by insert; it binds the entity's planner event id
    // as its only parameter.
    private final EntityInsertAdapter<BlockingEvent> __insertAdapterOfBlockingEvent;

    public BlockingEventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBlockingEvent = new EntityInsertAdapter<BlockingEvent>() {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE matches OnConflictStrategy.REPLACE on the interface: a conflicting
                // row is removed and the new one written.
                return "INSERT OR REPLACE INTO `blocking_event` (`planner_event_id`) VALUES (?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BlockingEvent entity) {
                statement.bindLong(1, entity.getPlannerEventId());
            }
        };
    }

    @Override
    public List<BlockingEvent> getAll() {
        final String _sql = "SELECT * FROM blocking_event";
        // The two flags ask for a read-only connection and no transaction.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<BlockingEvent> _result = new ArrayList<BlockingEvent>();
                // step() returns true for each row and false at the end, so an empty table gives
                // an empty list, not null.
                while (_stmt.step()) {
                    _result.add(__entityStatementConverter_BlockingEvent(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(final BlockingEvent blockingEvent) {
        // The flags ask for a writable connection inside a transaction.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfBlockingEvent.insert(_connection, blockingEvent);
            return null;
        });
    }

    @Override
    public void delete(final long plannerEventId) {
        final String _sql = "DELETE FROM blocking_event WHERE planner_event_id = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, plannerEventId);
                // A single step runs the DELETE; an id with no rows leaves the table unchanged.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "DELETE FROM blocking_event";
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

    private static BlockingEvent __entityStatementConverter_BlockingEvent(@NonNull final SQLiteStatement statement) {
        final BlockingEvent _entity = new BlockingEvent();
        // A column missing from the result has index -1, and the field then keeps its default.
        final int _columnIndexOfPlannerEventId = SQLiteStatementUtil.getColumnIndex(statement, "planner_event_id");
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
