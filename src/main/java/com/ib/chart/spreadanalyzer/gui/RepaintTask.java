package com.ib.chart.spreadanalyzer.gui;

/**
 * Draws a spread analyzer chart again: its chart is told of the change and its component repaints.
 */
class RepaintTask implements Runnable {

	final SpreadAnalyzerChartBase<?> chart;

	RepaintTask(SpreadAnalyzerChartBase<?> chart) {
		this.chart = chart;
	}

	@Override
	public void run() {
		if (chart.getChart() != null) {
			chart.getChart().fireChartChanged();
		}
		chart.getComponent().repaint();
	}
}
