/*
 * Keeps the inside chart in step with font changes: the axes are laid out again for the new font,
 * then the view is revalidated and repainted.
 */
package com.ib.chart.insidechart;

import java.awt.Font;

import jclient.FontListener;

class MosaicScannerListener implements FontListener {
    final InsideChartPanel view;

    MosaicScannerListener(InsideChartPanel insideChartPanel) {
        this.view = insideChartPanel;
    }

    @Override
    public void onFontChanged(Font font) {
        // Re-layout to accommodate for font change.
        this.view.layoutAxes();
        this.view.invalidate();
        this.view.validate();
        this.view.repaint();
    }
}
