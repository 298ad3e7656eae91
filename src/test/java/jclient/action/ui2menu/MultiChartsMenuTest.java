package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ixnorel.multichart.MultiChartsMgr;

import jclient.ClientApp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MultiChartsMenuTest
{
	@AfterEach
	void clearSettings()
	{
		System.clearProperty("multicharts.MultiCharts");
		System.clearProperty("multicharts.MultiChartsDotNet");
	}

	/** The entries of the menu that show, as text; the submenu's own entries after its name. */
	private static List<String> shown(JMenu menu)
	{
		List<String> texts = new ArrayList<String>();
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu) {
				texts.add(((JMenu) c).getText() + ":");
				for (Component sub : ((JMenu) c).getMenuComponents()) {
					if (sub instanceof JMenuItem && sub.isVisible()) {
						texts.add(((JMenuItem) sub).getText());
					}
				}
			} else if (c instanceof JMenuItem && c.isVisible()) {
				texts.add(((JMenuItem) c).getText());
			}
		}
		return texts;
	}

	@Test
	void entriesFollowTheInstalledPrograms() throws IOException
	{
		ClientApp.create();
		File program = File.createTempFile("multicharts", ".exe");
		program.deleteOnExit();
		JMenu host = new JMenu("Tools");
		MultiChartsMenu menu = new MultiChartsMenu(host);

		menu.updateVisibility();
		assertEquals(List.of("MultiCharts:"), shown(host));

		// one product named but not installed: its own entry launches it
		System.setProperty("multicharts.MultiChartsDotNet", program.getPath() + ".missing");
		menu.updateVisibility();
		assertEquals(List.of("MultiCharts .NET", "MultiCharts:"), shown(host));
		MultiChartsMgr mgr = (MultiChartsMgr) ClientApp.getInstance().services().lookup("MultiChartsMgr");
		assertThrows(IOException.class, () -> mgr.launch(MultiChartsMgr.ProductType.MultiChartsDotNet));

		// both installed: the submenu offers both and the settings
		System.setProperty("multicharts.MultiCharts", program.getPath());
		System.setProperty("multicharts.MultiChartsDotNet", program.getPath());
		menu.updateVisibility();
		assertEquals(List.of("MultiCharts:", "MultiCharts .NET", "MultiCharts", "Multicharts Settings"), shown(host));
	}
}
