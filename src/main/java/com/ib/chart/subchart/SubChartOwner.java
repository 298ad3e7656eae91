package com.ib.chart.subchart;

import belvalio.chart.TileStyle;

/**
 * The owner of a window's sub charts: the style its charts are tiled in, and the modes the sub
 * charts follow their views in.
 */
public class SubChartOwner {

    /** Whether views are kept tiled as they come and go: while on, the sub charts touch only the first view. */
    private static volatile boolean tileMode;
    /** Whether a sub chart is attached to every view of a content; while off, only to the first. */
    private static volatile boolean compactMode = true;

    private final String name;
    private volatile TileStyle style = TileStyle.GRID;

    public SubChartOwner(String name) {
        this.name = name;
    }

    public static boolean isTileMode() {
        return tileMode;
    }

    public static void setTileMode(boolean on) {
        tileMode = on;
    }

    public static boolean isCompactMode() {
        return compactMode;
    }

    public static void setCompactMode(boolean on) {
        compactMode = on;
    }

    public TileStyle getStyle() {
        return style;
    }

    public void setStyle(TileStyle style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return name + " (" + style + ")";
    }
}
