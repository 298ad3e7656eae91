package feature.mt.client.rss;

/**
 * A view of the headlines of one news feed.
 */
public interface RssFeedTarget extends HeadlineTarget
{
}
