package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import jalrotor.models.Callback;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Instrument2;

/**
 * Takes the expiry groups known for a content's contracts (null for a contract without one): the
 * chart keeps each, and once every contract is answered the content's analyses are requested.
 */
class SpreadAnalyzerReportCallback implements Callback<ExpiryGroup> {

	final SpreadAnalyzerController controller;
	final SpreadAnalyzerChartPanel chart;
	final SpreadAnalyzerContent content;
	final Set<Instrument2> ecs;
	private final AtomicInteger answered = new AtomicInteger();

	SpreadAnalyzerReportCallback(SpreadAnalyzerController controller, SpreadAnalyzerChartPanel chart,
			SpreadAnalyzerContent content, Set<Instrument2> ecs) {
		this.controller = controller;
		this.chart = chart;
		this.content = content;
		this.ecs = ecs;
	}

	@Override
	public void execute(ExpiryGroup group) {
		if (group != null) {
			chart.putExpiryGroup(group.getUnderlying(), group);
		}
		if (answered.incrementAndGet() == ecs.size()) {
			SpreadAnalyzerController.callRequestAnalyses(controller, content, ecs, chart);
		}
	}
}
