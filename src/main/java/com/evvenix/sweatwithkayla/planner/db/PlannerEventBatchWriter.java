/*
 * Wraps a DAO and a list of planner events so that one callback taking a SQLiteConnection either
 * inserts or deletes the whole list. The operation code is fixed at construction, and invoke
 * passes the stored DAO, list and connection to the matching static helper on the DAO.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PlannerEventBatchWriter
implements Function1 {
    public final int operation;
    public final PlannerEventDao_Impl dao;
    public final ArrayList events;

    public PlannerEventBatchWriter(PlannerEventDao_Impl dao, ArrayList events, int operation) {
        this.operation = operation;
        this.dao = dao;
        this.events = events;
    }

    @Override
    public final Object invoke(Object object) {
        // Only 0 selects insertion; every other operation value, negative ones included, deletes
        // the events.
        switch (this.operation) {
            case 0: {
                ArrayList events = this.events;
                SQLiteConnection connection = (SQLiteConnection)object;
                PlannerEventDao_Impl.insertEvents(this.dao, events, connection);
                break;
            }
            default: {
                ArrayList events = this.events;
                SQLiteConnection connection = (SQLiteConnection)object;
                PlannerEventDao_Impl.deleteEvents(this.dao, events, connection);
                break;
            }
        }
        // Returns null because the write has no result for the caller to use.
        return null;
    }
}
