package trader.common;

import jclient.record.RecordListener;

/**
 * Listens to the depth records and has the depth panel refreshed when they change.
 */
class DepthQuoteListener implements RecordListener<Object> {

    final MarketDepthPanel panel;

    DepthQuoteListener(MarketDepthPanel panel) {
        this.panel = panel;
    }

    @Override
    public void recordChanged() {
        MarketDepthPanel.stopStatic(panel);
    }
}
