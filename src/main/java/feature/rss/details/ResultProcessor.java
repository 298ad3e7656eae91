/*
 * Request callback that walks the definitions of a cached value, adds the relevant ones to a
 * result list and every one to the related-links builder, then hands the list to the wrapped
 * callback.
 */
package feature.rss.details;

import jalrotor.models.Callback;

import jclient.RequestCallback;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

final class ResultProcessor implements RequestCallback
{
    final DefinitionList result;
    final Callback<DefinitionList> callback;
    final RelatedLinksHtml links;

    ResultProcessor(DefinitionList result, RelatedLinksHtml links,
                    Callback<DefinitionList> callback)
    {
        this.result = result;
        this.links = links;
        this.callback = callback;
    }

    @Override
    public void process(CachedValue value)
    {
        // A null starting list is replaced by a fresh one on each call; a non-null list is
        // appended to, so repeated calls accumulate.
        final DefinitionList result
                = this.result == null
                ? new DefinitionList()
                : this.result;

        for (BatchDefinition def : value.getDefinitions())
        {
            if (NewsreadContentHolder.isRelevant(def))
            {
                result.add(def);
            }
            // Every definition reaches the links builder, relevant or not; that builder applies
            // its own filters.
            links.addItem(def);
        }
        callback.execute(result);
    }
}
