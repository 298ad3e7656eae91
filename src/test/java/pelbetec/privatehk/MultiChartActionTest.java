package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ixnorel.multichart.MultiChartDialog;

import jclient.ClientApp;
import jclient.MainFrame;

/**
 * The MultiCharts simulation: multi-chart is switched on and the MultiCharts dialog opens.
 */
class MultiChartActionTest
{
	@AfterEach
	void shutdown() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof MultiChartDialog) {
					window.dispose();
				}
			}
		});
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void multiChartIsSwitchedOnAndItsDialogOpens() throws Exception
	{
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		SwingUtilities.invokeAndWait(() -> app.register(MainFrame.class, new MainFrame("multicharts")));
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		List<String> output = new ArrayList<String>();

		assertTrue(mgr.getAction("Simulation 25") instanceof SimulationMgr$25);
		SwingUtilities.invokeAndWait(() -> assertTrue(SimulationMgr.executeCommand(mgr, output::add, "Simulation 25"), output.toString()));

		assertTrue(settings.getMultiChartSettings().isEnabled());
		List<MultiChartDialog> shown = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof MultiChartDialog && window.isShowing()) {
					shown.add((MultiChartDialog) window);
				}
			}
		});
		assertEquals(1, shown.size());
	}
}
