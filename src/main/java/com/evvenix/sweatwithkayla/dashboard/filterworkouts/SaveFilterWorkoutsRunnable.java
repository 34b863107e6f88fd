/*
 * Runnable that saves a workout filter model into the local database. It first stores all tags and
 * their flattened sub tags. It then turns each tag group's sub tags into entity rows in that
 * group's own table. Finally it builds link rows between groups from the filter's trainers,
 * equipment types and target areas. The entity lists filled in the tag loop serve as defaults for
 * the links, so that loop must finish before any mapping is built.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts;

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.DurationDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.EquipmentTypesDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.MappingDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.SubTagDao;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.SubTagDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TargetAreaDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainerDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainingCategoryDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutLocationDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutTagDao_Impl;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Duration;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.EquipmentType;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TargetArea;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Trainer;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TrainingCategory;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.WorkoutLocation;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.EquipmentTypeLocationMapping;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TargetAreaDurationMapping;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TargetAreaTrainingCategoryMapping;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerEquipmentTypeMapping;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerTargetAreasMapping;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.mappings.TrainerTrainingCategoryMapping;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutEquipmentType;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilter;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTag;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTargetAreas;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterTrainer;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class SaveFilterWorkoutsRunnable implements Runnable {

    /**
     * run iterates this model's tags, trainers, equipment types and target areas, so each of those
     * lists must be non-null or a NullPointerException is thrown.
     */
    public final SWTWorkoutFilter filter;
    public final FilterWorkoutsRepositoryImpl repository;

    public SaveFilterWorkoutsRunnable(FilterWorkoutsRepositoryImpl filterWorkoutsRepositoryImpl, SWTWorkoutFilter filter) {
        this.repository = filterWorkoutsRepositoryImpl;
        this.filter = filter;
    }

    @Override
    public final void run() {
        // Every DAO is fetched on demand through the static getDatabase accessor and cast to its
        // generated implementation class.
        FilterWorkoutsRepositoryImpl filterWorkoutsRepositoryImpl = this.repository;
        ((WorkoutTagDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).workoutTagDao()).insertAll(this.filter.getTags());
        SubTagDao subTagDao = FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).subTagDao();
        Iterable<SWTWorkoutFilterTag> tags = this.filter.getTags();
        // Sub tags of every tag, including groups the switch below ignores such as fitness_level,
        // are flattened into one list and inserted in a single call; for example, tags with 3 and
        // 4 sub tags yield 7 rows.
        ArrayList allSubTags = new ArrayList<>();
        for (SWTWorkoutFilterTag tag : tags) {
            CollectionsKt.addAll(allSubTags, tag.getSubTags());
        }
        ((SubTagDao_Impl) subTagDao).insertAll(allSubTags);
        // These lists accumulate each group's entities across all tags. A group absent from the
        // filter leaves its list empty, which also empties its default mappings later.
        ArrayList trainers = new ArrayList<>();
        ArrayList trainingCategories = new ArrayList<>();
        ArrayList equipmentTypes = new ArrayList<>();
        ArrayList locations = new ArrayList<>();
        ArrayList targetAreas = new ArrayList<>();
        ArrayList durations = new ArrayList<>();
        // The switch compares codeName with String.equals, so an unknown code or different casing
        // reaches default and stores nothing, and a null codeName throws NullPointerException.
        for (SWTWorkoutFilterTag tag : this.filter.getTags()) {
            // each tag group is stored in its own table; fitness levels are not stored
            switch (tag.getCodeName()) {
                case "target_area": {
                    Iterable subTags = tag.getSubTags();
                    // collectionSizeOrDefault presizes the list to the sub-tag count when the
                    // Iterable is a Collection, and to 10 otherwise.
                    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                    for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                        // Each sub tag becomes one TargetArea; its code name is what the trainer
                        // mapping defaults read later.
                        items.add(new TargetArea(subTag));
                    }
                    targetAreas.addAll(items);
                    ((TargetAreaDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).targetAreaDao()).insertAll(targetAreas);
                    break;
                }
                case "duration": {
                    Iterable subTags = tag.getSubTags();
                    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                    for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                        items.add(new Duration(subTag));
                    }
                    durations.addAll(items);
                    ((DurationDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).durationDao()).insertAll(durations);
                    break;
                }
                case "training_category": {
                    Iterable subTags = tag.getSubTags();
                    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                    for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                        items.add(new TrainingCategory(subTag));
                    }
                    trainingCategories.addAll(items);
                    ((TrainingCategoryDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).trainingCategoryDao()).insertAll(trainingCategories);
                    break;
                }
                case "trainer": {
                    Iterable subTags = tag.getSubTags();
                    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                    for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                        items.add(new Trainer(subTag));
                    }
                    trainers.addAll(items);
                    ((TrainerDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).trainerDao()).insertAll(trainers);
                    break;
                }
                // Listed explicitly so fitness_level never reaches default; its sub tags exist
                // only in the generic sub-tag insert above.
                case "fitness_level":
                    break;
                case "location": {
                    Iterable subTags = tag.getSubTags();
                    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                    for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                        items.add(new WorkoutLocation(subTag));
                    }
                    locations.addAll(items);
                    ((WorkoutLocationDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).workoutLocationDao()).insertAll(locations);
                    break;
                }
                case "equipment_type": {
                    Iterable subTags = tag.getSubTags();
                    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                    for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                        items.add(new EquipmentType(subTag));
                    }
                    equipmentTypes.addAll(items);
                    ((EquipmentTypesDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).equipmentTypesDao()).insertAll(equipmentTypes);
                    break;
                }
                default:
                    break;
            }
        }
        // Six link lists, one per mapping table, filled across all source objects and written in
        // one batch each at the end.
        ArrayList trainerTrainingCategoryMappings = new ArrayList<>();
        ArrayList trainerEquipmentTypeMappings = new ArrayList<>();
        ArrayList trainerTargetAreasMappings = new ArrayList<>();
        ArrayList equipmentTypeLocationMappings = new ArrayList<>();
        ArrayList targetAreaDurationMappings = new ArrayList<>();
        ArrayList targetAreaTrainingCategoryMappings = new ArrayList<>();
        // a trainer without explicit sub tags is mapped to every stored sub tag of that group
        for (SWTWorkoutFilterTrainer trainer : this.filter.getTrainers()) {
            // Null and empty both count as no explicit categories. The trainer is then linked to
            // every TrainingCategory collected from the tags; for example, 4 stored categories
            // give this trainer 4 rows.
            Collection trainerCategories = trainer.getTrainingCategories();
            ArrayList categoryMappings;
            if (trainerCategories != null && !trainerCategories.isEmpty()) {
                Iterable subTags = trainer.getTrainingCategories();
                categoryMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                    // Explicit links go by code name with no check against the stored tables;
                    // trainer t1 with [c1, c2] gives rows (t1, c1) and (t1, c2).
                    categoryMappings.add(new TrainerTrainingCategoryMapping(trainer.getCodeName(), subTag.getCodeName()));
                }
            } else {
                // The fallback list is empty when the filter had no training_category tag, which
                // leaves this trainer with no category links at all.
                categoryMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trainingCategories, 10));
                for (TrainingCategory category : (ArrayList<TrainingCategory>) trainingCategories) {
                    categoryMappings.add(new TrainerTrainingCategoryMapping(trainer.getCodeName(), category.getCodeName()));
                }
            }
            trainerTrainingCategoryMappings.addAll(categoryMappings);
            // Equipment follows the same rule and defaults to every collected equipment_type
            // entity.
            Collection trainerEquipmentTypes = trainer.getEquipmentTypes();
            ArrayList equipmentMappings;
            if (trainerEquipmentTypes != null && !trainerEquipmentTypes.isEmpty()) {
                Iterable subTags = trainer.getEquipmentTypes();
                equipmentMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                    equipmentMappings.add(new TrainerEquipmentTypeMapping(trainer.getCodeName(), subTag.getCodeName()));
                }
            } else {
                equipmentMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(equipmentTypes, 10));
                for (EquipmentType type : (ArrayList<EquipmentType>) equipmentTypes) {
                    equipmentMappings.add(new TrainerEquipmentTypeMapping(trainer.getCodeName(), type.getCodeName()));
                }
            }
            trainerEquipmentTypeMappings.addAll(equipmentMappings);
            // Target areas default the same way, to every collected target_area entity.
            Collection trainerTargetAreas = trainer.getTargetAreas();
            ArrayList targetAreaMappings;
            if (trainerTargetAreas != null && !trainerTargetAreas.isEmpty()) {
                Iterable subTags = trainer.getTargetAreas();
                targetAreaMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                    targetAreaMappings.add(new TrainerTargetAreasMapping(trainer.getCodeName(), subTag.getCodeName()));
                }
            } else {
                targetAreaMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targetAreas, 10));
                for (TargetArea area : (ArrayList<TargetArea>) targetAreas) {
                    targetAreaMappings.add(new TrainerTargetAreasMapping(trainer.getCodeName(), area.getCodeName()));
                }
            }
            trainerTargetAreasMappings.addAll(targetAreaMappings);
        }
        // Each equipment type links to its own locations, or to every collected location when its
        // list is null or empty.
        for (SWTWorkoutEquipmentType type : this.filter.getEquipmentTypes()) {
            Collection typeLocations = type.getLocations();
            ArrayList locationMappings;
            if (typeLocations != null && !typeLocations.isEmpty()) {
                Iterable subTags = type.getLocations();
                locationMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                    locationMappings.add(new EquipmentTypeLocationMapping(type.getCodeName(), subTag.getCodeName()));
                }
            } else {
                locationMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
                for (WorkoutLocation location : (ArrayList<WorkoutLocation>) locations) {
                    locationMappings.add(new EquipmentTypeLocationMapping(type.getCodeName(), location.getCodeName()));
                }
            }
            equipmentTypeLocationMappings.addAll(locationMappings);
        }
        // Each target area gets two link sets, durations and training categories, and each
        // defaults independently. For example, an area with durations [d1] and no categories, with
        // 3 stored categories, gets 1 duration row and 3 category rows.
        for (SWTWorkoutFilterTargetAreas areas : this.filter.getTargetAreas()) {
            Collection areaDurations = areas.getDurations();
            ArrayList durationMappings;
            if (areaDurations != null && !areaDurations.isEmpty()) {
                Iterable subTags = areas.getDurations();
                durationMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                    durationMappings.add(new TargetAreaDurationMapping(areas.getCodeName(), subTag.getCodeName()));
                }
            } else {
                durationMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(durations, 10));
                for (Duration duration : (ArrayList<Duration>) durations) {
                    durationMappings.add(new TargetAreaDurationMapping(areas.getCodeName(), duration.getCodeName()));
                }
            }
            targetAreaDurationMappings.addAll(durationMappings);
            Collection areaCategories = areas.getTrainingCategories();
            ArrayList categoryMappings;
            if (areaCategories != null && !areaCategories.isEmpty()) {
                Iterable subTags = areas.getTrainingCategories();
                categoryMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subTags, 10));
                for (SWTWorkoutFilterSubTag subTag : (Iterable<SWTWorkoutFilterSubTag>) subTags) {
                    categoryMappings.add(new TargetAreaTrainingCategoryMapping(areas.getCodeName(), subTag.getCodeName()));
                }
            } else {
                categoryMappings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trainingCategories, 10));
                for (TrainingCategory category : (ArrayList<TrainingCategory>) trainingCategories) {
                    categoryMappings.add(new TargetAreaTrainingCategoryMapping(areas.getCodeName(), category.getCodeName()));
                }
            }
            targetAreaTrainingCategoryMappings.addAll(categoryMappings);
        }
        // The link tables are written only after every loop has finished, so all six lists are
        // complete before the first insert.
        MappingDao_Impl mappingDao = (MappingDao_Impl) FilterWorkoutsRepositoryImpl.getDatabase(filterWorkoutsRepositoryImpl).mappingDao();
        mappingDao.insertTrainerTrainingCategoryMappings(trainerTrainingCategoryMappings);
        mappingDao.insertTrainerTargetAreasMappings(trainerTargetAreasMappings);
        mappingDao.insertTrainerEquipmentTypeMappings(trainerEquipmentTypeMappings);
        mappingDao.insertEquipmentTypeLocationMappings(equipmentTypeLocationMappings);
        mappingDao.insertTargetAreaDurationMappings(targetAreaDurationMappings);
        mappingDao.insertTargetAreaTrainingCategoryMappings(targetAreaTrainingCategoryMappings);
        Unit unit = Unit.INSTANCE;
    }
}
