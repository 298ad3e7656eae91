package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;

import belvalio.ComponentTab;
import belvalio.FxContent;

import feature.activitymonitor.ActivityMonitorContent;
import feature.fx.gui.FxTab;
import feature.activitymonitor.ActivityMonitorContentType;

import jclient.page.Page;

import talrenex.ExecPanel;

/**
 * The main window's predefined tabs at the stand-in server: a first run opens them, the pages open
 * theirs, and a saved workspace brings its tabs back, with the FX tab's pairs.
 */
class PredefinedTabsTest extends StandInSupport
{
	@Test
	void theFirstRunShowsThePredefinedTabsAndASavedWorkspaceBringsThemBack() throws Exception {
		MainFrame frame = withWorkspace(logOn("trader", "trader123")); // a user without the demo, whose order pages the welcome adds
		ClientApp app = ClientApp.getInstance();
		// the first workspace's main window shows the trades of its activity tab, as the executions window lists them
		waitOnEdt(() -> titles(frame).contains("Trades") ? Boolean.TRUE : null);
		ComponentTab trades = (ComponentTab) onEdt(() -> frame.getTab(titles(frame).indexOf("Trades")));
		assertTrue(trades.getComponent() instanceof ExecPanel);
		assertSame(ActivityMonitorContentType.TRADES, ((ActivityMonitorContent) trades.getContent()).getContentType());
		int shown = onEdt(() -> frame.getTabCount());

		// a fill of the stand-in reaches the trades tab
		app.sendRequest(new jfix.OrderRequest("DU200001", "10", "MKT", "ACME", new jmarketrules.TickRules(0.01), -1, null));
		ExecPanel panel = (ExecPanel) trades.getComponent();
		waitOnEdt(() -> panel.getTable().getRowCount() > 0 ? Boolean.TRUE : null);

		// the menus' Charts tab draws the price history of its contract, as the stand-in answers it
		SwingUtilities.invokeAndWait(() -> Page.CHARTS.actionPerformed(new ActionEvent(frame, 0, Page.CHARTS.getName())));
		ComponentTab chart = (ComponentTab) onEdt(() -> frame.getActiveTab());
		assertTrue(chart.getContent() instanceof belvalio.ChartWindowContent);
		// the chart window's chart, under its tool bar
		java.awt.Container shownChart = (java.awt.Container) chart.getComponent();
		XYDataset prices = ((ChartPanel) ((java.awt.BorderLayout) shownChart.getLayout()).getLayoutComponent(java.awt.BorderLayout.CENTER))
			.getChart().getXYPlot().getDataset();
		waitOnEdt(() -> prices.getItemCount(0) > 0 ? Boolean.TRUE : null);

		// the menus' Quote Grid tab, then the FX tab with its pairs, in front though the quote grid stays last; once: opening it again brings it to the front
		openPage(frame, "QuoteGrid");
		openPage(frame, Page.FX.getName());
		FxTab fx = (FxTab) onEdt(() -> frame.getActiveTab());
		int pairs = waitOnEdt(() -> fx.panel().grid().getComponentCount() > 0 ? fx.panel().grid().getComponentCount() : null);
		SwingUtilities.invokeAndWait(() -> frame.selectTab(trades));
		openPage(frame, Page.FX.getName());
		assertSame(fx, onEdt(() -> frame.getActiveTab()));
		assertEquals(shown + 3, onEdt(() -> frame.getTabCount()).intValue());
		List<String> before = onEdt(() -> titles(frame));

		// the close saves the workspace; the next start restores the same tabs, the menus' Quote Grid and FX among them
		close(frame);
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
		waitOnEdt(() -> titles(again).equals(before) ? Boolean.TRUE : null);
		close(again);
		assertEquals(0, endedAgain.get());
	}

	private static List<String> titles(MainFrame frame) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < frame.getTabCount(); i++) {
			titles.add(frame.getTab(i).getTitle());
		}
		return titles;
	}
}
