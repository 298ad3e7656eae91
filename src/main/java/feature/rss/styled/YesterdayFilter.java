/*
 * Under strict checks, matches validly dated items exactly one calendar day before today, after
 * rounding. Plain checks test only the date.
 */
package feature.rss.styled;

import feature.rss.NewsItem;

import trader.common.tag.TagDescription;

/**
 * Date grouping for items posted yesterday.
 */
final class YesterdayFilter extends DateFilter {
    
    YesterdayFilter(TagDescription tag) {
        super(tag);
    }

    @Override
    public boolean matches(NewsItem item) {
        return getFlags() != null ? hasValidDate(item) && daysAgo(item) == 1 : hasValidDate(item);
    }
}
