/*
 * Under strict checks, matches validly dated items whose daysAgo is 0, which includes future
 * dates. daysAgo runs only after the date check passes. Plain checks test only the date.
 */
package feature.rss.styled;

import feature.rss.NewsItem;

import trader.common.tag.TagDescription;

/**
 * Date grouping for news items from today.
 */
final class TodayFilter extends DateFilter {
    
    TodayFilter(TagDescription tag) {
        super(tag);
    }

    @Override
    public boolean matches(NewsItem item) {
        return getFlags() != null ? hasValidDate(item) && daysAgo(item) == 0 : hasValidDate(item);
    }
}
