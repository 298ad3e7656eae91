package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;

import jalrotor.models.Callback;

/**
 * Takes the data type chosen for a subplot as the one the selected leg is drawn with there.
 */
class LegDataTypeCallback implements Callback<SpreadAnalyzerContent$DataType> {

	final Leg leg;
	final SubPlotConfig subPlot;

	LegDataTypeCallback(Leg leg, SubPlotConfig subPlot) {
		this.leg = leg;
		this.subPlot = subPlot;
	}

	@Override
	public void execute(SpreadAnalyzerContent$DataType type) {
		leg.setDataType(subPlot.getSubPlot(), type);
	}
}
