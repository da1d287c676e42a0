package com.alravik.android.news.preference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The older settings' quiet-time values: times of day kept as epoch milliseconds, written and
 * read in the "HH:mm" form of the default strings (for example "22:00").
 */
public class TimePreference {

    private static final String TIME_FORMAT = "HH:mm";

    /**
     * "22:00" gives 22:00 on the formatter's base date; text that does not parse gives 0.
     */
    public static long getLongTime(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String getStringTime(long time) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(time);
    }
}
