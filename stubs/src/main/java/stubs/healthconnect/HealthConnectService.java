/*
 * Stand-in for the device's Health Connect service: the platform's "healthconnect" system service
 * (android.health.connect.aidl.IHealthConnectService) that android.health.connect.HealthConnectManager
 * calls, and through it the androidx Health Connect client on Android 14 and later. Not the platform's
 * code. The host publishes it under Context.HEALTHCONNECT_SERVICE, as a device's system server does.
 *
 * It keeps, for the life of the process, the records apps insert (insertRecords) and answers aggregate
 * reads over them (aggregateRecords): totals of steps, distance, water and total calories burned, over the
 * request's time range or in buckets of its duration. A record counts in the bucket its start time falls
 * in. It holds no data of its own: steps and distance stay 0 until something inserts them. Any other call
 * of the service is refused with an UnsupportedOperationException.
 */
package stubs.healthconnect;

import android.content.AttributionSource;
import android.health.connect.AggregateRecordsResponse;
import android.health.connect.AggregateResult;
import android.health.connect.aidl.AggregateDataRequestParcel;
import android.health.connect.aidl.AggregateDataResponseParcel;
import android.health.connect.aidl.IAggregateRecordsResponseCallback;
import android.health.connect.aidl.IHealthConnectService;
import android.health.connect.aidl.IInsertRecordsResponseCallback;
import android.health.connect.aidl.InsertRecordsResponseParcel;
import android.health.connect.aidl.RecordsParcel;
import android.health.connect.datatypes.AggregationType;
import android.health.connect.datatypes.DistanceRecord;
import android.health.connect.datatypes.HydrationRecord;
import android.health.connect.datatypes.StepsRecord;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.units.Energy;
import android.health.connect.datatypes.units.Length;
import android.health.connect.datatypes.units.Volume;
import android.health.connect.internal.datatypes.DistanceRecordInternal;
import android.health.connect.internal.datatypes.HydrationRecordInternal;
import android.health.connect.internal.datatypes.IntervalRecordInternal;
import android.health.connect.internal.datatypes.RecordInternal;
import android.health.connect.internal.datatypes.StepsRecordInternal;
import android.health.connect.internal.datatypes.TotalCaloriesBurnedRecordInternal;
import android.os.RemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HealthConnectService implements InvocationHandler {

    /** The totals the service adds up, and each one's value from the records it sums. */
    private static final List<AggregationType<?>> TOTALS = List.of(StepsRecord.STEPS_COUNT_TOTAL,
            DistanceRecord.DISTANCE_TOTAL, HydrationRecord.VOLUME_TOTAL, TotalCaloriesBurnedRecord.ENERGY_TOTAL);

    private final List<RecordInternal<?>> records = new ArrayList<>();

    private HealthConnectService() {
    }

    /** A new, empty service, as the interface that HealthConnectManager calls. */
    public static IHealthConnectService create() {
        return (IHealthConnectService) Proxy.newProxyInstance(IHealthConnectService.class.getClassLoader(),
                new Class<?>[]{IHealthConnectService.class}, new HealthConnectService());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "insertRecords":
                insertRecords((AttributionSource) args[0], (RecordsParcel) args[1], (IInsertRecordsResponseCallback) args[2]);
                return null;
            case "aggregateRecords":
                aggregateRecords((AggregateDataRequestParcel) args[1], (IAggregateRecordsResponseCallback) args[2]);
                return null;
            case "asBinder":
                return null;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "HealthConnectService stand-in";
            default:
                throw new UnsupportedOperationException("Health Connect stand-in: " + method.getName());
        }
    }

    private synchronized void insertRecords(AttributionSource source, RecordsParcel parcel, IInsertRecordsResponseCallback callback)
            throws RemoteException {
        List<String> ids = new ArrayList<>();
        for (RecordInternal<?> record : parcel.getRecords()) {
            UUID id = UUID.randomUUID();
            record.setUuid(id);
            record.setPackageName(source.getPackageName());
            records.add(record);
            ids.add(id.toString());
        }
        callback.onResult(new InsertRecordsResponseParcel(ids));
    }

    private synchronized void aggregateRecords(AggregateDataRequestParcel request, IAggregateRecordsResponseCallback callback)
            throws RemoteException {
        long start = request.getStartTime();
        long end = request.getEndTime();
        Duration duration = request.getDuration();
        long step = duration == null ? end - start : duration.toMillis();
        List<AggregateRecordsResponse<?>> buckets = new ArrayList<>();
        for (long from = start; from < end; from += step) {
            buckets.add(aggregate(request.getAggregateIds(), from, Math.min(from + step, end)));
        }
        AggregateDataResponseParcel response = new AggregateDataResponseParcel(buckets);
        if (duration != null) {
            response.setDuration(duration, request.getTimeRangeFilter());
        }
        callback.onResult(response);
    }

    /** The totals asked for, of the records that start in [from, to); a total no record adds to is left out. */
    private AggregateRecordsResponse<?> aggregate(int[] ids, long from, long to) {
        Map<Integer, AggregateResult<?>> results = new HashMap<>();
        for (int id : ids) {
            for (AggregationType<?> total : TOTALS) {
                if (total.getAggregationTypeIdentifier() != id) {
                    continue;
                }
                double sum = 0;
                List<String> origins = new ArrayList<>();
                for (RecordInternal<?> record : records) {
                    long time = ((IntervalRecordInternal<?>) record).getStartTimeInMillis();
                    if (time >= from && time < to && total.getApplicableRecordTypeIds().contains(record.getRecordType())) {
                        sum += valueOf(record);
                        if (!origins.contains(record.getPackageName())) {
                            origins.add(record.getPackageName());
                        }
                    }
                }
                if (!origins.isEmpty()) {
                    results.put(id, resultOf(total, sum).setZoneOffset(ZoneOffset.UTC).setDataOrigins(origins));
                }
            }
        }
        return new AggregateRecordsResponse<>(Collections.unmodifiableMap(results));
    }

    private static double valueOf(RecordInternal<?> record) {
        if (record instanceof StepsRecordInternal) {
            return ((StepsRecordInternal) record).getCount();
        } else if (record instanceof DistanceRecordInternal) {
            return ((DistanceRecordInternal) record).getDistance();
        } else if (record instanceof HydrationRecordInternal) {
            return ((HydrationRecordInternal) record).getVolume();
        } else if (record instanceof TotalCaloriesBurnedRecordInternal) {
            return ((TotalCaloriesBurnedRecordInternal) record).getEnergy();
        }
        return 0;
    }

    /** The sum in the total's own type: steps a Long, distance metres, water litres, energy calories. */
    private static AggregateResult<?> resultOf(AggregationType<?> total, double sum) {
        if (total == StepsRecord.STEPS_COUNT_TOTAL) {
            return new AggregateResult<>((long) sum);
        } else if (total == DistanceRecord.DISTANCE_TOTAL) {
            return new AggregateResult<>(Length.fromMeters(sum));
        } else if (total == HydrationRecord.VOLUME_TOTAL) {
            return new AggregateResult<>(Volume.fromLiters(sum));
        }
        return new AggregateResult<>(Energy.fromCalories(sum));
    }
}
