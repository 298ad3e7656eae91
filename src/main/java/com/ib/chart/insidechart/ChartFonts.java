package com.ib.chart.insidechart;

import feature.font.FontType;

import java.awt.Font;

/**
 * The fonts of the inside chart. They follow the mosaic scanner font that the user sets, so the
 * chart keeps the size of the scanner table it is drawn beside.
 */
final class ChartFonts {

    private ChartFonts() {
    }

    /** @return the font of the category labels, as the scanner rows show them */
    static Font labelFont() {
        return FontType.MOSAIC_SCANNER.font();
    }

    /** @return the font of the price axis tick labels: one point below the label font */
    static Font tickFont() {
        Font font = labelFont();
        return font.deriveFont(Math.max(1f, font.getSize2D() - 1f));
    }
}
