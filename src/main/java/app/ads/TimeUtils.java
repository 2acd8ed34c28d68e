/*
 * Turns millisecond values into zero-padded clock strings and compares timestamps by calendar day
 * in the device time zone. The format helpers split a duration into hours, minutes, seconds and
 * tenths by division and remainder, and the compound formats join those parts. daysBetween,
 * isSameDay, isToday and isNextDay work on epoch timestamps instead.
 */
package app.ads;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final int SECONDS_PER_DAY = 86400;
    public static final long MILLIS_PER_DAY = 86400000L;
    public static final long MILLIS_PER_HALF_DAY = 43200000L;
    public static final long MILLIS_PER_WEEK = 604800000L;
    public static final long MILLIS_IN_DAY = 86400000L;

    /**
     * Hours wrap at 24: 90,061,000 ms is 25 hours, 1 minute and 1 second, and gives "01" here. A
     * negative input gives negative fields such as "-1".
     */
    public static String formatHours(long millis) {
        long hours = (millis / 3600000) % 24;
        return String.format(Locale.getDefault(), "%02d", hours);
    }

    public static String formatMinutes(long millis) {
        long minutes = (millis / 60000) % 60;
        return String.format(Locale.getDefault(), "%02d", minutes);
    }

    public static String formatSeconds(long millis) {
        long seconds = (millis / 1000) % 60;
        return String.format(Locale.getDefault(), "%02d", seconds);
    }

    /**
     * Tenths within the current second: 1234 ms gives 2, so formatPreciseTime(1234) returns
     * "00:00:01.2".
     */
    public static String formatTenths(long millis){
        long tenths = (millis / 100) % 10;
        return String.format(Locale.getDefault(), "%1d", tenths);
    }

    /**
     * Compares day-of-year numbers in the default time zone, so within one year the result is
     * endDay minus startDay. The one cross-year case handled is the last day of a year (day 365,
     * or 366 when the year divides by 400, or by 4 but not by 100) to day 1 of the next, which
     * gives 1. Other cross-year pairs use the plain difference, so day 360 to day 2 gives -358.
     */
    public static int daysBetween(long startTime, long endTime) {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("D", Locale.getDefault());
        
        Date startDate = new Date(startTime);
        int startYear = Integer.parseInt(yearFormat.format(startDate));
        int startDay = Integer.parseInt(dayFormat.format(startDate));
        
        Date endDate = new Date(endTime);
        int endYear = Integer.parseInt(yearFormat.format(endDate));
        int endDay = Integer.parseInt(dayFormat.format(endDate));
        
        if (endYear - startYear == 1 && endDay == 1) {
            boolean isLeapYear = (startYear % 400 == 0) || (startYear % 4 == 0 && startYear % 100 != 0);
            int daysInStartYear = isLeapYear ? 366 : 365;
            if (startDay == daysInStartYear) return 1;
        }

        return endDay - startDay;
    }

    /**
     * True only when the gap is under 24 hours and both instants share a local day index. Two
     * instants two hours apart, at 23:00 and 01:00, therefore give false.
     */
    public static boolean isSameDay(final long ms1, final long ms2) {
        final long interval = ms1 - ms2;
        return interval < MILLIS_IN_DAY
                && interval > -1L * MILLIS_IN_DAY
                && localDayIndex(ms1) == localDayIndex(ms2);
    }

    /**
     * Adds the zone offset in force at that instant and then divides, so every instant within one
     * local calendar day maps to the same index.
     */
    private static long localDayIndex(long timestamp) {
        return (timestamp + TimeZone.getDefault().getOffset(timestamp)) / MILLIS_IN_DAY;
    }

    /**
     * Formats both the timestamp and the current time as yyyy-MM-dd in the default zone and
     * compares the two strings.
     */
    public static boolean isToday(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateStr = format.format(new Date(timestamp));
        return dateStr.equalsIgnoreCase(format.format(new Date()));
    }

    /**
     * Order matters: timestamp1 must be the earlier one, because swapping a consecutive pair gives
     * -1.
     */
    public static boolean isNextDay(long timestamp1, long timestamp2) {
        return daysBetween(timestamp1, timestamp2) == 1;
    }

    /**
     * Whole days with no wrap, padded to at least two digits: 100 days gives "100".
     */
    public static String formatDays(long millis) {
        long days = millis / MILLIS_IN_DAY;
        return String.format(Locale.getDefault(), "%02d", days);
    }

    /**
     * Drops whole days: 90,061,000 ms gives "01:01:01", while formatDayTime gives "01Day01:01:01".
     */
    public static String formatElapsed(long millis) {
        return formatHours(millis) + ":" + formatMinutes(millis) + ":" + formatSeconds(millis);
    }

    public static String formatDuration(long millis) {
        return formatElapsed(millis);
    }

    public static String formatPreciseTime(long millis) {
        return formatHours(millis) + ":" + formatMinutes(millis) + ":" + formatSeconds(millis) + "." + formatTenths(millis);
    }

    public static String formatDayTime(long millis) {
        return formatDays(millis) + "Day" + formatHours(millis) + ":" + formatMinutes(millis) + ":" + formatSeconds(millis);
    }
    /**
     * Treats millis as an epoch timestamp shown in the default time zone, not as a duration as
     * formatElapsed does.
     */
    public static String formatClock(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(millis);
    }
    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String formatWithPattern(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp);
    }
}
