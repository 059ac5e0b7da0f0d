package com.mivorio.dev354518.app414500;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Feed dates: RFC 822 and ISO 8601 dates are stored in one sortable form, UTC
 * "yyyy-MM-dd HH:mm:ss", so that the newest sorts last as text.
 */
final class DateUtil {
    private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] FEED_FORMATS = {
        STORED_FORMAT,
        "EEE, dd MMM yyyy HH:mm:ss Z",
        "EEE, dd MMM yyyy HH:mm:ss z",
        "EEE, dd MMM yyyy HH:mm Z",
        "dd MMM yyyy HH:mm:ss Z",
        "dd MMM yyyy HH:mm:ss z",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mmXXX",
        "yyyy-MM-dd",
    };

    private DateUtil() {
    }

    private static SimpleDateFormat format(final String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    /**
     * The date in any of the feed formats, or null when it is in none of them.
     */
    static Date parseDate(final String text) {
        if (text == null) {
            return null;
        }
        final String trimmed = text.trim();
        for (final String pattern : FEED_FORMATS) {
            try {
                return format(pattern).parse(trimmed);
            } catch (final ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * The date in the stored form; an unparseable date counts as fetched now, like an entry
     * without a date.
     */
    static String normalizeDate(final String text) {
        final Date date = parseDate(text);
        return date != null ? format(STORED_FORMAT).format(date) : getCurrentDate();
    }

    static String getCurrentDate() {
        return format(STORED_FORMAT).format(new Date());
    }

    /**
     * The date as text relative to now, such as "5 minutes ago".
     */
    static String formatDate(final Date date, final Date now) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
