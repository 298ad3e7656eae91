/*
 * When the SecDefBatchListener batch for the model finishes, flushes the page context's queue
 * first and then refreshes the model's container.
 */
package feature.lineup.thumbmkt;

import jclient.PageContext;
import jclient.page.SecDefBatchListener;

class ThumbnailMarketPage extends SecDefBatchListener {
    final ThumbnailMarketModel model;

    ThumbnailMarketPage(ThumbnailMarketModel aThumbnailMarketModel, PageContext apg) {
        super(apg);
        this.model = aThumbnailMarketModel;
    }

    @Override
    protected void onBatchDone() {
        context().queue().flush();
        ThumbnailMarketModel.containerOf(this.model).refresh();
    }
}
