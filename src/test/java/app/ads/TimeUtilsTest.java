package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import ads.manager.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    /**
     * The default zone in effect before each test; tearDown puts it back so later tests in the
     * same JVM do not run on Jakarta time.
     */
    private final TimeZone original = TimeZone.getDefault();

    @Before
    public void setUp() {
        // Day boundaries follow the default zone, so fixing it makes the midnight cases below fall
        // on the same local days on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(original);
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Without clear() the seconds and milliseconds of the current time would stay in the
        // instant, so each value would not be exact to the minute.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void dayHelpersAcrossMidnight() {
        long beforeMidnight = at(2024, Calendar.MARCH, 10, 23, 59);
        long afterMidnight = at(2024, Calendar.MARCH, 11, 0, 1);

        assertFalse(TimeUtils.isSameDay(beforeMidnight, afterMidnight));
        assertFalse(DateUtil.isSameDay(beforeMidnight, afterMidnight));
        assertTrue(TimeUtils.isSameDay(afterMidnight, at(2024, Calendar.MARCH, 11, 23, 59)));
        assertTrue(TimeUtils.isNextDay(beforeMidnight, afterMidnight));
        // These are only 3 hours apart, but they fall on two calendar days across the year change,
        // so daysBetween is 1.
        assertEquals(1, TimeUtils.daysBetween(at(2024, Calendar.DECEMBER, 31, 22, 0), at(2025, Calendar.JANUARY, 1, 1, 0)));
        assertFalse(TimeUtils.isNextDay(beforeMidnight, at(2024, Calendar.MARCH, 12, 0, 1)));

        long now = System.currentTimeMillis();
        assertTrue(TimeUtils.isToday(now));
        // One full day before now falls on the previous local day, so it must not count as today.
        assertFalse(TimeUtils.isToday(now - TimeUtils.MILLIS_PER_DAY));
    }
}
