package feature.configure.data_holders.layout;

import trader.common.qfilter.FilterEvent;

/** Lists again the scan types that match the filter text as it is typed. */
class ScanTypeFilterListener implements trader.common.qfilter.FilterChangeListener {
    final SimilarProductsPanel panel;

    ScanTypeFilterListener(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFilterChanged(FilterEvent event) {
        if (panel.scanParameters != null) {
            panel.fillScanTypeModel();
        }
    }
}
