package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.Test;

import feature.company.fundamentals.chart.FundamentalsChartPanel;
import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.ui.FundamentalsContainerPanel;
import feature.company.fundamentals.ui.FundamentalsPanel;

import jclient.record.SnapshotDataPermissions;

import jfix.SecurityType;

/**
 * The fundamentals summary (FundamentalsContainerPanel) at the stand-in server: a permission change
 * of the summary checks its contract again; the price chart shows once the history bars and the
 * snapshot arrived; a contract whose market data the farms refuse gets no chart.
 */
class FundamentalsSummaryChartTest extends StandInSupport {
	@Test
	void showsThePriceChartOnlyWhereMarketDataIsPermitted() throws Exception {
		MainFrame frame = logOn();
		Instrument2 acme = acme();
		Instrument2 refused = new Instrument2(1002, "BETA", SecurityType.STK, "SMART", "USD");
		ClientApp.getInstance().getPermissionStore().update(refused, SnapshotDataPermissions.NOT_PERMITTED);
		try {
			assertTrue(showsChart(acme));
			assertFalse(showsChart(refused));
		} finally {
			close(frame);
		}
		assertEquals(0, ended.get());
	}

	private static boolean showsChart(Instrument2 instrument) throws Exception {
		FundamentalsController controller = new FundamentalsController(null, null);
		FundamentalsPanel[] window = new FundamentalsPanel[1];
		FundamentalsContainerPanel[] panel = new FundamentalsContainerPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			window[0] = new FundamentalsPanel(null, controller);
			panel[0] = new FundamentalsContainerPanel(controller, window[0]);
			controller.setContract(instrument);
			controller.getCompanyData().setInstrument(instrument);
			controller.getModel().getCompany().setDisplayOptions(new CompanyDisplayOptions(FundamentalsType.SUMMARY, false));
			controller.getCompanyData().fireEvent(new LogicEvent(0, 30));
		});
		SwingUtilities.invokeAndWait(() -> panel[0].setDataEnabled(true));
		FundamentalsChartPanel chart = (FundamentalsChartPanel) panel[0].getComponent(0);
		XYSeries prices = ((XYSeriesCollection) chart.getChart().getChart().getXYPlot().getDataset()).getSeries(0);
		try {
			if (instrument.getConid() == 1001) {
				waitOnEdt(() -> prices.getItemCount() > 0 ? Boolean.TRUE : null);
			} else {
				Thread.sleep(1000);
			}
			SwingUtilities.invokeAndWait(() -> controller.getModel().setData(FundamentalsType.SNAPSHOT, null,
					"<ReportSnapshot><Text Type=\"Business Summary\">Makes widgets.</Text></ReportSnapshot>"));
			SwingUtilities.invokeAndWait(() -> { });
			return chart.isVisible();
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				panel[0].destroy();
				window[0].destroy();
			});
		}
	}
}
