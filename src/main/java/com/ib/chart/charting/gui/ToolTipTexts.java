package com.ib.chart.charting.gui;

/**
 * Texts shared by the chart tooltips.
 */
public final class ToolTipTexts {

    /** Shown while a tooltip's text is still being fetched; callers compare it by identity. */
    public static final String PLACEHOLDER = "...";

    private ToolTipTexts() {
    }
}
