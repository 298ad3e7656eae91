package feature.configure.data_holders.layout;

import jutils.Log;

import scanner.ScanParameterResponse;
import scanner.similarproducts.SimilarProductsScanListener;

/**
 * Shows the scan types of scanner parameters that arrived after the panel was filled.
 */
class ScanChangeListener implements SimilarProductsScanListener {
    final SimilarProductsPanel panel;

    ScanChangeListener(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScanParameters(final ScanParameterResponse response) {
        Log.runOnEdt(new Runnable() {
            @Override
            public void run() {
                panel.scanParameters = response;
                refresh(panel);
            }
        });
    }

    /** Indexes and lists the scans and scan types, once both are known. */
    static void refresh(SimilarProductsPanel panel) {
        if (panel.similarScans == null || panel.scanParameters == null) {
            return;
        }
        panel.indexSimilarScans();
        panel.fillSimilarModel();
        panel.fillScanTypeModel();
    }
}
