/*
 * Callback that receives the definition list from a content request, stores it on the holder, then
 * asks the holder to show content using the stored source and related-links builder.
 */
package feature.rss.details;

import feature.mt.ContentSource;

import jalrotor.models.Callback;

import elrelin.DefinitionList;

class ContentCallback implements Callback<DefinitionList>
{
    final RelatedLinksHtml links;
    final NewsreadContentHolder holder;
    final ContentSource source;

    ContentCallback(NewsreadContentHolder holder, ContentSource source,
                    RelatedLinksHtml links)
    {
        this.holder = holder;
        this.source = source;
        this.links = links;
    }

    @Override
    public void execute(DefinitionList result)
    {
        NewsreadContentHolder.setDefinitions(holder, result);
        NewsreadContentHolder.showContent(holder, source, links);
    }
}
