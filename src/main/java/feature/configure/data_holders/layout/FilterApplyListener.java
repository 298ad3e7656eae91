package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Enter in the filter field lists again the scan types that match its text. */
class FilterApplyListener implements ActionListener {
    final SimilarProductsPanel panel;

    FilterApplyListener(SimilarProductsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (panel.scanParameters != null) {
            panel.fillScanTypeModel();
        }
    }
}
