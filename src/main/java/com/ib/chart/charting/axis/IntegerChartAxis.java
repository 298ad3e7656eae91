/*
 * Hidden concrete axis whose tick units and number format are chosen from the graph settings' data
 * type.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartModel;

import jclient.Instrument2;
import jclient.NumberFormats;

import cybezo.data.series.DataSeries;

import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import org.jfree.chart.axis.NumberAxis;

public class IntegerChartAxis extends ChartAxis {

    public IntegerChartAxis(int axisIndex, String label, ChartModel chartModel,
                            DataSeries rangeSeries, TwsGraphSettings graphSettings, 
                            Instrument2 marketData) {
        super(false, axisIndex, marketData, label, chartModel, rangeSeries, graphSettings);

        if (getAxisSettings().isIntegerValued()) {
            // Integer-valued data types get whole-number tick units only.
            setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        }
        if (getAxisSettings().useCompactFormat()) {
            setNumberFormatOverride(NumberFormats.COMPACT_FORMAT);
        }
        // Runs after the compact check, so the plain format wins when a data type is both compact
        // and rate-based.
        if (getAxisSettings().isRateBased()) {
            setNumberFormatOverride(Log.PLAIN_FORMAT);
        }
    }

    @Override
    public void setTickValue(double value) {
        // The value is ignored; the only effect is that auto-ranging stops forcing zero into the
        // range.
        setAutoRangeIncludesZero(false);
    }
}
