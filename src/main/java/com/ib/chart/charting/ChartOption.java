package com.ib.chart.charting;

import belvalio.chart.TwsChartSettings;

/**
 * An item that a chart can show or hide, by name; the settings keep the hidden ones. The selection
 * is the state picked in the chart items list before it is applied.
 */
public class ChartOption {

    private final String name;
    private boolean selected;

    public ChartOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHidden(TwsChartSettings settings) {
        return settings.isHidden(name);
    }

    /**
     * Shows the item in the settings when shown is set, else hides it.
     */
    public void apply(TwsChartSettings settings, boolean shown) {
        settings.setHidden(name, !shown);
    }

    @Override
    public String toString() {
        return name;
    }
}
