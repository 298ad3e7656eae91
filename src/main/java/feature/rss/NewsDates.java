package feature.rss;

import java.util.Date;

/**
 * Dates of news items as the news views show them.
 */
public final class NewsDates {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private NewsDates() {
    }

    /**
     * How long ago the date was, in its largest whole unit: "3d", "5h", "12m"; "0m" for now or a
     * later date.
     */
    public static String formatAge(Date date) {
        final long age = Math.max(0, System.currentTimeMillis() - date.getTime());
        if (age >= DAY) {
            return age / DAY + "d";
        }
        if (age >= HOUR) {
            return age / HOUR + "h";
        }
        return age / MINUTE + "m";
    }
}
