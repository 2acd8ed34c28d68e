/*
 * Decides whether timestamps fall on the same calendar day in the device's default time zone.
 * isToday compares formatted yyyy-MM-dd strings with the current time. isSameDay rejects pairs a
 * full day or more apart, then compares local epoch-day numbers.
 */
package ads.manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static final int SECONDS_PER_DAY = 60 * 60 * 24;
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;

    // 时间戳转天数(距1970年的天数)
    private static long toEpochDay(long millis) {
        // For example, at UTC+8, 57,600,000 ms (16:00 UTC on day 0) plus the 28,800,000 ms offset
        // gives 86,400,000, which is day 1.
        long offsetMillis = TimeZone.getDefault().getOffset(millis);
        millis += offsetMillis;
        return millis / MILLIS_PER_DAY;
    }

    public static boolean isToday(long oldTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //今天
        return simpleDateFormat.format(new Date(oldTime)).equalsIgnoreCase(simpleDateFormat.format(new Date()));
    }

    public static boolean isSameDay(final long ms1, final long ms2) {
        long interval = ms1 - ms2;
        return interval < MILLIS_PER_DAY && interval > -1L * MILLIS_PER_DAY
                && toEpochDay(ms1) == toEpochDay(ms2);
    }


}
