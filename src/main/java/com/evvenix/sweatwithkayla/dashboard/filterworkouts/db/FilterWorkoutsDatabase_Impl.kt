/*
 * Builds, opens and checks the SQLite schema for the workout filter data, and hands out the DAOs
 * that read and write it. The schema has six lookup tables, a tag table with nullable-parent
 * sub-tags, and six two-column mapping tables that link lookup rows by their text code names. Room
 * calls `createOpenDelegate` to create the tables on a fresh file, turn on foreign keys at every
 * open, and compare each table against the expected layout before use. The same fourteen table
 * names appear in the create, drop, validate, invalidation and clear lists, so adding or renaming
 * a table means editing all five places. Each DAO is built lazily around this database instance
 * and is then reused.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.DurationDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.DurationDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.EquipmentTypesDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.EquipmentTypesDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.MappingDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.MappingDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.SubTagDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.SubTagDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TargetAreaDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TargetAreaDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainerDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainerDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainingCategoryDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainingCategoryDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutLocationDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutLocationDao_Impl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutTagDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutTagDao_Impl

import java.util.Collections

/**
 * Concrete Room database behind `FilterWorkoutsDatabase`. `DATABASE_VERSION` in the companion and
 * the version passed to the open delegate are both 2, and the two must stay equal.
 */
class FilterWorkoutsDatabase_Impl : FilterWorkoutsDatabase() {
	/**
	 * Every DAO field follows this pattern. Kotlin's default `lazy` is synchronized, so the first
	 * call to an accessor builds one `*_Impl` bound to `this`, and every later call, from any
	 * thread, gets that same instance.
	 */
	private val _trainerDao: Lazy<TrainerDao> = lazy {
		TrainerDao_Impl(this)
	}
	private val _equipmentTypesDao: Lazy<EquipmentTypesDao> = lazy {
		EquipmentTypesDao_Impl(this)
	}
	private val _workoutLocationDao: Lazy<WorkoutLocationDao> = lazy {
		WorkoutLocationDao_Impl(this)
	}
	private val _trainingCategoryDao: Lazy<TrainingCategoryDao> = lazy {
		TrainingCategoryDao_Impl(this)
	}
	private val _workoutTagDao: Lazy<WorkoutTagDao> = lazy {
		WorkoutTagDao_Impl(this)
	}
	private val _targetAreaDao: Lazy<TargetAreaDao> = lazy {
		TargetAreaDao_Impl(this)
	}
	private val _durationDao: Lazy<DurationDao> = lazy {
		DurationDao_Impl(this)
	}
	private val _subTagDao: Lazy<SubTagDao> = lazy {
		SubTagDao_Impl(this)
	}
	/**
	 * A single DAO serves all six mapping tables. Only this file ties them to it, through
	 * `getRequiredTypeConverters` and the `mappingDao()` accessor.
	 */
	private val _mappingDao: Lazy<MappingDao> = lazy {
		MappingDao_Impl(this)
	}
	/**
	 * Returns the object Room uses to create, validate and migrate the file. None of its hooks
	 * touch the lazy DAOs, so opening the database does not build any DAO.
	 */
	public override fun createOpenDelegate(): RoomOpenDelegate {
		// The arguments are the schema version 2, the identity hash, and a second hash. The
		// identity hash must match the value that `createAllTables` writes into
		// `room_master_table`, because Room compares the stored value with this one on open.
		val _openCallback: RoomOpenDelegate = object : RoomOpenDelegate(2, "e6c3b719393b098d5d14bdb81d88679a", "5a200f56e95d57fff730ff010d17b9fe") {
			// Runs only when the file has no schema yet. `IF NOT EXISTS` makes each statement a
			// no-op for a table that already exists, so a partly created file is finished rather
			// than rejected.
			public override fun createAllTables(connection: SQLiteConnection) {
				connection.execSQL("CREATE TABLE IF NOT EXISTS `equipment_types` (`equip_type_id` INTEGER NOT NULL, `code_name` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`equip_type_id`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `trainers` (`trainer_id` INTEGER NOT NULL, `code_name` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`trainer_id`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `workout_locations` (`location_id` INTEGER NOT NULL, `code_name` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`location_id`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `training_categories` (`category_id` INTEGER NOT NULL, `code_name` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`category_id`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `target_area` (`target_area_id` INTEGER NOT NULL, `code_name` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`target_area_id`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `durations` (`duration_id` INTEGER NOT NULL, `code_name` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`duration_id`))")
				// Unlike the lookup tables, this table uses camelCase columns (`codeName`) and
				// stores `name` before `codeName`. Queries and the validation block below must use
				// these exact names.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `workout_tags` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `codeName` TEXT NOT NULL, PRIMARY KEY(`id`))")
				// SQLite only accepts a foreign key whose parent columns are a primary key or
				// carry a unique index. This index lets `sub_tags.parentCodeName` reference
				// `codeName`, and it also rejects two tags with the same code name.
				connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_tags_codeName` ON `workout_tags` (`codeName`)")
				// `parentCodeName` may be NULL, and SQLite does not check a NULL child key, so a
				// sub-tag without a parent is allowed. With NO ACTION and foreign keys on,
				// deleting or renaming a tag that a sub-tag still references fails at the end of
				// the statement.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `sub_tags` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `codeName` TEXT NOT NULL, `parentCodeName` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentCodeName`) REFERENCES `workout_tags`(`codeName`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
				// Each mapping table has a composite primary key over its two code names, so the
				// same pair cannot be stored twice. No foreign key ties these columns to the
				// lookup tables, so the database does not check that a code name exists.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_training_category_mappings` (`trainer_code_name` TEXT NOT NULL, `training_category_code_name` TEXT NOT NULL, PRIMARY KEY(`trainer_code_name`, `training_category_code_name`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_equipment_type_mappings` (`trainer_code_name` TEXT NOT NULL, `equip_type_code_name` TEXT NOT NULL, PRIMARY KEY(`trainer_code_name`, `equip_type_code_name`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `equipment_type_location_mappings` (`equip_type_code_name` TEXT NOT NULL, `location_code_name` TEXT NOT NULL, PRIMARY KEY(`equip_type_code_name`, `location_code_name`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_target_area_mappings` (`trainer_code_name` TEXT NOT NULL, `target_area_code_name` TEXT NOT NULL, PRIMARY KEY(`trainer_code_name`, `target_area_code_name`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `target_area_durations_mappings` (`target_area_code_name` TEXT NOT NULL, `duration_code_name` TEXT NOT NULL, PRIMARY KEY(`target_area_code_name`, `duration_code_name`))")
				connection.execSQL("CREATE TABLE IF NOT EXISTS `target_area_training_category_mappings` (`target_area_code_name` TEXT NOT NULL, `training_category_code_name` TEXT NOT NULL, PRIMARY KEY(`target_area_code_name`, `training_category_code_name`))")
				// Room keeps its identity hash in this table. It is created here alongside the
				// entity tables.
				connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
				// `INSERT OR REPLACE` on a fixed id keeps exactly one row, so running this again
				// overwrites the stored hash instead of adding a second row.
				connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6c3b719393b098d5d14bdb81d88679a')")
			}

			// Drops only the entity tables, in the same order they were created.
			// `room_master_table` is left in place.
			public override fun dropAllTables(connection: SQLiteConnection) {
				connection.execSQL("DROP TABLE IF EXISTS `equipment_types`")
				connection.execSQL("DROP TABLE IF EXISTS `trainers`")
				connection.execSQL("DROP TABLE IF EXISTS `workout_locations`")
				connection.execSQL("DROP TABLE IF EXISTS `training_categories`")
				connection.execSQL("DROP TABLE IF EXISTS `target_area`")
				connection.execSQL("DROP TABLE IF EXISTS `durations`")
				connection.execSQL("DROP TABLE IF EXISTS `workout_tags`")
				connection.execSQL("DROP TABLE IF EXISTS `sub_tags`")
				connection.execSQL("DROP TABLE IF EXISTS `trainer_training_category_mappings`")
				connection.execSQL("DROP TABLE IF EXISTS `trainer_equipment_type_mappings`")
				connection.execSQL("DROP TABLE IF EXISTS `equipment_type_location_mappings`")
				connection.execSQL("DROP TABLE IF EXISTS `trainer_target_area_mappings`")
				connection.execSQL("DROP TABLE IF EXISTS `target_area_durations_mappings`")
				connection.execSQL("DROP TABLE IF EXISTS `target_area_training_category_mappings`")
			}

			// No extra setup after creation. The tables start empty, and nothing in this file
			// seeds them.
			public override fun onCreate(connection: SQLiteConnection) {
			}

			// Runs on each open, after validation. The steps here apply per connection.
			public override fun onOpen(connection: SQLiteConnection) {
				// SQLite turns foreign-key enforcement off by default for each connection. Without
				// this line the `sub_tags` to `workout_tags` constraint would be stored but never
				// checked.
				connection.execSQL("PRAGMA foreign_keys = ON")
				// Sets up change tracking on this connection so observers of the fourteen tables
				// listed in `createInvalidationTracker` are notified of writes.
				this@FilterWorkoutsDatabase_Impl.internalInitInvalidationTracker(connection)
			}

			// Removes Room's full-text-search sync triggers before a migration runs. This schema
			// declares no FTS tables, so the call finds nothing to remove unless such triggers are
			// already present in the file.
			public override fun onPreMigrate(connection: SQLiteConnection) {
				dropFtsSyncTriggers(connection)
			}

			// No work after a migration. The schema is validated the same way whether the file was
			// migrated or not.
			public override fun onPostMigrate(connection: SQLiteConnection) {
			}

			// Compares the expected schema of every table with the one found in the database
			public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
				// Each table is checked by the same four steps: build the expected columns,
				// foreign keys and indices; read the actual layout with `TableInfo.read`; compare
				// the two; and return failure on the first mismatch. Tables later in the list are
				// not checked once one fails.
				val _columnsEquipmentTypes: Map<String, TableInfo.Column> = buildMap {
					// `TableInfo.Column` arguments are name, SQL type, not-null, position in the
					// primary key (0 means not part of it), and default value. Here the id is
					// non-null and is the first and only key column.
					put("equip_type_id", TableInfo.Column("equip_type_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("code_name", TableInfo.Column("code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				// Empty sets mean the table must have no foreign keys and no indices. An extra
				// index added by hand would make the comparison fail.
				val _foreignKeysEquipmentTypes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesEquipmentTypes: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoEquipmentTypes: TableInfo = TableInfo("equipment_types", _columnsEquipmentTypes, _foreignKeysEquipmentTypes, _indicesEquipmentTypes)
				// Reads the table's actual columns, foreign keys and indices from the open
				// connection. A missing table is read as having no columns, so it also fails the
				// comparison.
				val _existingEquipmentTypes: TableInfo = TableInfo.read(connection, "equipment_types")
				// For example, if `code_name` in the file were nullable, the not-null flag would
				// differ from the expected `true`, `equals` would return false, and the open would
				// be rejected.
				if (!_infoEquipmentTypes.equals(_existingEquipmentTypes)) {
					// The message names the table and its entity class, then prints both layouts
					// so a mismatch can be diagnosed from the log.
					return RoomOpenDelegate.ValidationResult(false, "equipment_types(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.EquipmentType).\n Expected:\n" + _infoEquipmentTypes + "\n Found:\n" + _existingEquipmentTypes)
				}
				val _columnsTrainers: Map<String, TableInfo.Column> = buildMap {
					put("trainer_id", TableInfo.Column("trainer_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("code_name", TableInfo.Column("code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTrainers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTrainers: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTrainers: TableInfo = TableInfo("trainers", _columnsTrainers, _foreignKeysTrainers, _indicesTrainers)
				val _existingTrainers: TableInfo = TableInfo.read(connection, "trainers")
				if (!_infoTrainers.equals(_existingTrainers)) {
					return RoomOpenDelegate.ValidationResult(false, "trainers(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Trainer).\n Expected:\n" + _infoTrainers + "\n Found:\n" + _existingTrainers)
				}
				val _columnsWorkoutLocations: Map<String, TableInfo.Column> = buildMap {
					put("location_id", TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("code_name", TableInfo.Column("code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysWorkoutLocations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesWorkoutLocations: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoWorkoutLocations: TableInfo = TableInfo("workout_locations", _columnsWorkoutLocations, _foreignKeysWorkoutLocations, _indicesWorkoutLocations)
				val _existingWorkoutLocations: TableInfo = TableInfo.read(connection, "workout_locations")
				if (!_infoWorkoutLocations.equals(_existingWorkoutLocations)) {
					return RoomOpenDelegate.ValidationResult(false, "workout_locations(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.WorkoutLocation).\n Expected:\n" + _infoWorkoutLocations + "\n Found:\n" + _existingWorkoutLocations)
				}
				val _columnsTrainingCategories: Map<String, TableInfo.Column> = buildMap {
					put("category_id", TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("code_name", TableInfo.Column("code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTrainingCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTrainingCategories: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTrainingCategories: TableInfo = TableInfo("training_categories", _columnsTrainingCategories, _foreignKeysTrainingCategories, _indicesTrainingCategories)
				val _existingTrainingCategories: TableInfo = TableInfo.read(connection, "training_categories")
				if (!_infoTrainingCategories.equals(_existingTrainingCategories)) {
					return RoomOpenDelegate.ValidationResult(false, "training_categories(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TrainingCategory).\n Expected:\n" + _infoTrainingCategories + "\n Found:\n" + _existingTrainingCategories)
				}
				val _columnsTargetArea: Map<String, TableInfo.Column> = buildMap {
					put("target_area_id", TableInfo.Column("target_area_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("code_name", TableInfo.Column("code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTargetArea: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTargetArea: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTargetArea: TableInfo = TableInfo("target_area", _columnsTargetArea, _foreignKeysTargetArea, _indicesTargetArea)
				val _existingTargetArea: TableInfo = TableInfo.read(connection, "target_area")
				if (!_infoTargetArea.equals(_existingTargetArea)) {
					return RoomOpenDelegate.ValidationResult(false, "target_area(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TargetArea).\n Expected:\n" + _infoTargetArea + "\n Found:\n" + _existingTargetArea)
				}
				val _columnsDurations: Map<String, TableInfo.Column> = buildMap {
					put("duration_id", TableInfo.Column("duration_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("code_name", TableInfo.Column("code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysDurations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesDurations: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoDurations: TableInfo = TableInfo("durations", _columnsDurations, _foreignKeysDurations, _indicesDurations)
				val _existingDurations: TableInfo = TableInfo.read(connection, "durations")
				if (!_infoDurations.equals(_existingDurations)) {
					return RoomOpenDelegate.ValidationResult(false, "durations(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Duration).\n Expected:\n" + _infoDurations + "\n Found:\n" + _existingDurations)
				}
				// The expected columns use the camelCase names from `createAllTables`. Checking
				// for `code_name` here would reject every valid file.
				val _columnsWorkoutTags: Map<String, TableInfo.Column> = buildMap {
					put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("codeName", TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysWorkoutTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				// `TableInfo.Index` arguments are index name, unique, columns and sort orders. The
				// stored index must be unique, on `codeName` only, and ascending.
				val _indicesWorkoutTags: MutableSet<TableInfo.Index> = mutableSetOf(TableInfo.Index("index_workout_tags_codeName", true, listOf("codeName"), listOf("ASC")))
				val _infoWorkoutTags: TableInfo = TableInfo("workout_tags", _columnsWorkoutTags, _foreignKeysWorkoutTags, _indicesWorkoutTags)
				val _existingWorkoutTags: TableInfo = TableInfo.read(connection, "workout_tags")
				if (!_infoWorkoutTags.equals(_existingWorkoutTags)) {
					return RoomOpenDelegate.ValidationResult(false, "workout_tags(com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTag).\n Expected:\n" + _infoWorkoutTags + "\n Found:\n" + _existingWorkoutTags)
				}
				val _columnsSubTags: Map<String, TableInfo.Column> = buildMap {
					put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					put("codeName", TableInfo.Column("codeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
					// Only `parentCodeName` is declared nullable (`false` for not-null), matching
					// the column definition in `createAllTables`.
					put("parentCodeName", TableInfo.Column("parentCodeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
				}
				// `TableInfo.ForeignKey` arguments are referenced table, on-delete action,
				// on-update action, child columns and parent columns. Together they describe
				// `parentCodeName` referencing `workout_tags.codeName`.
				val _foreignKeysSubTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf(TableInfo.ForeignKey("workout_tags", "NO ACTION", "NO ACTION", listOf("parentCodeName"), listOf("codeName")))
				val _indicesSubTags: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoSubTags: TableInfo = TableInfo("sub_tags", _columnsSubTags, _foreignKeysSubTags, _indicesSubTags)
				val _existingSubTags: TableInfo = TableInfo.read(connection, "sub_tags")
				if (!_infoSubTags.equals(_existingSubTags)) {
					return RoomOpenDelegate.ValidationResult(false, "sub_tags(com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag).\n Expected:\n" + _infoSubTags + "\n Found:\n" + _existingSubTags)
				}
				val _columnsTrainerTrainingCategoryMappings: Map<String, TableInfo.Column> = buildMap {
					// Positions 1 and 2 describe the composite primary key in declaration order.
					// Swapping the order in the CREATE statement would change these positions and
					// fail validation.
					put("trainer_code_name", TableInfo.Column("trainer_code_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("training_category_code_name", TableInfo.Column("training_category_code_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTrainerTrainingCategoryMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTrainerTrainingCategoryMappings: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTrainerTrainingCategoryMappings: TableInfo = TableInfo("trainer_training_category_mappings", _columnsTrainerTrainingCategoryMappings, _foreignKeysTrainerTrainingCategoryMappings, _indicesTrainerTrainingCategoryMappings)
				val _existingTrainerTrainingCategoryMappings: TableInfo = TableInfo.read(connection, "trainer_training_category_mappings")
				if (!_infoTrainerTrainingCategoryMappings.equals(_existingTrainerTrainingCategoryMappings)) {
					return RoomOpenDelegate.ValidationResult(false, "trainer_training_category_mappings(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerTrainingCategoryMapping).\n Expected:\n" + _infoTrainerTrainingCategoryMappings + "\n Found:\n" + _existingTrainerTrainingCategoryMappings)
				}
				val _columnsTrainerEquipmentTypeMappings: Map<String, TableInfo.Column> = buildMap {
					put("trainer_code_name", TableInfo.Column("trainer_code_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("equip_type_code_name", TableInfo.Column("equip_type_code_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTrainerEquipmentTypeMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTrainerEquipmentTypeMappings: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTrainerEquipmentTypeMappings: TableInfo = TableInfo("trainer_equipment_type_mappings", _columnsTrainerEquipmentTypeMappings, _foreignKeysTrainerEquipmentTypeMappings, _indicesTrainerEquipmentTypeMappings)
				val _existingTrainerEquipmentTypeMappings: TableInfo = TableInfo.read(connection, "trainer_equipment_type_mappings")
				if (!_infoTrainerEquipmentTypeMappings.equals(_existingTrainerEquipmentTypeMappings)) {
					return RoomOpenDelegate.ValidationResult(false, "trainer_equipment_type_mappings(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerEquipmentTypeMapping).\n Expected:\n" + _infoTrainerEquipmentTypeMappings + "\n Found:\n" + _existingTrainerEquipmentTypeMappings)
				}
				val _columnsEquipmentTypeLocationMappings: Map<String, TableInfo.Column> = buildMap {
					put("equip_type_code_name", TableInfo.Column("equip_type_code_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("location_code_name", TableInfo.Column("location_code_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysEquipmentTypeLocationMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesEquipmentTypeLocationMappings: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoEquipmentTypeLocationMappings: TableInfo = TableInfo("equipment_type_location_mappings", _columnsEquipmentTypeLocationMappings, _foreignKeysEquipmentTypeLocationMappings, _indicesEquipmentTypeLocationMappings)
				val _existingEquipmentTypeLocationMappings: TableInfo = TableInfo.read(connection, "equipment_type_location_mappings")
				if (!_infoEquipmentTypeLocationMappings.equals(_existingEquipmentTypeLocationMappings)) {
					return RoomOpenDelegate.ValidationResult(false, "equipment_type_location_mappings(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.EquipmentTypeLocationMapping).\n Expected:\n" + _infoEquipmentTypeLocationMappings + "\n Found:\n" + _existingEquipmentTypeLocationMappings)
				}
				val _columnsTrainerTargetAreaMappings: Map<String, TableInfo.Column> = buildMap {
					put("trainer_code_name", TableInfo.Column("trainer_code_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("target_area_code_name", TableInfo.Column("target_area_code_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTrainerTargetAreaMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTrainerTargetAreaMappings: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTrainerTargetAreaMappings: TableInfo = TableInfo("trainer_target_area_mappings", _columnsTrainerTargetAreaMappings, _foreignKeysTrainerTargetAreaMappings, _indicesTrainerTargetAreaMappings)
				val _existingTrainerTargetAreaMappings: TableInfo = TableInfo.read(connection, "trainer_target_area_mappings")
				if (!_infoTrainerTargetAreaMappings.equals(_existingTrainerTargetAreaMappings)) {
					return RoomOpenDelegate.ValidationResult(false, "trainer_target_area_mappings(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerTargetAreasMapping).\n Expected:\n" + _infoTrainerTargetAreaMappings + "\n Found:\n" + _existingTrainerTargetAreaMappings)
				}
				val _columnsTargetAreaDurationsMappings: Map<String, TableInfo.Column> = buildMap {
					put("target_area_code_name", TableInfo.Column("target_area_code_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("duration_code_name", TableInfo.Column("duration_code_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTargetAreaDurationsMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTargetAreaDurationsMappings: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTargetAreaDurationsMappings: TableInfo = TableInfo("target_area_durations_mappings", _columnsTargetAreaDurationsMappings, _foreignKeysTargetAreaDurationsMappings, _indicesTargetAreaDurationsMappings)
				val _existingTargetAreaDurationsMappings: TableInfo = TableInfo.read(connection, "target_area_durations_mappings")
				if (!_infoTargetAreaDurationsMappings.equals(_existingTargetAreaDurationsMappings)) {
					return RoomOpenDelegate.ValidationResult(false, "target_area_durations_mappings(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TargetAreaDurationMapping).\n Expected:\n" + _infoTargetAreaDurationsMappings + "\n Found:\n" + _existingTargetAreaDurationsMappings)
				}
				val _columnsTargetAreaTrainingCategoryMappings: Map<String, TableInfo.Column> = buildMap {
					put("target_area_code_name", TableInfo.Column("target_area_code_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
					put("training_category_code_name", TableInfo.Column("training_category_code_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
				}
				val _foreignKeysTargetAreaTrainingCategoryMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				val _indicesTargetAreaTrainingCategoryMappings: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoTargetAreaTrainingCategoryMappings: TableInfo = TableInfo("target_area_training_category_mappings", _columnsTargetAreaTrainingCategoryMappings, _foreignKeysTargetAreaTrainingCategoryMappings, _indicesTargetAreaTrainingCategoryMappings)
				val _existingTargetAreaTrainingCategoryMappings: TableInfo = TableInfo.read(connection, "target_area_training_category_mappings")
				if (!_infoTargetAreaTrainingCategoryMappings.equals(_existingTargetAreaTrainingCategoryMappings)) {
					return RoomOpenDelegate.ValidationResult(false, "target_area_training_category_mappings(com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TargetAreaTrainingCategoryMapping).\n Expected:\n" + _infoTargetAreaTrainingCategoryMappings + "\n Found:\n" + _existingTargetAreaTrainingCategoryMappings)
				}
				// Reached only when all fourteen tables match. A null message is passed because
				// there is nothing to report.
				return RoomOpenDelegate.ValidationResult(true, null)
			}
		}
		return _openCallback
	}

	/**
	 * No FTS shadow tables and no views exist, so both maps are empty. The trailing names are
	 * every table whose writes can notify observers.
	 */
	public override fun createInvalidationTracker(): InvalidationTracker {
		val _shadowTablesMap: HashMap<String, String> = HashMap(0)
		val _viewTables: HashMap<String, Set<String>> = HashMap(0)
		// A table missing from this list would still be written normally, but queries observing it
		// would not refresh.
		return InvalidationTracker(this, _shadowTablesMap, _viewTables, "equipment_types", "trainers", "workout_locations", "training_categories", "target_area", "durations", "workout_tags", "sub_tags", "trainer_training_category_mappings", "trainer_equipment_type_mappings", "equipment_type_location_mappings", "trainer_target_area_mappings", "target_area_durations_mappings", "target_area_training_category_mappings")
	}

	/**
	 * Deletes all rows but keeps the tables and the identity hash.
	 */
	public override fun clearAllTables() {
		// `sub_tags` is placed before `workout_tags` here, unlike the other lists. Its rows
		// reference tag code names, so clearing the children first keeps the NO ACTION foreign key
		// satisfied while deletes run.
		val _tableNames: Array<String> = arrayOf("equipment_types", "trainers", "workout_locations", "training_categories", "target_area", "durations", "sub_tags", "workout_tags", "trainer_training_category_mappings", "trainer_equipment_type_mappings", "equipment_type_location_mappings", "trainer_target_area_mappings", "target_area_durations_mappings", "target_area_training_category_mappings")
		// `true` tells Room that the schema has foreign keys, so it handles enforcement around the
		// bulk delete.
		super.performClear(true, *_tableNames)
	}

	/**
	 * Maps each of the nine DAO interfaces to an empty list, so no type converter has to be
	 * supplied when the database is built.
	 */
	public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = buildMap {
		put(TrainerDao::class.java, Collections.emptyList())
		put(EquipmentTypesDao::class.java, Collections.emptyList())
		put(WorkoutLocationDao::class.java, Collections.emptyList())
		put(TrainingCategoryDao::class.java, Collections.emptyList())
		put(WorkoutTagDao::class.java, Collections.emptyList())
		put(TargetAreaDao::class.java, Collections.emptyList())
		put(DurationDao::class.java, Collections.emptyList())
		put(SubTagDao::class.java, Collections.emptyList())
		put(MappingDao::class.java, Collections.emptyList())
	}

	/**
	 * No automatic migrations are registered here. `autoMigrationSpecs` is ignored, and the list
	 * returned is always empty.
	 */
	public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
		val _autoMigrations: MutableList<Migration> = ArrayList()
		return _autoMigrations
	}

	/**
	 * Declares that no auto-migration spec classes are required.
	 */
	public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

	/**
	 * Each accessor returns the lazily built DAO, creating it on the first call only.
	 */
	public override fun trainerDao(): TrainerDao = _trainerDao.value

	public override fun equipmentTypesDao(): EquipmentTypesDao = _equipmentTypesDao.value

	public override fun workoutLocationDao(): WorkoutLocationDao = _workoutLocationDao.value

	public override fun trainingCategoryDao(): TrainingCategoryDao = _trainingCategoryDao.value

	public override fun workoutTagDao(): WorkoutTagDao = _workoutTagDao.value

	public override fun targetAreaDao(): TargetAreaDao = _targetAreaDao.value

	public override fun durationDao(): DurationDao = _durationDao.value

	public override fun subTagDao(): SubTagDao = _subTagDao.value

	public override fun mappingDao(): MappingDao = _mappingDao.value

	public companion object {
		@JvmField
		public val DATABASE_VERSION: Int = 2
	}
}
