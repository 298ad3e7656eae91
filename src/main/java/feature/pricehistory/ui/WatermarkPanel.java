package feature.pricehistory.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.JWatermark;

/**
 * Shows a watermark over the panel's area, such as a notice that no data has come.
 */
final class WatermarkPanel extends JPanel {

    private final PriceHistoryPanel panel;
    private final JWatermark watermark;

    WatermarkPanel(PriceHistoryPanel panel, JWatermark watermark) {
        super(new BorderLayout());
        this.panel = panel;
        this.watermark = watermark;
        setOpaque(false);
        add(watermark, BorderLayout.CENTER);
    }

    JWatermark getWatermark() {
        return watermark;
    }

    PriceHistoryPanel getPanel() {
        return panel;
    }
}
