/*
 * Stores workout filter groups, the parents of sub tags. The init block builds one insert adapter
 * for the `workout_tags` statement. insertAll writes whole lists through it in one blocking write
 * transaction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTag
import kotlin.reflect.KClass

/**
 * Room implementation of WorkoutTagDao, written by hand in the shape Room generates. Rows go into `workout_tags`.
 */
public class WorkoutTagDao_Impl(
	__db: RoomDatabase,
) : WorkoutTagDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfSWTWorkoutFilterTag: EntityInsertAdapter<SWTWorkoutFilterTag>
	init {
		this.__db = __db
		this.__insertAdapterOfSWTWorkoutFilterTag = object : EntityInsertAdapter<SWTWorkoutFilterTag>() {
			// The entity also declares a unique index on codeName, and REPLACE removes a stored
			// row that clashes there too. Saving id 2 with code name X over a stored id 1 with
			// code name X leaves only id 2.
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `workout_tags` (`id`,`name`,`codeName`) VALUES (?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: SWTWorkoutFilterTag) {
				// The sub tag list that SWTWorkoutFilterTag carries is ignored by Room and not
				// bound here. Only id, name and codeName are stored.
				statement.bindLong(1, entity.id)
				statement.bindText(2, entity.name)
				statement.bindText(3, entity.codeName)
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<SWTWorkoutFilterTag>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfSWTWorkoutFilterTag.insert(_connection, items)
	}

	public companion object {
		/**
		 * The list is empty because the three bound values are a Long and two Strings.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
