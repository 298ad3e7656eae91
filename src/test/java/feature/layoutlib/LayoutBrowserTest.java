package feature.layoutlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.layoutlib.json.data.IDataSupplier;

import jclient.ClientApp;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

class LayoutBrowserTest
{
	private static final String INSTALL_DIR_PROPERTY = "jclient.install.dir";

	private ClientApp app;

	@BeforeEach
	void setUp() throws Exception {
		Path dir = Files.createTempDirectory("layoutlib");
		System.setProperty(INSTALL_DIR_PROPERTY, dir.toString());
		app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		WorkspaceCollection workspaces = settings.getWorkspaces();
		workspaces.applyFontSettings(app);
		Workspace main = new Workspace("Main", null);
		workspaces.addWorkspace(main);
		workspaces.setCurrentWorkspace(main);
		workspaces.addWorkspace(new Workspace("Options", null));
		workspaces.addWorkspace(new Workspace("Futures", null));
	}

	@AfterEach
	void tearDown() {
		app.shutdown();
		System.clearProperty(INSTALL_DIR_PROPERTY);
	}

	@Test
	void listsTheUsersLayoutsSearchesThemAndDeletesAClosedOne() throws Exception {
		LayoutBrowser browser = new LayoutBrowser();
		SwingUtilities.invokeAndWait(() -> LayoutBrowser.loadLayouts(browser, IDataSupplier.DataSupplierType.LOCAL));
		assertEquals(3, LayoutBrowser.getLayouts(browser).size());

		// Enter in the search field searches the typed text
		LayoutSearchField field = new LayoutSearchField(browser, "Search");
		field.setFilterText("opt");
		// the typed text reads on the field's dark fill, as the library's other text does
		assertTrue(brightness(field.getTextField().getForeground()) - brightness(field.getTextField().getBackground()) > 300);
		SwingUtilities.invokeAndWait(() -> new SearchKeyListener(field, browser).keyReleased(
				new KeyEvent(field.getTextField(), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		assertEquals(1, LayoutBrowser.getLayouts(browser).size());
		LayoutCard options = LayoutBrowser.getLayouts(browser).get(0);
		assertEquals("Options", options.getLayoutEntry().getName());

		// the closed layout's cross button deletes it and lists the rest again
		SwingUtilities.invokeAndWait(() -> new LayoutOpenListener(browser, options.getLayoutEntry())
				.actionPerformed(new ActionEvent(options, ActionEvent.ACTION_PERFORMED, "")));
		assertEquals(2, LayoutBrowser.getLayouts(browser).size());
		assertEquals(2, app.getSettings().getWorkspaces().getWorkspaceCount());
	}

	@Test
	void theSearchFieldKeepsTheFocusWhenItsTextIsTypedOver() throws Exception {
		LayoutBrowser browser = new LayoutBrowser();
		JFrame frame = new JFrame();
		frame.add(browser);
		LayoutSearchField field = (LayoutSearchField) LayoutBrowser.getFilterRow(browser).getComponent(0);
		SwingUtilities.invokeAndWait(() -> {
			LayoutBrowser.loadLayouts(browser, IDataSupplier.DataSupplierType.LOCAL);
			field.setFilterText("zzz");
			LayoutBrowser.applySearch(browser, "zzz");
			frame.pack();
			frame.setVisible(true);
		});
		long end = System.currentTimeMillis() + 20000;
		while (!field.getTextField().hasFocus() && System.currentTimeMillis() < end) {
			SwingUtilities.invokeAndWait(field.getTextField()::requestFocusInWindow);
			Thread.sleep(50);
		}
		// the search typed over: its text cleared lists every layout again, in a new card area
		// that takes the field's row over, and the focus (moved on by the row's removal) comes back
		SwingUtilities.invokeAndWait(() -> field.setFilterText(""));
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(field.getTextField().hasFocus());
		assertEquals(3, LayoutBrowser.getLayouts(browser).size());
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	private static int brightness(Color color) {
		return color.getRed() + color.getGreen() + color.getBlue();
	}
}
