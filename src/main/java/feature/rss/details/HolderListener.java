package feature.rss.details;

import feature.mt.ContentSource;

/**
 * Told when the article of a news holder is to be shown: its content and the links to the
 * contracts it names.
 */
interface HolderListener
{
    void contentShown(NewsreadContentHolder holder, ContentSource source, RelatedLinksHtml links);
}
