/*
 * Under strict checks, matches validly dated items whose week of year equals today's. The days < 7
 * bound excludes the same week number from an earlier year. daysAgo must run first to set
 * calendar.
 */
package feature.rss.styled;

import feature.rss.NewsItem;

import java.util.Calendar;

import trader.common.tag.TagDescription;

/**
 * Date grouping for items posted this week.
 */
final class ThisWeekFilter extends DateFilter {

    ThisWeekFilter(TagDescription tag) {
        super(tag);
    }

    @Override
    public boolean matches(NewsItem item) {
        int days = daysAgo(item);
        boolean valid = hasValidDate(item);
        return getFlags() != null && valid && days < 7 && getTodayCalendar().get(Calendar.WEEK_OF_YEAR) == 
               calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
