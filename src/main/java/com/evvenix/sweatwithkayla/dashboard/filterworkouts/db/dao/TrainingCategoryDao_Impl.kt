/*
 * Stores training category rows. The init block pairs the `training_categories` INSERT OR REPLACE
 * statement with a bind step in one adapter. insertAll feeds whole lists through it inside one
 * blocking write transaction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TrainingCategory
import kotlin.reflect.KClass

/**
 * Room implementation of TrainingCategoryDao, written by hand in the shape Room generates. Rows go into `training_categories`.
 */
public class TrainingCategoryDao_Impl(
	__db: RoomDatabase,
) : TrainingCategoryDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfTrainingCategory: EntityInsertAdapter<TrainingCategory>
	init {
		this.__db = __db
		this.__insertAdapterOfTrainingCategory = object : EntityInsertAdapter<TrainingCategory>() {
			// OR REPLACE deletes any stored row that clashes with the new one on a unique key
			// before inserting it, so saving refreshed categories again does not fail.
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `training_categories` (`category_id`,`code_name`,`name`) VALUES (?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: TrainingCategory) {
				// Positions 1 to 3 match category_id, code_name and name in createQuery.
				statement.bindLong(1, entity.categoryId)
				statement.bindText(2, entity.codeName)
				statement.bindText(3, entity.name)
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<TrainingCategory>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTrainingCategory.insert(_connection, items)
	}

	public companion object {
		/**
		 * The list is empty since only Long and String values are bound.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
