package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;

import belvalio.ComponentTab;
import belvalio.FxContent;

import feature.activitymonitor.ActivityMonitorContent;
import feature.fx.gui.FxTab;
import feature.activitymonitor.ActivityMonitorContentType;

import jclient.page.Page;

import standin.StandInServer;

import talrenex.ExecPanel;

import twslaunch.jconnection.ServerConnection;

/**
 * The main window's predefined tabs at the stand-in server: a first run opens them, the pages open
 * theirs, and a saved workspace brings its tabs back, with the FX tab's pairs.
 */
class PredefinedTabsTest
{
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
	void theFirstRunShowsThePredefinedTabsAndASavedWorkspaceBringsThemBack() throws Exception {
		AtomicInteger ended = new AtomicInteger(-1);
		ClientMain.start("trader", "trader123", ended::set); // a user without the demo, whose order pages the welcome adds
		ClientApp app = ClientApp.getInstance();
		MainFrame frame = waitFor(() -> {
			MainFrame f = ClientApp.getMainFrame();
			return f != null && f.isShowing() && app.getSettings().isLoaded() && !f.getGlassPane().isVisible() ? f : null;
		});
		// the first workspace's main window shows the trades of its activity tab, as the executions window lists them
		waitFor(() -> onEdt(() -> titles(frame).contains("Trades") ? Boolean.TRUE : null));
		ComponentTab trades = (ComponentTab) onEdt(() -> frame.getTab(titles(frame).indexOf("Trades")));
		assertTrue(trades.getComponent() instanceof ExecPanel);
		assertSame(ActivityMonitorContentType.TRADES, ((ActivityMonitorContent) trades.getContent()).getContentType());
		int shown = onEdt(() -> frame.getTabCount());

		// a fill of the stand-in reaches the trades tab
		app.sendRequest(new jfix.OrderRequest("DU200001", "10", "MKT", "ACME", new jmarketrules.TickRules(0.01), -1, null));
		ExecPanel panel = (ExecPanel) trades.getComponent();
		waitFor(() -> onEdt(() -> panel.getTable().getRowCount() > 0 ? Boolean.TRUE : null));

		// the menus' Charts tab draws the price history of its contract, as the stand-in answers it
		SwingUtilities.invokeAndWait(() -> Page.CHARTS.actionPerformed(new ActionEvent(frame, 0, Page.CHARTS.getName())));
		ComponentTab chart = (ComponentTab) onEdt(() -> frame.getActiveTab());
		assertTrue(chart.getContent() instanceof belvalio.ChartWindowContent);
		// the chart window's chart, under its tool bar
		java.awt.Container shownChart = (java.awt.Container) chart.getComponent();
		XYDataset prices = ((ChartPanel) ((java.awt.BorderLayout) shownChart.getLayout()).getLayoutComponent(java.awt.BorderLayout.CENTER))
			.getChart().getXYPlot().getDataset();
		waitFor(() -> onEdt(() -> prices.getItemCount(0) > 0 ? Boolean.TRUE : null));

		// the FX tab opens in the main window with its pairs, once: opening it again brings it to the front
		SwingUtilities.invokeAndWait(() -> app.getTabManager().open(Page.FX.getName(), null));
		FxTab fx = (FxTab) onEdt(() -> frame.getActiveTab());
		int pairs = waitFor(() -> onEdt(() -> fx.panel().grid().getComponentCount() > 0 ? fx.panel().grid().getComponentCount() : null));
		SwingUtilities.invokeAndWait(() -> frame.selectTab(trades));
		SwingUtilities.invokeAndWait(() -> app.getTabManager().open(Page.FX.getName(), null));
		assertSame(fx, onEdt(() -> frame.getActiveTab()));
		assertEquals(shown + 2, onEdt(() -> frame.getTabCount()).intValue());
		List<String> before = onEdt(() -> titles(frame));

		// the close saves the workspace; the next start restores the same tabs
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertEquals(0, ended.get());
		AtomicInteger endedAgain = new AtomicInteger(-1);
		ClientMain.start("trader", "trader123", endedAgain::set);
		// the FX tab's pairs came back from the settings file
		trader.workspace.Workspace read = (trader.workspace.Workspace) ClientApp.getInstance().getSettings().getWorkspaces().getWorkspaceAt(0);
		assertEquals(pairs, read.getWindowsSettings().getAllConfigurations().stream().flatMap(w -> w.getContents().stream())
				.filter(c -> c instanceof FxContent).mapToInt(c -> ((FxContent) c).getArCellLoader().size()).sum());
		MainFrame again = waitFor(() -> {
			MainFrame f = ClientApp.getMainFrame();
			return f != null && f != frame && f.isShowing() && !f.getGlassPane().isVisible() ? f : null;
		});
		waitFor(() -> onEdt(() -> titles(again).equals(before) ? Boolean.TRUE : null));
		SwingUtilities.invokeAndWait(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
		assertEquals(0, endedAgain.get());
	}

	private static List<String> titles(MainFrame frame) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < frame.getTabCount(); i++) {
			titles.add(frame.getTab(i).getTitle());
		}
		return titles;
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
