/*
 * Stores trainer rows. The constructor keeps the database and builds one insert adapter for the
 * `trainers` statement. insertAll runs that adapter over the whole list in one blocking write
 * transaction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Trainer
import kotlin.reflect.KClass

/**
 * Room implementation of TrainerDao, written by hand in the shape Room generates. Rows go into `trainers`.
 */
public class TrainerDao_Impl(
	__db: RoomDatabase,
) : TrainerDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfTrainer: EntityInsertAdapter<Trainer>
	init {
		this.__db = __db
		this.__insertAdapterOfTrainer = object : EntityInsertAdapter<Trainer>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `trainers` (`trainer_id`,`code_name`,`name`) VALUES (?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: Trainer) {
				// trainer_id, code_name and name take positions 1 to 3 in the order createQuery
				// lists them. An empty list binds nothing and stores no rows.
				statement.bindLong(1, entity.trainerId)
				statement.bindText(2, entity.codeName)
				statement.bindText(3, entity.name)
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<Trainer>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTrainer.insert(_connection, items)
	}

	public companion object {
		/**
		 * The list is empty because the three columns bind as a Long and two Strings, so no type
		 * converter is needed.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
