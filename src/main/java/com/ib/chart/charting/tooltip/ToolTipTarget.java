package com.ib.chart.charting.tooltip;

import feature.rss.RssItem;

/**
 * Where a chart shows its tooltips.
 */
public interface ToolTipTarget {

    IToolTipAcceptor$TooltipDataType getDataType();

    /**
     * Shows the text; without allowChanges only a target already showing takes it.
     */
    void showTooltip(RssItem item, String text, String title, boolean allowChanges, IToolTipAcceptor$TooltipDataType dataType);

    /**
     * Hides the tooltip when it shows this type of data, or whatever it shows for null.
     */
    void hideTooltip(IToolTipAcceptor$TooltipDataType dataType);
}
