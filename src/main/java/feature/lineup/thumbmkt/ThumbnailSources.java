package feature.lineup.thumbmkt;

import jclient.Instrument2;

import veldaren.wintab.EcSources;

/**
 * The sources of a thumbnail market window: it follows one contract, the one its chart shows.
 */
final class ThumbnailSources implements EcSources {
    private final ThumbnailMarketController controller;

    ThumbnailSources(ThumbnailMarketController controller) {
        this.controller = controller;
    }

    /** The contract the chart shows; null while the window is being built. */
    @Override
    public Instrument2 getEc() {
        ThumbnailMarketModel model = controller.getModel();
        return model == null ? null : model.getEc();
    }
}
