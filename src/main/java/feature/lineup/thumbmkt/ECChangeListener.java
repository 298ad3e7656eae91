/*
 * Keeps the model's EC in step with the window tabs. On each clock change that the event marks as
 * an EC change, it reads the EC from the selected tab's sources and passes it to
 * ThumbnailMarketModel.setEc.
 */
package feature.lineup.thumbmkt;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ClockListener;
import veldaren.wintab.EcSources;

class ECChangeListener implements ClockListener {
    final ThumbnailMarketModel model;

    ECChangeListener(ThumbnailMarketModel aThumbnailMarketModel) {
        this.model = aThumbnailMarketModel;
    }

    @Override // veldaren.wintab.ClockListener
    public void clockChanged(ViewChange event) {
        String[] result = ThumbnailMarketModel.controlKeys();
        boolean ecChangeEvent = event.isECChangeEvent();
        ThumbnailMarketModel thumbnailMarketModel;
        if (result == null) {
            if (!ecChangeEvent) {
                return;
            }
            thumbnailMarketModel = this.model;
            if (result != null) {
                ThumbnailMarketModel.setEc(thumbnailMarketModel, ((EcSources) ThumbnailMarketModel.containerOf(this.model).selectedTab().getSources()).getEc());
                return;
            }
            // The event is dropped unless the selected tab's sources are EcSources; this also
            // keeps the cast below from failing when another kind of tab is selected.
            ecChangeEvent = ThumbnailMarketModel.containerOf(thumbnailMarketModel).selectedTab().getSources() instanceof EcSources;
        }
        if (!ecChangeEvent) {
            return;
        }
        thumbnailMarketModel = this.model;
        ThumbnailMarketModel.setEc(thumbnailMarketModel, ((EcSources) ThumbnailMarketModel.containerOf(this.model).selectedTab().getSources()).getEc());
    }
}
