package feature.configure.data_holders.layout;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import veldaren.plaf.LabelListCellRenderer;

import scanner.ScanType;
import scanner.similarproducts.SimilarProductsScan;

/**
 * Draws a scan of the similar products panel's source lists: greyed when it may not be added or
 * when the panel's description applies to it already. The panel is the given one, else the one
 * that holds the list.
 */
@SuppressWarnings("serial")
class SourceScanRenderer extends LabelListCellRenderer {
    private final SimilarProductsPanel owner;

    SourceScanRenderer(SimilarProductsPanel owner) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        SimilarProductsPanel panel = owner != null ? owner
                : (SimilarProductsPanel) SwingUtilities.getAncestorOfClass(SimilarProductsPanel.class, list);
        boolean enabled = true;
        if (value instanceof ScanType) {
            ScanType type = (ScanType) value;
            enabled = !ScannerRegistry.getInstance().isExcludedScanType(type)
                    && (panel == null || panel.getDescription() == null || !panel.getDescription().getScanTypeCodes().contains(type.getCode()));
        } else if (value instanceof SimilarProductsScan) {
            SimilarProductsScan scan = (SimilarProductsScan) value;
            enabled = !ScannerRegistry.getInstance().isExcludedSimilarScan(scan)
                    && (panel == null || panel.getDescription() == null || !panel.getDescription().getSimilarScanIds().contains(scan.getId()));
        }
        setEnabled(enabled);
        return this;
    }
}
