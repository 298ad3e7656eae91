package feature.rss.details;

import feature.mt.ContentSource;
import feature.mt.ContentTable;

import jutils.Log;

/**
 * Shows the article of the holder in its news read window once it has come, on the event thread.
 */
class ArticleArrivalListener implements HolderListener {
    final NewsreadWindow window;

    ArticleArrivalListener(NewsreadWindow window) {
        this.window = window;
    }

    @Override
    public void contentShown(final NewsreadContentHolder holder, final ContentSource source, final RelatedLinksHtml links) {
        Log.invokeLater(new Runnable() {
            @Override
            public void run() {
                window.setContent(holder, ContentTable.of(source), links);
            }
        });
    }
}
