/*
 * Writes target area rows to the database. The init block builds one insert adapter that holds the
 * INSERT OR REPLACE statement and its bind step. insertAll passes whole lists to that adapter
 * inside one blocking write transaction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TargetArea
import kotlin.reflect.KClass

/**
 * Room implementation of TargetAreaDao, written by hand in the shape Room generates. Rows go into `target_area`.
 */
public class TargetAreaDao_Impl(
	__db: RoomDatabase,
) : TargetAreaDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfTargetArea: EntityInsertAdapter<TargetArea>
	init {
		this.__db = __db
		this.__insertAdapterOfTargetArea = object : EntityInsertAdapter<TargetArea>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `target_area` (`target_area_id`,`code_name`,`name`) VALUES (?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: TargetArea) {
				// Positions are 1-based and follow the column list of createQuery, so reordering
				// one means reordering the other.
				statement.bindLong(1, entity.targetAreaId)
				statement.bindText(2, entity.codeName)
				statement.bindText(3, entity.name)
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<TargetArea>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTargetArea.insert(_connection, items)
	}

	public companion object {
		/**
		 * The list is empty because every bound value is a Long or a String, and neither needs a
		 * type converter.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
