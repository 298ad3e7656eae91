package feature.rss.styled;

import feature.rss.NewsItem;

import trader.common.tag.TagDescription;

/**
 * Date grouping for the news items older than last week: those with a valid date that no newer
 * group takes.
 */
final class ArchiveFilter extends DateFilter {

    ArchiveFilter(TagDescription tag) {
        super(tag);
    }

    @Override
    public boolean matches(NewsItem item) {
        if (!hasValidDate(item)) {
            return false;
        }
        for (DateFilter newer : VALUES) {
            if (newer != this && newer.matches(item)) {
                return false;
            }
        }
        return true;
    }
}
