/*
 * Duration helpers: a clock-style formatter for milliseconds, a millisecond-to-second cast, and an
 * elapsed-time calculator for two dates.
 */
package app.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static String formatDuration(long value) {
        long inSeconds = value / 1000;
        long hours = inSeconds / 3600;
        long minutes = (inSeconds / 60) % 60;
        long seconds = inSeconds % 60;
        String minString = "00", secString = "00";

        if (minutes == 0) minString = "00";
        else if (minutes < 10) minString = "0" + minutes;
        else minString = minutes + "";

        if (seconds == 0) secString = "00";
        else if (seconds < 10) secString = "0" + seconds;
        else secString = seconds + "";

        String duration = "";
        // Hours are not padded, and minutes are padded only when hours are shown: 3,725,000 ms
        // gives 1:02:05, 125,000 ms gives 2:05 and 5,000 ms gives 00:05.
        if (hours > 0) {
            duration = hours + ":" + minString + ":" + secString;
        } else if (minutes > 0) {
            duration = minutes + ":" + secString;
        } else {
            duration = "00:" + secString;
        }

        return duration;
    }

    public static int millisToSeconds(double mills) {
        // The double is cut to a long before conversion, so 1999.9 ms gives 1.
        return (int) TimeUnit.MILLISECONDS.toSeconds((long) mills);
    }

    // A positive difference below one second counts as one unit.
    public static long getElapsedTime(final Date startTime, final Date endTime, final TimeUnit timeUnit) {
        long diff = endTime.getTime() - startTime.getTime();
        if (diff > 0 && diff < 1000)
            return 1;
        // Above the one-second floor, convert truncates, so 1,500 ms in SECONDS gives 1 and 61,000
        // ms in MINUTES gives 1; a negative gap stays negative.
        return timeUnit.convert(diff, TimeUnit.MILLISECONDS);
    }
}
