package feature.greekportfolio;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The summary beside a greek portfolio's table: the chart of its greeks, the legend above it.
 */
class SummaryPanel extends JPanel
{
	private Component legend;
	private Component chart;

	/** A title, when one is given, frames the panel. */
	SummaryPanel(String title)
	{
		super(new BorderLayout());
		if (title != null)
			setBorder(BorderFactory.createTitledBorder(title));
	}

	void setLegend(Component legend)
	{
		if (this.legend != null)
			remove(this.legend);
		this.legend = legend;
		add(legend, BorderLayout.NORTH);
		revalidate();
	}

	void setChart(Component chart)
	{
		if (this.chart != null)
			remove(this.chart);
		this.chart = chart;
		add(chart, BorderLayout.CENTER);
		revalidate();
	}
}
