package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.ChartDisplayColor;

/**
 * Turns the display colours kept in the chart settings into the colours the chart draws on the
 * screen.
 */
public final class ChartDisplayColors {

    public static final ChartDisplayColors instance = new ChartDisplayColors();

    private ChartDisplayColors() {
    }

    /**
     * @return the colour the display colour is drawn in on the screen, null for no colour
     */
    public Color toColor(ChartDisplayColor color) {
        return color == null ? null : color.getColor();
    }
}
