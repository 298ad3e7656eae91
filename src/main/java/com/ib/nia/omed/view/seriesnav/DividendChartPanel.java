package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Bar2;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.DividendDataset;
import com.ib.nia.refstore.ChannelType;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;

/**
 * The dividend chart of an underlying: its dividends of one channel by date, titled with the
 * interest rates of its currency.
 */
public class DividendChartPanel extends ChartPanel {

	private final String title;
	private final DividendSeries dividends;
	private ChannelType chartType;
	private Bar2 interestRates;
	private DividendDataset dataset;

	public DividendChartPanel(String title, DividendSeries dividends, ChannelType chartType, Bar2 interestRates) {
		super(null);
		this.title = title;
		this.dividends = dividends;
		this.chartType = chartType;
		this.interestRates = interestRates;
	}

	/**
	 * Builds the chart.
	 */
	public void initialize() {
		dataset = new DividendDataset(dividends, chartType);
		XYPlot plot = new XYPlot(dataset, new DateAxis(), new NumberAxis(AppContext.getInstance().getResources().getString("Dividend")),
				new XYBarRenderer());
		setChart(new JFreeChart(chartTitle(), JFreeChart.DEFAULT_TITLE_FONT, plot, false));
	}

	public DividendDataset getDataset() {
		return dataset;
	}

	public ChannelType getChartType() {
		return chartType;
	}

	/**
	 * Shows the dividends of the channel.
	 */
	public void setChartType(ChannelType chartType) {
		this.chartType = chartType;
		if (dataset != null)
			dataset.update(dividends, chartType);
	}

	public Bar2 getInterestRates() {
		return interestRates;
	}

	public void setInterestRates(Bar2 interestRates) {
		this.interestRates = interestRates;
		if (getChart() != null)
			getChart().setTitle(chartTitle());
	}

	private String chartTitle() {
		return interestRates == null ? title : title + " (" + interestRates + ")";
	}
}
