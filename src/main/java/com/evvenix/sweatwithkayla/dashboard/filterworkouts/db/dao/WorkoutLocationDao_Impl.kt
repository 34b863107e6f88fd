/*
 * Stores workout location rows. The constructor builds one insert adapter for the
 * `workout_locations` statement. insertAll writes a whole list through that adapter in one
 * blocking write transaction on the given database.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.WorkoutLocation
import kotlin.reflect.KClass

/**
 * Room implementation of WorkoutLocationDao, written by hand in the shape Room generates. Rows go into `workout_locations`.
 */
public class WorkoutLocationDao_Impl(
	__db: RoomDatabase,
) : WorkoutLocationDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfWorkoutLocation: EntityInsertAdapter<WorkoutLocation>
	init {
		this.__db = __db
		this.__insertAdapterOfWorkoutLocation = object : EntityInsertAdapter<WorkoutLocation>() {
			// OR REPLACE swaps out a stored row that clashes on a unique key instead of aborting,
			// so the same locations can be saved again.
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `workout_locations` (`location_id`,`code_name`,`name`) VALUES (?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: WorkoutLocation) {
				// location_id, code_name and name bind to positions 1, 2 and 3, the order of the
				// column list above.
				statement.bindLong(1, entity.locationId)
				statement.bindText(2, entity.codeName)
				statement.bindText(3, entity.name)
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<WorkoutLocation>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfWorkoutLocation.insert(_connection, items)
	}

	public companion object {
		/**
		 * The list is empty because no bound value needs conversion beyond Long and String.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
