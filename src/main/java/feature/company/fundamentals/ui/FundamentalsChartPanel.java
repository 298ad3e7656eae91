package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.Instrument2;

import trader.common.InstrumentSource;
import trader.common.chart.ChartListener;

import veldaren.html.HtmlPane;

import ji18n.Language;

/**
 * A fundamentals chart of the contract its data source names. In the snapshot section a summary
 * pane stands beside the chart and is built again each time the chart is updated (the chart tells
 * getChartListener); its link opens the large chart.
 */
class FundamentalsChartPanel extends JPanel {
	private final Model model;
	private final FundamentalsChartView$ChartContext context;
	private final JComponent chart;
	private final ChartListener chartListener = new ChartUpdateListener(this);
	private final InstrumentSource chartSource = new ChartDataSource(this);

	FundamentalsChartPanel(FundamentalsChartView$ChartContext context, InstrumentSource data, JComponent chart) {
		super(new BorderLayout());
		this.model = new Model(data);
		this.context = context;
		this.chart = chart;
		add(chart, BorderLayout.CENTER);
	}

	/** Where the chart reads the contract it draws. */
	InstrumentSource getChartSource() {
		return chartSource;
	}

	/** Told by the chart when it was drawn again. */
	ChartListener getChartListener() {
		return chartListener;
	}

	static Model model(FundamentalsChartPanel panel) {
		return panel.model;
	}

	static FundamentalsChartView$ChartContext context(FundamentalsChartPanel panel) {
		return panel.context;
	}

	static JComponent chart(FundamentalsChartPanel panel) {
		return panel.chart;
	}

	/** The summary of the chart's contract, or null while there is none; withLink adds the link to the large chart. */
	static HtmlPane createPane(FundamentalsChartPanel panel, boolean withLink) {
		Instrument2 instrument = panel.model.data().instrument();
		if (!Instrument2.isValid(instrument)) {
			return null;
		}
		String html = "<html><b>" + instrument.getDisplayName() + "</b>";
		if (withLink) {
			html += "<br><a href=\"chart\">" + Language.get("Click_to_open_large_Chart") + "</a>";
		}
		return new HtmlPane(html + "</html>");
	}

	/** Shows the chart with the summary pane beside it. */
	static void showPane(FundamentalsChartPanel panel, JComponent chart, HtmlPane pane) {
		panel.removeAll();
		panel.add(chart, BorderLayout.CENTER);
		panel.add(pane, BorderLayout.EAST);
		panel.revalidate();
		panel.repaint();
	}

	/** The data the chart shows. */
	static class Model {
		private final InstrumentSource data;

		Model(InstrumentSource data) {
			this.data = data;
		}

		InstrumentSource data() {
			return data;
		}
	}
}
