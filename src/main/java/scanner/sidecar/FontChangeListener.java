/*
 * Forwards each font change to the static refreshFonts of the panel it was built with; the new
 * font itself is not used.
 */
package scanner.sidecar;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
    final SidecarScannerPanel panel;

    FontChangeListener(SidecarScannerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        SidecarScannerPanel.refreshFonts(panel);
    }
}
