package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import jclient.GroupKey;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;

/**
 * Ends a chart's request once every contract of its content is answered: the chart takes the
 * groups (one an expiry), repainting when any had to be analyzed again, and their pricescans are
 * requested.
 */
class RequestFinalizer implements Runnable {

	final SpreadAnalyzerController controller;
	final SpreadAnalyzerChartPanel chart;
	final SpreadAnalyzerContent content;
	final Map<Expiry, ExpiryGroup> finalGroups;
	final AtomicBoolean hasRegularRequests;
	final Set<ExpiryGroup> groups;
	final AtomicBoolean regularScanningNeeded;
	final ChartLogWriter.DebugArea area;

	RequestFinalizer(SpreadAnalyzerController controller, SpreadAnalyzerChartPanel chart, SpreadAnalyzerContent content,
			Map<Expiry, ExpiryGroup> finalGroups, AtomicBoolean hasRegularRequests, Set<ExpiryGroup> groups,
			AtomicBoolean regularScanningNeeded, ChartLogWriter.DebugArea area) {
		this.controller = controller;
		this.chart = chart;
		this.content = content;
		this.finalGroups = finalGroups;
		this.hasRegularRequests = hasRegularRequests;
		this.groups = groups;
		this.regularScanningNeeded = regularScanningNeeded;
		this.area = area;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (chart.isDisposed()) {
			return;
		}
		Map<GroupKey, ExpiryGroup> byKey = new HashMap<GroupKey, ExpiryGroup>();
		for (ExpiryGroup group : finalGroups.values()) {
			byKey.put(group.getKey(), group);
		}
		AtomicBoolean repaint = new AtomicBoolean(hasRegularRequests.get() || regularScanningNeeded.get());
		ChartDebugLog.logToChart(area, Level.FINEST, this, "Request finalized with groups: ", byKey.keySet(), " repaint=", repaint);
		chart.applyGroupUpdates(content, byKey, repaint);
		Set<ExpiryGroup> scanned = new LinkedHashSet<ExpiryGroup>(finalGroups.values());
		SpreadAnalyzerController.callRequestPricescans(controller, content, scanned, chart, chart.getScanInput(),
				chart.getScanOptions());
	}
}
