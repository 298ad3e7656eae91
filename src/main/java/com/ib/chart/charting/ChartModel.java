package com.ib.chart.charting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.plot.PlotMetrics;
import com.ib.chart.data.ChartDataSource;

/**
 * The model of one chart: its settings and the chart items (options) shown on it.
 */
public class ChartModel {

    private final TwsChartSettings settings;
    private final List<ChartOption> options = new ArrayList<ChartOption>();

    private final ChartDataSource chartData = new ChartDataSource();
    private final PlotMetrics plotMetrics = new PlotMetrics();
    private ChartContext context = new ChartContext(null);
    private SeriesStyle seriesStyle = SeriesStyle.OPAQUE;
    private volatile boolean dataAvailable;
    private boolean snapshot;

    public ChartModel(TwsChartSettings settings) {
        this.settings = settings;
        chartData.setSettings(settings);
    }

    /** The settings under the name the chart's axes read them. */
    public TwsChartSettings getChartSettings() {
        return settings;
    }

    public ChartDataSource getChartData() {
        return chartData;
    }

    public ChartContext getContext() {
        return context;
    }

    public void setContext(ChartContext context) {
        this.context = context;
    }

    public SeriesStyle getSeriesStyle() {
        return seriesStyle;
    }

    public void setSeriesStyle(SeriesStyle seriesStyle) {
        this.seriesStyle = seriesStyle;
    }

    public PlotMetrics getPlotMetrics() {
        return plotMetrics;
    }

    /** Whether the chart has data to plot yet. */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }

    /** Whether the price axis fits its range to the data shown (the settings' auto scale). */
    public boolean isAutoScaling() {
        return settings != null && settings.isAutoScale();
    }

    /** Whether the chart is a still picture of its data: it shows no live values. */
    public boolean isSnapshot() {
        return snapshot;
    }

    public void setSnapshot(boolean snapshot) {
        this.snapshot = snapshot;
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
