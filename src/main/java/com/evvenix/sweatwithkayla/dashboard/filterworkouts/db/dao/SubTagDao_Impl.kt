/*
 * Writes sub tag filter options to the database. The init block builds one insert adapter that
 * holds the INSERT OR REPLACE statement and copies each entity's fields into its placeholders.
 * insertAll hands whole lists to that adapter inside one blocking write transaction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import kotlin.reflect.KClass

/**
 * Room implementation of SubTagDao, written by hand in the shape Room generates. Rows go into `sub_tags`.
 */
public class SubTagDao_Impl(
	__db: RoomDatabase,
) : SubTagDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfSWTWorkoutFilterSubTag: EntityInsertAdapter<SWTWorkoutFilterSubTag>
	init {
		this.__db = __db
		this.__insertAdapterOfSWTWorkoutFilterSubTag = object : EntityInsertAdapter<SWTWorkoutFilterSubTag>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sub_tags` (`id`,`name`,`codeName`,`parentCodeName`) VALUES (?,?,?,?)"

			// Positions are 1-based and follow the column list of createQuery, so a sub tag with
			// id 7 and no parent binds 7, its name, its code name and NULL.
			protected override fun bind(statement: SQLiteStatement, entity: SWTWorkoutFilterSubTag) {
				statement.bindLong(1, entity.id)
				statement.bindText(2, entity.name)
				statement.bindText(3, entity.codeName)
				val _parentCodeName = entity.parentCodeName
				// A null parent is stored as SQL NULL instead of text; sub tags read through
				// SWTWorkoutFilterTag.subTags already have it set to their group's code name.
				if (_parentCodeName == null) {
					statement.bindNull(4)
				} else {
					statement.bindText(4, _parentCodeName)
				}
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<SWTWorkoutFilterSubTag>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfSWTWorkoutFilterSubTag.insert(_connection, items)
	}

	public companion object {
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
