package com.ib.chart.charting.tooltip;

/**
 * What a chart tooltip shows; news tooltips get their own background.
 */
public enum IToolTipAcceptor$TooltipDataType {
    NEWS
}
