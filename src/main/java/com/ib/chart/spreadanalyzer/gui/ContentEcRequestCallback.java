/*
 * Gathers the instruments delivered for one content's definition request and, once the number
 * accepted matches the content's expected count, passes the gathered set to the controller to
 * request expiry groups. Each accepted instrument goes both into the chart's request parameters
 * and into the shared set. The counter and the set come from the controller, which creates them
 * for each content application. Errors are only logged to the chart's debug area.
 */
package com.ib.chart.spreadanalyzer.gui;

import feature.performance.portfolio.PortfolioContext;
import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;

import trader.common.data.DefinitionCallback;

class ContentEcRequestCallback implements DefinitionCallback {
	
	final SpreadAnalyzerContent content;
	final SpreadAnalyzerChartPanel chart;
	final Set ecs;
	/**
	 * Starts at zero for each content application and is incremented once per accepted instrument,
	 * so exactly one call sees it equal getEcCount().
	 */
	final AtomicInteger pending;
	final PortfolioContext portfolio;
	final ChartLogWriter.DebugArea area;
	final SpreadAnalyzerController controller;

	ContentEcRequestCallback(SpreadAnalyzerController controller, SpreadAnalyzerContent content, SpreadAnalyzerChartPanel chart,
			Set set, AtomicInteger ai, PortfolioContext upl, ChartLogWriter.DebugArea area2) {
		this.controller = controller;
		this.content = content;
		this.chart = chart;
		this.ecs = set;
		this.pending = ai;
		this.portfolio = upl;
		this.area = area2;
	}

	/**
	 * Rejected instruments are neither stored nor counted, so they never move the counter toward
	 * the trigger.
	 */
	@Override
	public void onInstrument(Instrument2 ec) {
		if (content.acceptsEc(ec)) {
			chart.getRequestParams().add(ec);
			ecs.add(ec);

			// the expiry groups are requested once all ecs of the content arrived
			if (pending.incrementAndGet() == content.getEcCount()) {
				SpreadAnalyzerController.callRequestExpiryGroups(controller, content, ecs, chart, portfolio);
			}
		}
	}

	@Override
	public void onError(String debugInfo) {
		ChartDebugLog.logToChart(area, Level.WARNING, "Couldn't aquire ec information for one of the contents in SpreadAnalyzer:  debugInfo: ", debugInfo);
	}
}
