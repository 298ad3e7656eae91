package app.talredor;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * The panel of a term structure chart, on the chart's background colour.
 */
final class TermStructureChartPanel extends ChartPanel {

	TermStructureChartPanel(TermStructureChart owner, JFreeChart chart, boolean properties, boolean save, boolean print,
			boolean zoom, boolean tooltips) {
		super(chart, properties, save, print, zoom, tooltips);
		setBackground(owner.getBackgroundColor());
	}
}
