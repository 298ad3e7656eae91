package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.chart.FundamentalsChartPanel;
import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.ui.FundamentalsContainerPanel;
import feature.company.fundamentals.ui.FundamentalsPanel;

import jclient.record.SnapshotDataPermissions;

import jfix.SecurityType;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The fundamentals summary (FundamentalsContainerPanel) at the stand-in server: a permission change
 * of the summary checks its contract again; the price chart shows once the history bars and the
 * snapshot arrived; a contract whose market data the farms refuse gets no chart.
 */
class FundamentalsSummaryChartTest {
	private static final long WAIT_MS = 20000;

	@TempDir
	static Path installDir;

	@BeforeAll
	static void startServer() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		int port = StandInServer.start(0);
		System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
	}

	@AfterAll
	static void stopServer() {
		StandInServer.stop();
		System.clearProperty(ServerConnection.HOST_PROPERTY);
		System.clearProperty(ServerConnection.PORT_PROPERTY);
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void showsThePriceChartOnlyWhereMarketDataIsPermitted() throws Exception {
		AtomicInteger ended = new AtomicInteger(-1);
		ClientMain.start("demo", "demo123", ended::set);
		MainFrame frame = waitFor(() -> {
			MainFrame f = ClientApp.getMainFrame();
			return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
		});
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		Instrument2 refused = new Instrument2(1002, "BETA", SecurityType.STK, "SMART", "USD");
		ClientApp.getInstance().getPermissionStore().update(refused, SnapshotDataPermissions.NOT_PERMITTED);
		try {
			assertTrue(showsChart(acme));
			assertFalse(showsChart(refused));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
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
				waitFor(() -> onEdt(() -> prices.getItemCount() > 0 ? Boolean.TRUE : null));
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

	/** Reads on the event thread what the event thread changes. */
	private static <T> T onEdt(Supplier<T> read) {
		AtomicReference<T> value = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> value.set(read.get()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return value.get();
	}

	private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
		long end = System.currentTimeMillis() + WAIT_MS;
		T value;
		while ((value = check.get()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertNotNull(value, "waited " + WAIT_MS + " ms");
		return value;
	}
}
