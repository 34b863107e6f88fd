package com.evvenix.sweatwithkayla;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * The clock the app reads: in the app's package, it reads System.currentTimeMillis() as the app's code does, so where
 * that package is instrumented (the start command) it is the device's wall clock, which the host's steps move on. An
 * instrumented class's calls of java.time's clocks (Instant.now(), LocalDate.now() and the rest, Clock.systemUTC() and
 * the rest) come here (HostClassInstrumentor).
 */
public final class DeviceClock extends Clock {

    private final ZoneId zone;

    private DeviceClock(ZoneId zone) {
        this.zone = zone;
    }

    public static Clock systemDefaultZone() {
        return new DeviceClock(ZoneId.systemDefault());
    }

    public static Clock systemUTC() {
        return new DeviceClock(ZoneOffset.UTC);
    }

    public static Clock system(ZoneId zone) {
        return new DeviceClock(zone);
    }

    @Override
    public ZoneId getZone() {
        return zone;
    }

    @Override
    public Clock withZone(ZoneId zone) {
        return new DeviceClock(zone);
    }

    @Override
    public Instant instant() {
        return Instant.ofEpochMilli(System.currentTimeMillis());
    }
}
