package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.MainFrame;

import org.junit.jupiter.api.Test;

class BlotterMenuPanelTest {

	@Test
	void menuItemOpensTheNamedPageOfTheConfiguration() throws Exception {
		ClientApp.create();
		SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().register(MainFrame.class, new MainFrame("blotter")));
		Node blotter = new Node(null, "Blotter");
		Node entry = new Node(blotter, "Manual_Order_Entry");
		entry.setTitle("Manual order entry");
		entry.setPanel(new Page());
		blotter.addChild(entry);
		ClientApp.getInstance().getConfigurator().register(blotter);

		JMenuItem item = BlotterMenuPanel.createMenuItem("Blotter", "Manual_Order_Entry");
		SwingUtilities.invokeAndWait(item::doClick);

		boolean shown = false;
		for (Window window : Window.getWindows()) {
			if (window instanceof Dialog && window.isShowing() && "Manual order entry".equals(((Dialog) window).getTitle())) {
				shown = true;
				window.dispose();
			}
		}
		assertTrue(shown);
	}

	private static final class Node extends NewsConstants {
		private final String name;

		Node(NewsConstants parent, String name) {
			super(parent, name, ApplicationMode.TRADING);
			this.name = name;
		}

		@Override
		public String tagName() {
			return name;
		}
	}

	private static final class Page extends ConfigPanel {
		@Override
		protected void commitValue(boolean isApply) {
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
