package feature.configure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontManager;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.MainFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

class ConfigWindowTest {

	private ConfigurationRegistry configurator;
	private Node root;
	private Node orders;
	private Node quotes;

	@BeforeEach
	void openTwoPages() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
		SwingUtilities.invokeAndWait(() -> app.register(MainFrame.class, new MainFrame("configuration")));
		configurator = app.getConfigurator();
		root = new Node(null, "Test_Settings");
		orders = new Node(root, "Test_Orders");
		quotes = new Node(root, "Test_Quotes");
		root.addChild(orders);
		root.addChild(quotes);
		configurator.register(root);
		SwingUtilities.invokeAndWait(() -> {
			configurator.open("Test_Orders", (java.awt.Component) null);
			configurator.open("Test_Quotes", (java.awt.Component) null);
		});
	}

	private ConfigWindow window() {
		return ConfigurationPanel.getWindow(((Page) quotes.getPanel()).host());
	}

	@Test
	void okAppliesEveryPageOpenedAndClosesTheDialog() throws Exception {
		ConfigWindow window = window();
		assertTrue(window.isShowing());
		assertEquals("Test_Quotes", window.getTitle());
		assertSame(quotes.getPanel(), configurator.dialog().currentPanel());

		SwingUtilities.invokeAndWait(() -> ConfigurationPanel.getCloseButton(((Page) quotes.getPanel()).host()).doClick());

		assertEquals(1, ((Page) orders.getPanel()).commits);
		assertEquals(1, ((Page) quotes.getPanel()).commits);
		assertFalse(window.isDisplayable());
		assertNull(configurator.dialog().currentPanel());
	}

	@Test
	void closingTheOwnerClosesTheDialogWithoutApplying() throws Exception {
		ConfigWindow window = window();
		SwingUtilities.invokeAndWait(() -> window.getOwner().dispatchEvent(new WindowEvent(window.getOwner(), WindowEvent.WINDOW_CLOSING)));

		assertFalse(window.isDisplayable());
		assertEquals(0, ((Page) quotes.getPanel()).commits);
	}

	private static final class Node extends NewsConstants {
		private final String name;

		Node(NewsConstants parent, String name) {
			super(parent, name, ApplicationMode.TRADING);
			this.name = name;
			setTitle(name);
			setPanel(new Page());
		}

		@Override
		public String tagName() {
			return name;
		}
	}

	private static final class Page extends ConfigPanel {
		int commits;

		ConfigurationPanel host() {
			return (ConfigurationPanel) SwingUtilities.getAncestorOfClass(ConfigurationPanel.class, this);
		}

		@Override
		protected void commitValue(boolean isApply) {
			commits++;
		}

		@Override
		protected void loadValue() {
		}

		@Override
		protected void refreshUi() {
		}

		@Override
		public void onInit() {
		}

		@Override
		public void onDetach() {
		}

		@Override
		public boolean supportsUi() {
			return true;
		}
	}
}
