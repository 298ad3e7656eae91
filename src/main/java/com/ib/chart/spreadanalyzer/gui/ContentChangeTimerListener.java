package com.ib.chart.spreadanalyzer.gui;

import feature.performance.portfolio.PortfolioContext;
import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.Timer;

/**
 * Fires when a chart's delayed content change is due: the chart's pending timer is dropped and the
 * content that was handed in last is applied.
 */
class ContentChangeTimerListener implements ActionListener {

	final SpreadAnalyzerController controller;
	final SpreadAnalyzerChartPanel chart;
	final Timer timer;
	final SpreadAnalyzerContent content;
	final PortfolioContext upl;

	ContentChangeTimerListener(SpreadAnalyzerController controller, SpreadAnalyzerChartPanel chart, Timer timer,
			SpreadAnalyzerContent content, PortfolioContext upl) {
		this.controller = controller;
		this.chart = chart;
		this.timer = timer;
		this.content = content;
		this.upl = upl;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Map timers = SpreadAnalyzerController.getRequestTimers(controller);
		synchronized (timers) {
			// a later change replaced this timer: its content is the one to apply
			if (timers.get(chart) != timer) {
				return;
			}
			timers.remove(chart);
		}
		SpreadAnalyzerController.callApplyContent(controller, content, chart, upl);
	}
}
