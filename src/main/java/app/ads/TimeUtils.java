/*
 * Compares two epoch-millisecond times by year and day of year, reusing one Calendar for both.
 */
package app.ads;

import java.util.Calendar;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Whether the two times fall on different calendar days, in the local time zone. */
    public static boolean isDifferentDay(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        // Year is kept as well as day of year because day of year repeats across years, for
        // example day 1 of two different years.
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(time2);
        return year != calendar.get(Calendar.YEAR) || day != calendar.get(Calendar.DAY_OF_YEAR);
    }
}
