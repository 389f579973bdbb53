/*
 * Static helpers that format playback positions and durations, parse and reformat date strings,
 * work out an age from a birth date and describe the gap between two epoch-second timestamps. Each
 * call builds its own SimpleDateFormat, so no formatter is shared between threads. A
 * ParseException is caught and turned into null, zero or an empty string instead of being thrown
 * to the caller.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static final String DATE_FORMAT_DAY_MONTH_YEAR = "dd MMM yyyy";

    public static final String DATE_FORMAT_US = "MM-dd-yyyy";

    public static final String DATE_FORMAT_DMY = "dd/MM/yyyy";

    public static final String DATE_FORMAT_COMPACT = "yyyyMMdd";

    /**
     * E is the abbreviated day name, hh a 12-hour clock and z the time-zone name.
     */
    public static final String DATE_FORMAT_FULL = "E, dd MMM yyyy hh:mm:ss z";

    /**
     * The quoted T is a literal separator, and HH is a 24-hour clock.
     */
    public static final String DATE_FORMAT_ISO_TIME = "yyyy-MM-dd'T'HH:mm:ss";

    public static final String TAG = DateUtils.class.getSimpleName();

    /**
     * Throws so that the class, which has only static members, is never instantiated.
     */
    public DateUtils() {
        throw new IllegalStateException(DateUtils.class.getSimpleName());
    }

    /**
     * Splits whole seconds into hours, minutes and seconds and drops leftover milliseconds. For
     * example, 3725000 ms is 3725 s, or 1 h 2 min 5 s, which gives "1:02:05". 65000 ms gives
     * "1:05", because minutes are not padded when there are no hours, and 5000 ms gives "00:05".
     */
    public static String formatTime(final int milliseconds) {
        int positionSecond = milliseconds / 1000;
        long seconds = positionSecond % 60;
        long minutes = (positionSecond / 60) % 60;
        long hours = (positionSecond / 3600);

        String secondsDisplay;
        String minutesDisplay;

        if (minutes == 0) {
            minutesDisplay = "00";
        } else if (minutes < 10) {
            minutesDisplay = "0" + minutes;
        } else {
            minutesDisplay = "" + minutes;
        }

        if (seconds == 0) {
            secondsDisplay = "00";
        } else if (seconds < 10) {
            secondsDisplay = "0" + seconds;
        } else {
            secondsDisplay = "" + seconds;
        }

        if (hours > 0) {
            return hours + ":" + minutesDisplay + ":" + secondsDisplay;
        } else if (minutes > 0) {
            return minutes + ":" + secondsDisplay;
        } else {
            return "00:" + secondsDisplay;
        }
    }

    /**
     * Casts to long before converting, so fractions are dropped: 1999.9 ms gives 1.
     */
    public static int millisToSeconds(final double millis) {
        return (int) TimeUnit.MILLISECONDS.toSeconds((long) millis);
    }

    public static int millisToMinutes(final int millis) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /**
     * Uses the device's default locale and time zone.
     */
    public static String formatDate(final Date date) {
        return new SimpleDateFormat("MM-dd-yyyy").format(date);
    }

    /**
     * Returns 0 when the string does not parse in the given format. Otherwise it starts from the
     * difference in calendar years and subtracts one if this year's birthday has not come yet,
     * comparing the month first and then the day of the month.
     */
    public static int getAgeInYears(final String dob, final String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date dateOfBirth = null;
        try {
            dateOfBirth = sdf.parse(dob);
        } catch (final ParseException e) {
            DebugLog.debugTagged(TAG, e.getMessage());
        }

        if (dateOfBirth == null) {
            return 0;
        }

        Calendar today = Calendar.getInstance();
        Calendar birthDay = Calendar.getInstance();

        birthDay.setTime(dateOfBirth);
        int year = birthDay.get(Calendar.YEAR);
        int month = birthDay.get(Calendar.MONTH);
        int day = birthDay.get(Calendar.DAY_OF_MONTH);
        int age = today.get(Calendar.YEAR) - year;
        if (today.get(Calendar.MONTH) < month
                || (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    /**
     * Returns null when the string does not match MM-dd-yyyy, so callers must check the result.
     */
    public static Date parseDate(final String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (final ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * For example, 3725000 ms is 1 h 2 min 5 s and gives "1h 2m " with a trailing space. Seconds
     * appear only when the minute part is zero: 3605000 ms gives "1h 5s" and 45000 ms gives "45s".
     * Zero or negative input gives an empty string.
     */
    public static String formatDurationMillis(final long millis) {
        if (millis > 0) {
            long hours = TimeUnit.MILLISECONDS.toHours(millis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(
                    millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

            StringBuilder sb = new StringBuilder(64);
            if (hours > 0) {
                sb.append(hours);
                sb.append("h ");
            }

            if (minutes > 0) {
                sb.append(minutes);
                sb.append("m ");
            }

            if (minutes == 0 && seconds > 0) {
                sb.append(seconds);
                sb.append("s");
            }

            return sb.toString();
        }
        return "";
    }

    /**
     * Turns a yyyyMMdd string into the day, the short month name and a two-digit year, in English.
     * Empty or unparseable input gives an empty string.
     */
    public static String formatCompactDate(@androidx.annotation.Nullable final String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }

        SimpleDateFormat inFormat = new SimpleDateFormat(DATE_FORMAT_COMPACT, Locale.ENGLISH);
        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);

        Date date;
        try {
            date = inFormat.parse(dateStr);
        } catch (ParseException | NullPointerException e) {
            DebugLog.debugTagged(TAG, e.getMessage());
            return "";
        }

        return outFormat.format(date);
    }

    /**
     * Works like formatCompactDate but with patterns the caller chooses, parsing and printing in
     * English.
     */
    public static String reformatDate(final String dateStr, final String inputFormat, final String outputFormat) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }

        SimpleDateFormat inFormat = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        SimpleDateFormat outFormat = new SimpleDateFormat(outputFormat, Locale.ENGLISH);

        Date date;
        try {
            date = inFormat.parse(dateStr);
        } catch (ParseException | NullPointerException e) {
            DebugLog.debugTagged(TAG, e.getMessage());
            return "";
        }

        return outFormat.format(date);
    }

    /**
     * Both arguments are epoch seconds. The absolute gap is placed on a UTC calendar counted from
     * the epoch, so the calendar fields become elapsed units: the year minus 1970, the zero-based
     * month and the day of the month minus one. Only the largest non-zero unit is written,
     * singular or plural. For example, a gap of 90000 s is 25 hours, read as the second day at
     * 01:00, so day is 1 and the result is "1 day". Gaps under a minute give an empty string.
     */
    public static String getRelativeTime(long startDate, long endDate) {

        StringBuilder time = new StringBuilder();
        try {
            Calendar calendar = Calendar.getInstance();

            long diff = Math.abs(endDate * 1000L - startDate * 1000L);
            calendar.setTimeInMillis(diff);

            TimeZone tz = TimeZone.getTimeZone("UTC");
            calendar.setTimeZone(tz);

            int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR) - 1970;

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Hours are folded into minutes, so a gap of 9000 s (2 h 30 min) gives "150 minutes".
            minute = hour * 60 + minute;

            if (year > 0) {
                time.append(year).append(" year");
                if (year > 1) {
                    time.append("s");
                }
            } else {
                if (month > 0) {
                    time.append(month).append(" month");
                    if (month > 1) {
                        time.append("s");
                    }
                } else {
                    if (day > 0) {
                        time.append(day).append(" day");
                        if (day > 1) {
                            time.append("s");
                        }
                    } else {
                        if (minute > 0) {
                            time.append(minute).append(" minute");
                            if (minute > 1) {
                                time.append("s");
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.error(TAG, ex);
        }

        return time.toString();
    }
}
