/*
 * Writes EquipmentType rows into equipment_types. The constructor builds one insert adapter, and
 * insertAll reuses it, running the inserts on a blocking write connection inside one transaction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.EquipmentType
import kotlin.reflect.KClass

/**
 * Room implementation of EquipmentTypesDao, written by hand in the shape Room generates. Rows go into `equipment_types`.
 */
public class EquipmentTypesDao_Impl(
	__db: RoomDatabase,
) : EquipmentTypesDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfEquipmentType: EntityInsertAdapter<EquipmentType>
	init {
		this.__db = __db
		this.__insertAdapterOfEquipmentType = object : EntityInsertAdapter<EquipmentType>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `equipment_types` (`equip_type_id`,`code_name`,`name`) VALUES (?,?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: EquipmentType) {
				// Bind indices are 1-based and must follow the query's columns: equip_type_id,
				// then code_name, then name.
				statement.bindLong(1, entity.equipTypeId)
				statement.bindText(2, entity.codeName)
				statement.bindText(3, entity.name)
			}
		}
	}

	/**
	 * Stores the rows, replacing any with the same key.
	 */
	public fun insertAll(items: List<EquipmentType>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfEquipmentType.insert(_connection, items)
	}

	public companion object {
		/**
		 * No type converters are needed, since every column binds directly.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
