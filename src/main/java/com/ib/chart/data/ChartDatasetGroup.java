/*
 * Extends DatasetGroup with the data parts of one chart: three series collections, a series group,
 * two DatasetBridge wrappers around the inherited primary and secondary datasets, a collection
 * holding one placeholder series, and a DatasetCache. Everything is created in the constructor and
 * exposed by getters. The lifecycle overrides run the superclass step first and then handle the
 * extra parts: destroy disposes the bridges and clears the cache, while reset and clearAll refresh
 * the placeholder collection.
 */
package com.ib.chart.data;

import com.ib.chart.bridge.DatasetBridge;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorKey;

import solleza.DatasetGroup;
import solleza.freechartbridge.ChartBridge;

import java.util.logging.Level;

import cybezo.data.cache.DatasetCache;
import cybezo.data.series.ChartSeries;
import cybezo.data.series.SeriesCollection;
import cybezo.data.series.SeriesGroup;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;

/**
 * Holds the series collections, bridges and cache of one chart.
 */
public class ChartDatasetGroup extends DatasetGroup {

	private static final IndicatorKey PLACEHOLDER = new IndicatorKey("placeholder");

	private final SeriesCollection primarySeries;

	private final SeriesCollection secondarySeries;

	private final SeriesCollection tertiarySeries;

	private final SeriesGroup seriesGroup;

	private final DatasetBridge primaryBridge;

	private final DatasetBridge secondaryBridge;

	private final SeriesCollection placeholderSeries;

	private final DatasetCache cache;

	@Override
	public SeriesCollection getPrimarySeries() {
		return primarySeries;
	}

	@Override
	public SeriesCollection getTertiarySeries() {
		return tertiarySeries;
	}

	@Override
	public SeriesCollection getSecondarySeries() {
		return secondarySeries;
	}

	@Override
	public SeriesGroup getSeriesGroup() {
		return seriesGroup;
	}

	public DatasetBridge getPrimaryBridge() {
		return primaryBridge;
	}

	public DatasetBridge getSecondaryBridge() {
		return secondaryBridge;
	}

	public SeriesCollection getPlaceholderSeries() {
		return placeholderSeries;
	}

	DatasetCache getCache() {
		return cache;
	}

	/**
	 * The two bridges wrap the datasets returned by the inherited getters, not the collections
	 * created here. The placeholder collection receives exactly one series, registered under
	 * PLACEHOLDER.
	 */
	public ChartDatasetGroup(int chartIdx, ChartBridge freechartBridge, Guards debugLog) {
		super(chartIdx);
		this.primarySeries = new SeriesCollection(true, chartIdx);
		this.secondarySeries = new SeriesCollection(false, chartIdx);
		this.tertiarySeries = new SeriesCollection(true, chartIdx);
		this.seriesGroup = new SeriesGroup();
		this.secondaryBridge = new DatasetBridge(getSecondaryDataset());
		this.primaryBridge = new DatasetBridge(getPrimaryDataset());
		this.placeholderSeries = new SeriesCollection(false, chartIdx);
		final ChartSeries placeholder = new ChartSeries("placeholder", null, freechartBridge, IndicatorInfo.getDefault(), null);
		this.placeholderSeries.addSeries("placeholder", placeholder, PLACEHOLDER);

		cache = new DatasetCache(debugLog);
	}

	@Override
	public void destroy() {
		// Superclass teardown runs first; then each bridge is disposed, the cache is emptied and
		// the teardown is logged at FINEST.
		super.destroy();
		disposeBridge(getPrimaryBridge());
		disposeBridge(getSecondaryBridge());
		disposeBridge(getPlaceholderSeries());
		getCache().clear();

		ChartDebugLog.logToChart(ChartLogWriter.DebugArea.DATA, Level.FINEST, this, "Destroyed");
	}

	@Override
	public void reset() {
		// The placeholder collection is refreshed after the inherited reset, and the same happens
		// after clearAll below.
		super.reset();
		this.placeholderSeries.refresh();
	}

	@Override
	public void clearAll() {
		super.clearAll();
		this.placeholderSeries.refresh();
	}

	@Override
	public void logState() {
		super.logState();
		ChartDebugLog.logToChart(ChartLogWriter.DebugArea.DATA, Level.FINEST, this, this.placeholderSeries);
	}

	/**
	 * Ignores null, so callers need no check of their own.
	 */
	protected static void disposeBridge(DatasetBridge bridge) {
		if (bridge != null) {
			bridge.dispose();
		}
	}

	@Override
	public String toString() {
		// Counts in order: primary series, secondary series, secondary dataset, primary dataset,
		// tertiary series, series group; for example ChartDatasetGroup[2/1/1/2/0/3]@ followed by
		// hashCode().
		return "ChartDatasetGroup[" + getPrimarySeries().getSeriesCount() + "/" + getSecondarySeries().getSeriesCount() + "/"
				+ getSecondaryDataset().getCount() + "/" + getPrimaryDataset().getCount() + "/"
				+ getTertiarySeries().getSeriesCount() + "/" + getSeriesGroup().getCount() + "]@" + hashCode();
	}
}
