package feature.rss.styled;

import feature.rss.NewsItem;

import trader.common.tag.TagDescription;

/**
 * No date grouping: every item belongs.
 */
final class NoneFilter extends DateFilter {

    NoneFilter(TagDescription tag) {
        super(tag);
    }

    @Override
    public boolean matches(NewsItem item) {
        return true;
    }
}
