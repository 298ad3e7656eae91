/*
 * Under strict checks, matches validly dated items less than 14 days old whose week of year is
 * exactly one below today's. daysAgo must run first because it sets the calendar read here.
 */
package feature.rss.styled;

import feature.rss.NewsItem;

import java.util.Calendar;

import trader.common.tag.TagDescription;

final class LastWeekFilter extends DateFilter {

    LastWeekFilter(TagDescription tag) {
        super(tag);
    }

    @Override
    public boolean matches(NewsItem item) {
        int days = daysAgo(item);
        boolean valid = hasValidDate(item);
        return getFlags() != null && valid && days < 14 && getTodayCalendar().get(Calendar.WEEK_OF_YEAR) == 
               calendar.get(Calendar.WEEK_OF_YEAR) + 1;
    }
}
