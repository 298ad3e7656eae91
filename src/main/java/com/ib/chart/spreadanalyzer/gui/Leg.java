package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent.SubPlot;

import java.util.EnumMap;
import java.util.Map;

import jclient.Instrument2;

/**
 * A leg of the analyzed strategy, as a chart shows it on its own: its contract and the data type
 * each subplot draws for it.
 */
class Leg {

	private final Instrument2 instrument;
	private final Map<SubPlot, SpreadAnalyzerContent$DataType> dataTypes = new EnumMap<SubPlot, SpreadAnalyzerContent$DataType>(SubPlot.class);

	Leg(Instrument2 instrument) {
		this.instrument = instrument;
	}

	Instrument2 getInstrument() {
		return instrument;
	}

	SpreadAnalyzerContent$DataType getDataType(SubPlot subPlot) {
		SpreadAnalyzerContent$DataType type = dataTypes.get(subPlot);
		return type == null ? subPlot.defaultType() : type;
	}

	void setDataType(SubPlot subPlot, SpreadAnalyzerContent$DataType type) {
		dataTypes.put(subPlot, type);
	}
}
