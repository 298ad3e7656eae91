package feature.layoutlib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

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
}
