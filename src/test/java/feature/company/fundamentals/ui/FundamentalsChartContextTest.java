package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import cybezo.data.ColoredLabel;
import cybezo.settings.ChartFlavor;

import feature.company.fundamentals.logic.FundamentalsController;

import jclient.Instrument2;
import jfix.SecurityType;

/**
 * A chart shows itself in the fundamentals window through its chart context: in a window of its
 * own the panel goes to the centre under its title; in the snapshot section it is only kept.
 */
class FundamentalsChartContextTest {

	@Test
	void placesTheChartAsTheViewIsShown() {
		FundamentalsController controller = new FundamentalsController(null, null);
		Instrument2 instrument = new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD");
		controller.setContract(instrument);
		FundamentalsChartHost host = new FundamentalsChartHost(controller, null);

		FundamentalsChartView window = new FundamentalsChartView(controller.getModel(), host, ChartContexts.ChartContext.WINDOW, false);
		FundamentalsChartContext context = window.createChartContext();
		assertSame(instrument, context.getInstrument());
		assertEquals(ChartFlavor.FUNDAMENTALS, context.getChartWindowConfig().getFlavor());
		JPanel chart = new JPanel();
		context.addChartPanel(chart);
		assertSame(window, chart.getParent());
		context.setTitle(new ColoredLabel("ABC 1D", java.awt.Color.WHITE));
		assertSame(window, FundamentalsChartView.getTitleLabel(window).getParent());

		FundamentalsChartView snapshot = new FundamentalsChartView(controller.getModel(), host, ChartContexts.ChartContext.SNAPSHOT, true);
		FundamentalsChartContext snapshotContext = snapshot.createChartContext();
		assertEquals(ChartFlavor.FUNDAMENTALS_SNAPSHOT, snapshotContext.getChartWindowConfig().getFlavor());
		JPanel snapshotChart = new JPanel();
		snapshotContext.addChartPanel(snapshotChart);
		assertNull(snapshotChart.getParent());
		assertSame(snapshotChart, FundamentalsChartView.getChartPanel(snapshot));
		snapshotContext.removeChartPanel(snapshotChart);
		assertNull(FundamentalsChartView.getChartPanel(snapshot));
		assertFalse(snapshot.isAncestorOf(snapshotChart));
	}
}
