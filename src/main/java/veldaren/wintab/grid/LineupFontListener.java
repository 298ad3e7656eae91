package veldaren.wintab.grid;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives a cell label the new font of the daily lineup.
 */
class LineupFontListener implements FontListener {

    final CellLabelPanel panel;

    LineupFontListener(CellLabelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        // The label takes the lineup font itself, so the argument is not used.
        CellLabelPanel.fontChanged(panel);
    }
}
