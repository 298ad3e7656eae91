package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import jalrotor.models.Callback;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Takes the expiry group that the analysis of one of a content's ecs produced, and finalizes the
 * ec's part of the request with it.
 */
class ExpiryGroupCallback implements Callback<ExpiryGroup> {

	final SpreadAnalyzerController controller;
	final SpreadAnalyzerChartPanel chart;
	final SpreadAnalyzerContent content;
	final AtomicBoolean regularScanningNeeded;
	final Expiry expiry;
	final AtomicBoolean hasRegularRequests;
	final Set<ExpiryGroup> groups;
	final AtomicInteger requestedEcCount;

	ExpiryGroupCallback(SpreadAnalyzerController controller, SpreadAnalyzerChartPanel chart, SpreadAnalyzerContent content,
			AtomicBoolean regularScanningNeeded, Expiry expiry, AtomicBoolean hasRegularRequests, Set<ExpiryGroup> groups,
			AtomicInteger requestedEcCount) {
		this.controller = controller;
		this.chart = chart;
		this.content = content;
		this.regularScanningNeeded = regularScanningNeeded;
		this.expiry = expiry;
		this.hasRegularRequests = hasRegularRequests;
		this.groups = groups;
		this.requestedEcCount = requestedEcCount;
	}

	@Override
	public void execute(ExpiryGroup group) {
		SpreadAnalyzerController.callFinalizeRequest(controller, content, expiry, chart, hasRegularRequests,
				regularScanningNeeded, groups, group, requestedEcCount);
	}
}
