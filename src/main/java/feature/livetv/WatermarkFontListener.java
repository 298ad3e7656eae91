package feature.livetv;

import java.awt.Font;

import jclient.FontListener;

/**
 * Applies the mosaic font to the watermark's labels and button again whenever that font changes.
 */
class WatermarkFontListener implements FontListener {
    final WatermarkPanel panel;

    WatermarkFontListener(WatermarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        WatermarkPanel.applyFonts(panel);
    }
}
