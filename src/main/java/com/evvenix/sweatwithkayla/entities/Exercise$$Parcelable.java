/*
 * Moves an Exercise through an Android Parcel field by field. write emits an identity key followed
 * by every field in a fixed order, and read consumes them in exactly that order. Nested cues,
 * steps, equipment and the circuit type go through their own wrapper classes, and the alternative
 * exercise recurses into the same pair of methods. One IdentityCollection is passed through every
 * nested call, so an object met twice is written once and later referenced by its key.
 * writeToParcel and CREATOR each start a fresh collection, so keys mean something only within one
 * parcel.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a single Exercise and holds no other state.
 */
public class Exercise$$Parcelable
    implements Parcelable, ParcelWrapper<com.evvenix.sweatwithkayla.entities.Exercise>
{

    private com.evvenix.sweatwithkayla.entities.Exercise exercise$$0;

    public Exercise$$Parcelable(com.evvenix.sweatwithkayla.entities.Exercise exercise)
    {
        exercise$$0 = exercise;
    }

    /**
     * Rebuilds an Exercise from the parcel's current position, or returns the instance already
     * built for the leading identity key. No field carries a tag, so the parcel must come from
     * write, and a single misordered read shifts every later value.
     */
    public static com.evvenix.sweatwithkayla.entities.Exercise read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        ArrayList arraylist;
        int size;
        com.evvenix.sweatwithkayla.entities.Exercise exercise;
        // A known key means this object already appeared in the same parcel. If its slot is only
        // reserved, the object is still being built further up the call stack and cannot be handed
        // out, so the read aborts. Otherwise the finished instance is shared.
        if (identityCollection.containsKey(identity))
        {
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (com.evvenix.sweatwithkayla.entities.Exercise)identityCollection.get(identity);
            }
        }
        // A slot is reserved and filled with the empty object before any field is read, so the
        // collection records it as in progress while the nested reads run.
        int reservation = identityCollection.reserve();
        exercise = new com.evvenix.sweatwithkayla.entities.Exercise();
        identityCollection.put(reservation, exercise);
        // From here on, the field order mirrors write exactly, so adding, removing or reordering a
        // field means changing both methods together.
        exercise.minReps = parcel.readInt();
        exercise.repeats = parcel.readString();
        exercise.reps = parcel.readInt();
        exercise.sanskritName = parcel.readString();
        exercise.nameCue = AudioCue$$Parcelable.read(parcel, identityCollection);
        exercise.video = parcel.readString();
        exercise.categoryName = parcel.readString();
        exercise.laterality = parcel.readString();
        exercise.duration = parcel.readFloat();
        exercise.numberOfLoops = parcel.readInt();
        exercise.circuitExerciseId = parcel.readLong();
        exercise.weightRecommended = parcel.readFloat();
        // Booleans travel as ints. Only 1 reads as true, so any other value, including one from a
        // misaligned read, becomes false.
        exercise.regressionAvailable = parcel.readInt() == 1;
        exercise.alternativeExerciseName = parcel.readString();
        // Each list is preceded by its size. A negative size (write uses -1) restores null, and 0
        // restores an empty list, so null and empty stay distinct. Example: a null
        // alternativeExerciseSteps writes -1 and reads back as null, while an empty one writes 0
        // and reads back as an empty ArrayList.
        size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList(size);
            for (int index = 0; index < size; index++)
            {
                arraylist.add(Step$$Parcelable.read(parcel, identityCollection));
            }
        }
        exercise.alternativeExerciseSteps = arraylist;
        exercise.id = parcel.readLong();
        exercise.repCue = AudioCue$$Parcelable.read(parcel, identityCollection);
        exercise.circuitExerciseType = CircuitExerciseType$$Parcelable.read(parcel, identityCollection);
        exercise.repeatTypeId = parcel.readInt();
        exercise.image = parcel.readString();
        exercise.restTime = parcel.readInt();
        exercise.isVinyasa = parcel.readInt() == 1;
        exercise.hasAlternativeExercise = parcel.readInt() == 1;
        exercise.rpe = parcel.readFloat();
        size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList(size);
            for (int index = 0; index < size; index++)
            {
                arraylist.add(AudioCue$$Parcelable.read(parcel, identityCollection));
            }
        }
        exercise.techniqueCues = arraylist;
        size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList(size);
            for (int index = 0; index < size; index++)
            {
                arraylist.add(AudioCue$$Parcelable.read(parcel, identityCollection));
            }
        }
        exercise.simplifiedCues = arraylist;
        exercise.alternative = parcel.readInt() == 1;
        exercise.repeatType = parcel.readString();
        exercise.isCardio = parcel.readInt() == 1;
        exercise.repsConverted = parcel.readInt() == 1;
        exercise.alternate = parcel.readInt() == 1;
        size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList(size);
            for (int index = 0; index < size; index++)
            {
                arraylist.add(Equipment$$Parcelable.read(parcel, identityCollection));
            }
        }
        exercise.equipment = arraylist;
        size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList(size);
            for (int index = 0; index < size; index++)
            {
                arraylist.add(Step$$Parcelable.read(parcel, identityCollection));
            }
        }
        exercise.steps = arraylist;
        exercise.maxReps = parcel.readInt();
        exercise.name = parcel.readString();
        exercise.position = parcel.readInt();
        size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList(size);
            for (int index = 0; index < size; index++)
            {
                arraylist.add(AudioCue$$Parcelable.read(parcel, identityCollection));
            }
        }
        exercise.detailedCues = arraylist;
        // The alternative exercise is read last, through this same method and with the same
        // identity collection. An alternative that points back to an exercise already in the
        // parcel therefore gets that instance.
        exercise.alternativeExercise = read(parcel, identityCollection);
        // The finished object is stored under the key that write assigned, so later occurrences of
        // that key in this parcel return it.
        identityCollection.put(identity, exercise);
        return exercise;
    }

    /**
     * Appends the exercise to the parcel, starting with its identity key. If getKey returns -1,
     * the object has not been written in this collection yet. Any other key means it was written
     * earlier, so only the key is emitted.
     */
    public static void write(com.evvenix.sweatwithkayla.entities.Exercise exercise, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(exercise);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // put assigns a new key, and that key goes out before the fields so read can register the
        // object before it reads them.
        parcel.writeInt(identityCollection.put(exercise));
        parcel.writeInt(exercise.minReps);
        parcel.writeString(exercise.repeats);
        parcel.writeInt(exercise.reps);
        parcel.writeString(exercise.sanskritName);
        AudioCue$$Parcelable.write(exercise.nameCue, parcel, flags, identityCollection);
        parcel.writeString(exercise.video);
        parcel.writeString(exercise.categoryName);
        parcel.writeString(exercise.laterality);
        parcel.writeFloat(exercise.duration);
        parcel.writeInt(exercise.numberOfLoops);
        parcel.writeLong(exercise.circuitExerciseId);
        parcel.writeFloat(exercise.weightRecommended);
        // value serves as scratch for each boolean, encoded as 1 or 0, and also as the loop bound
        // for the alternative steps.
        int value;
        if (exercise.regressionAvailable)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        parcel.writeInt(value);
        parcel.writeString(exercise.alternativeExerciseName);
        // A null list is written as size -1 with no elements. A non-null list writes its size and
        // then each element through that element's wrapper.
        if (exercise.alternativeExerciseSteps == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(exercise.alternativeExerciseSteps.size());
            // The size is already in the parcel ahead of the elements, so read can allocate and
            // loop exactly that many times.
            ArrayList arraylist = exercise.alternativeExerciseSteps;
            value = arraylist.size();
            for (int index = 0; index < value; index++)
            {
                Step$$Parcelable.write((Step)arraylist.get(index), parcel, flags, identityCollection);
            }

        }
        parcel.writeLong(exercise.id);
        AudioCue$$Parcelable.write(exercise.repCue, parcel, flags, identityCollection);
        CircuitExerciseType$$Parcelable.write(exercise.circuitExerciseType, parcel, flags, identityCollection);
        parcel.writeInt(exercise.repeatTypeId);
        parcel.writeString(exercise.image);
        parcel.writeInt(exercise.restTime);
        if (exercise.isVinyasa)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        parcel.writeInt(value);
        if (exercise.hasAlternativeExercise)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        parcel.writeInt(value);
        parcel.writeFloat(exercise.rpe);
        if (exercise.techniqueCues == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(exercise.techniqueCues.size());
            Iterator iterator = exercise.techniqueCues.iterator();
            while (iterator.hasNext()) 
            {
                AudioCue$$Parcelable.write((AudioCue)iterator.next(), parcel, flags, identityCollection);
            }
        }
        if (exercise.simplifiedCues == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(exercise.simplifiedCues.size());
            Iterator iterator1 = exercise.simplifiedCues.iterator();
            while (iterator1.hasNext()) 
            {
                AudioCue$$Parcelable.write((AudioCue)iterator1.next(), parcel, flags, identityCollection);
            }
        }
        if (exercise.alternative)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        parcel.writeInt(value);
        parcel.writeString(exercise.repeatType);
        if (exercise.isCardio)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        parcel.writeInt(value);
        if (exercise.repsConverted)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        parcel.writeInt(value);
        if (exercise.alternate)
        {
            value = 1;
        } else
        {
            value = 0;
        }
        parcel.writeInt(value);
        if (exercise.equipment == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(exercise.equipment.size());
            Iterator iterator2 = exercise.equipment.iterator();
            while (iterator2.hasNext()) 
            {
                Equipment$$Parcelable.write((Equipment)iterator2.next(), parcel, flags, identityCollection);
            }
        }
        if (exercise.steps == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(exercise.steps.size());
            Iterator iterator3 = exercise.steps.iterator();
            while (iterator3.hasNext()) 
            {
                Step$$Parcelable.write((Step)iterator3.next(), parcel, flags, identityCollection);
            }
        }
        parcel.writeInt(exercise.maxReps);
        parcel.writeString(exercise.name);
        parcel.writeInt(exercise.position);
        if (exercise.detailedCues == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(exercise.detailedCues.size());
            Iterator iterator4 = exercise.detailedCues.iterator();
            while (iterator4.hasNext()) 
            {
                AudioCue$$Parcelable.write((AudioCue)iterator4.next(), parcel, flags, identityCollection);
            }
        }
        // The alternative goes last and through this method, so if it is an object already written
        // here, only its key is emitted.
        write(exercise.alternativeExercise, parcel, flags, identityCollection);
    }

    /**
     * Android rebuilds the wrapper through CREATOR. Each call starts a new IdentityCollection,
     * matching the fresh one writeToParcel uses, so keys from different parcels never mix.
     */
    public static final Parcelable.Creator<Exercise$$Parcelable> CREATOR = new Parcelable.Creator<Exercise$$Parcelable>() {

        @Override
        public Exercise$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Exercise$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Exercise$$Parcelable[] newArray(int size)
        {
            // Returns an array of empty slots for the framework to fill.
            return new Exercise$$Parcelable[size];
        }

    }
;

    @Override
    public int describeContents()
    {
        // 0 reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public com.evvenix.sweatwithkayla.entities.Exercise getParcel()
    {
        // Returns the wrapped entity, either the one given to the constructor or the one rebuilt
        // by CREATOR.
        return exercise$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(exercise$$0, parcel, flags, new IdentityCollection());
    }

}
