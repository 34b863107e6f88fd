/*
 * Writes Duration rows into durations. The constructor builds one insert adapter, and insertAll
 * reuses it for every row, binding id, code name and name in column order.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Duration
import kotlin.reflect.KClass

/**
 * Room implementation of DurationDao, written by hand in the shape Room generates. Rows go into `durations`.
 */
public class DurationDao_Impl(
	__db: RoomDatabase,
) : DurationDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfDuration: EntityInsertAdapter<Duration>
	init {
		this.__db = __db
		this.__insertAdapterOfDuration = object : EntityInsertAdapter<Duration>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `durations` (`duration_id`,`code_name`,`name`) VALUES (?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: Duration) {
				// Indices are 1-based and follow the column list: 1 id, 2 code name, 3 name.
				statement.bindLong(1, entity.durationId)
				statement.bindText(2, entity.codeName)
				statement.bindText(3, entity.name)
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<Duration>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfDuration.insert(_connection, items)
	}

	public companion object {
		/**
		 * Empty because no column here needs a type converter; each binds as a plain long or text.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
