/*
 * Number axis for the domain that, after its normal drawing, paints a label at the domain
 * crosshair value. It does so only while the plot shows that crosshair or the chart panel reports
 * the crosshair active. The label uses the axis's override format if one is set, otherwise the
 * panel's formatting for the current tick unit.
 */
package com.ib.chart.spreadanalyzer.gui;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

/**
 * The domain axis, which also draws a label at the domain crosshair.
 */
public class DomainAxis extends ChartNumberAxis {
	
	/**
	 * Reads super.getPlot because getPlot is overridden to call this method and would recurse. A
	 * plot that is not an XYPlot throws ClassCastException.
	 */
	public XYPlot getXYPlot() {
        return (XYPlot)super.getPlot();
    }

    final SpreadAnalyzerChartPanel chart;
    public DomainAxis(SpreadAnalyzerChartPanel chart) {
    	super(chart, false, false, false, null, false);
        this.chart = chart;
        // When the panel has a main axis, that axis's plot becomes this axis's domain plot.
        if(SpreadAnalyzerChartPanel.getMainAxis(chart) != null)
            setDomainPlot(SpreadAnalyzerChartPanel.getMainAxis(chart).getXYPlot());
    }
    @Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState) {
        AxisState axisState = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
        XYPlot plot = getXYPlot();
        double value = plot.getDomainCrosshairValue();
        if(!plot.isDomainCrosshairVisible() && !SpreadAnalyzerChartPanel.isCrosshairActive(plot)) {
            return axisState;
        }
        NumberFormat format = getNumberFormatOverride();
        // The tick unit is passed so the panel can format the value to match the tick labels.
        String label = format == null ? chart.formatDomainValue(getTickUnit(), value) : format.format(value);
        	// The data area is passed for both area arguments.
        	com.ib.chart.charting.axis.CrosshairLabelPainter.drawCrosshairLabel(this, g2, cursor, dataArea, dataArea, edge, value, label, chart.getLabelFont());
        return axisState;
    }

	@Override
	public Plot getPlot() {
		return getXYPlot();
	}
}
