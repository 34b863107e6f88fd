/*
 * Writes six kinds of code-name pairs, each into its own mapping table, linking trainers, training
 * categories, target areas, equipment types, locations and durations. The constructor builds one
 * insert adapter per table, and each insert method reuses its own adapter. Every method takes a
 * whole list and writes it on a blocking connection inside one write transaction.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.EquipmentTypeLocationMapping
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TargetAreaDurationMapping
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TargetAreaTrainingCategoryMapping
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerEquipmentTypeMapping
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerTargetAreasMapping
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerTrainingCategoryMapping
import kotlin.reflect.KClass

/**
 * Room implementation of MappingDao, written by hand in the shape Room generates: one insert per
 * mapping table, each replacing a pair that is already stored.
 */
public class MappingDao_Impl(
	__db: RoomDatabase,
) : MappingDao {
	private val __db: RoomDatabase

	/**
	 * Used by insertTrainerTrainingCategoryMappings: a trainer paired with a training category.
	 */
	private val __insertAdapterOfTrainerTrainingCategoryMapping: EntityInsertAdapter<TrainerTrainingCategoryMapping>

	/**
	 * Used by insertTrainerTargetAreasMappings: a trainer paired with a target area.
	 */
	private val __insertAdapterOfTrainerTargetAreasMapping: EntityInsertAdapter<TrainerTargetAreasMapping>

	/**
	 * Used by insertTrainerEquipmentTypeMappings: a trainer paired with an equipment type.
	 */
	private val __insertAdapterOfTrainerEquipmentTypeMapping: EntityInsertAdapter<TrainerEquipmentTypeMapping>

	/**
	 * Used by insertEquipmentTypeLocationMappings: an equipment type paired with a location.
	 */
	private val __insertAdapterOfEquipmentTypeLocationMapping: EntityInsertAdapter<EquipmentTypeLocationMapping>

	/**
	 * Used by insertTargetAreaDurationMappings: a target area paired with a duration.
	 */
	private val __insertAdapterOfTargetAreaDurationMapping: EntityInsertAdapter<TargetAreaDurationMapping>

	/**
	 * Used by insertTargetAreaTrainingCategoryMappings: a target area paired with a training
	 * category.
	 */
	private val __insertAdapterOfTargetAreaTrainingCategoryMapping: EntityInsertAdapter<TargetAreaTrainingCategoryMapping>
	/**
	 * Every field must be assigned here, since they are vals declared without initialisers.
	 */
	init {
		this.__db = __db
		this.__insertAdapterOfTrainerTrainingCategoryMapping = object : EntityInsertAdapter<TrainerTrainingCategoryMapping>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `trainer_training_category_mappings` (`trainer_code_name`,`training_category_code_name`) VALUES (?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: TrainerTrainingCategoryMapping) {
				// Both columns are text, so swapping these two calls would store pairs reversed
				// without any error. The bind order must match the column list, and the same holds
				// for every adapter below.
				statement.bindText(1, entity.trainerCodeName)
				statement.bindText(2, entity.trainingCategoryCodeName)
			}
		}
		this.__insertAdapterOfTrainerTargetAreasMapping = object : EntityInsertAdapter<TrainerTargetAreasMapping>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `trainer_target_area_mappings` (`trainer_code_name`,`target_area_code_name`) VALUES (?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: TrainerTargetAreasMapping) {
				statement.bindText(1, entity.trainerCodeName)
				statement.bindText(2, entity.targetAreaCodeName)
			}
		}
		this.__insertAdapterOfTrainerEquipmentTypeMapping = object : EntityInsertAdapter<TrainerEquipmentTypeMapping>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `trainer_equipment_type_mappings` (`trainer_code_name`,`equip_type_code_name`) VALUES (?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: TrainerEquipmentTypeMapping) {
				statement.bindText(1, entity.trainerCodeName)
				statement.bindText(2, entity.equipTypeCodeName)
			}
		}
		this.__insertAdapterOfEquipmentTypeLocationMapping = object : EntityInsertAdapter<EquipmentTypeLocationMapping>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `equipment_type_location_mappings` (`equip_type_code_name`,`location_code_name`) VALUES (?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: EquipmentTypeLocationMapping) {
				statement.bindText(1, entity.equipTypeCodeName)
				statement.bindText(2, entity.locationCodeName)
			}
		}
		this.__insertAdapterOfTargetAreaDurationMapping = object : EntityInsertAdapter<TargetAreaDurationMapping>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `target_area_durations_mappings` (`target_area_code_name`,`duration_code_name`) VALUES (?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: TargetAreaDurationMapping) {
				statement.bindText(1, entity.targetAreaCodeName)
				statement.bindText(2, entity.durationCodeName)
			}
		}
		this.__insertAdapterOfTargetAreaTrainingCategoryMapping = object : EntityInsertAdapter<TargetAreaTrainingCategoryMapping>() {
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `target_area_training_category_mappings` (`target_area_code_name`,`training_category_code_name`) VALUES (?,?)"

			protected override fun bind(statement: SQLiteStatement, entity: TargetAreaTrainingCategoryMapping) {
				statement.bindText(1, entity.targetAreaCodeName)
				statement.bindText(2, entity.trainingCategoryCodeName)
			}
		}
	}

	/**
	 * performBlocking(__db, false, true) opens a writable connection inside a transaction. The
	 * whole list is written together, or not at all if an insert throws. It blocks the caller
	 * until done, so call it off the main thread.
	 */
	public fun insertTrainerTrainingCategoryMappings(mappings: List<TrainerTrainingCategoryMapping>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTrainerTrainingCategoryMapping.insert(_connection, mappings)
	}

	/**
	 * Follows the same transaction and blocking rules as the method above; an empty list writes
	 * nothing.
	 */
	public fun insertTrainerTargetAreasMappings(mappings: List<TrainerTargetAreasMapping>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTrainerTargetAreasMapping.insert(_connection, mappings)
	}

	/**
	 * Follows the same rules; each pair in the list is written by the same prepared insert.
	 */
	public fun insertTrainerEquipmentTypeMappings(mappings: List<TrainerEquipmentTypeMapping>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTrainerEquipmentTypeMapping.insert(_connection, mappings)
	}

	/**
	 * Follows the same rules, writing equipment type and location pairs in the order given.
	 */
	public fun insertEquipmentTypeLocationMappings(mappings: List<EquipmentTypeLocationMapping>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfEquipmentTypeLocationMapping.insert(_connection, mappings)
	}

	/**
	 * Follows the same rules, writing target area and duration pairs in the order given.
	 */
	public fun insertTargetAreaDurationMappings(mappings: List<TargetAreaDurationMapping>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTargetAreaDurationMapping.insert(_connection, mappings)
	}

	/**
	 * Follows the same rules, writing target area and training category pairs in the order given.
	 */
	public fun insertTargetAreaTrainingCategoryMappings(mappings: List<TargetAreaTrainingCategoryMapping>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfTargetAreaTrainingCategoryMapping.insert(_connection, mappings)
	}

	public companion object {
		/**
		 * Empty because every column in these tables is text and binds without a converter.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
