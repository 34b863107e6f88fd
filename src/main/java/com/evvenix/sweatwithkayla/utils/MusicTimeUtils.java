/*
 * Formats milliseconds as zero-padded minutes and seconds, e.g. 125000 as "02:05"; 100 minutes or
 * more keep every digit.
 */
package com.evvenix.sweatwithkayla.utils;

public class MusicTimeUtils {

    public static String formatDuration(long duration) {
        long time = duration / 1000;
        int seconds = (int) (time % 60);
        int minutes = (int) (time / 60);
        return (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
    }
}
