package feature.configure.data_holders.layout;

import jutils.Log;

import scanner.similarproducts.SimilarProductsListener;
import scanner.similarproducts.SimilarProductsScanList;

/**
 * Shows the similar products scans and the scan types of the scanner parameters known so far; the
 * panel's scan listener hears of parameters that arrive later.
 */
class ListChangeListener implements SimilarProductsListener {
    final SimilarProductsPanel panel;

    ListChangeListener(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSimilarProducts(final SimilarProductsScanList scans) {
        Log.runOnEdt(new Runnable() {
            @Override
            public void run() {
                panel.similarScans = scans;
                panel.scanParameters = panel.getScanList().getScanParameters(panel.scanListener);
                ScanChangeListener.refresh(panel);
            }
        });
    }
}
