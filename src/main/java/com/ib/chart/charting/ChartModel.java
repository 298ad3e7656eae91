package com.ib.chart.charting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvalio.chart.TwsChartSettings;

/**
 * The model of one chart: its settings and the chart items (options) shown on it.
 */
public class ChartModel {

    private final TwsChartSettings settings;
    private final List<ChartOption> options = new ArrayList<ChartOption>();

    public ChartModel(TwsChartSettings settings) {
        this.settings = settings;
    }

    public TwsChartSettings getSettings() {
        return settings;
    }

    /**
     * Puts the item on the chart unless the settings hide it.
     */
    public void add(ChartOption option) {
        if (!option.isHidden(settings) && !options.contains(option)) {
            options.add(option);
        }
    }

    public void remove(ChartOption option) {
        options.remove(option);
    }

    /**
     * The items shown on the chart, in the order they were added.
     */
    public List<ChartOption> getOptions() {
        return Collections.unmodifiableList(options);
    }
}
