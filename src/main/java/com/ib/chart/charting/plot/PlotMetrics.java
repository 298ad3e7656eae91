package com.ib.chart.charting.plot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cybezo.settings.ChartWindowConfig;

/**
 * Where the value of a contract sits on the chart's plot: its offset, or the alternate offset for
 * the contracts set to mode 1 (those drawn against a second scale).
 */
public class PlotMetrics {

    /** The mode of the contracts drawn at the alternate offset. */
    public static final int ALTERNATE = 1;

    private final Map<Integer, Integer> modes = new HashMap<Integer, Integer>();
    private double offset;
    private double alternateOffset;
    private final List<Integer> series = new ArrayList<Integer>();
    private AxisChartPlot plot;
    private ChartWindowConfig chartPanel;

    public synchronized int getMode(int code) {
        Integer mode = modes.get(code);
        return mode == null ? 0 : mode;
    }

    public synchronized void setMode(int code, int mode) {
        modes.put(code, mode);
    }

    public synchronized double getOffset() {
        return offset;
    }

    public synchronized double getAlternateOffset() {
        return alternateOffset;
    }

    public synchronized void setOffsets(double offset, double alternateOffset) {
        this.offset = offset;
        this.alternateOffset = alternateOffset;
    }

    /** The plot the chart draws on; null before the chart has one. */
    public synchronized AxisChartPlot getPlot() {
        return plot;
    }

    public synchronized void setPlot(AxisChartPlot plot) {
        this.plot = plot;
    }

    /** The settings of the chart's window (its colors); null before the chart has a window. */
    public synchronized ChartWindowConfig getChartPanel() {
        return chartPanel;
    }

    public synchronized void setChartPanel(ChartWindowConfig chartPanel) {
        this.chartPanel = chartPanel;
    }

    /** Adds the series of a contract; the first series added is 0. */
    public synchronized void addSeries(int code) {
        series.add(code);
    }

    /** The index of the contract's series; 0 (the main series) for a contract not charted. */
    public synchronized int seriesIndexOf(int code) {
        return Math.max(0, series.indexOf(code));
    }

    /** The range axis a series is drawn against: 1 for a contract of the alternate mode, else 0. */
    public synchronized int axisIndexOf(int seriesIndex) {
        if (seriesIndex < 0 || seriesIndex >= series.size()) {
            return 0;
        }
        return getMode(series.get(seriesIndex)) == ALTERNATE ? 1 : 0;
    }
}
