package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;

/**
 * How the series of a chart are drawn: a series drawn behind another (a comparison) takes its
 * colors with a lower opacity.
 */
public class SeriesStyle {

    /** Colors as they are. */
    public static final SeriesStyle OPAQUE = new SeriesStyle(255);

    private final int alpha;

    public SeriesStyle(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    public int getAlpha() {
        return alpha;
    }

    /** The color with the style's opacity; null stays null. */
    public Color applyTo(Color color) {
        if (color == null || color.getAlpha() == alpha) {
            return color;
        }
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /** The same as {@link #applyTo(Color)}, under the name the chart's order lines use. */
    public Color resolve(Color color) {
        return applyTo(color);
    }

    /** The adjustable color's current color with the style's opacity; null stays null. */
    public Color resolve(AdjustableChartColor color) {
        return color == null ? null : applyTo(color.getColor());
    }
}
