package com.ib.chart.insidechart;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Redraws the chart when the scanner table gains or loses the focus, as the selected row is
 * highlighted differently then.
 */
class TableFocusListener implements FocusListener {

    private final InsideChartPanel panel;

    TableFocusListener(InsideChartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        panel.refresh();
    }

    @Override
    public void focusLost(FocusEvent e) {
        panel.refresh();
    }
}
