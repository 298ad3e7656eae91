package feature.configure.data_holders.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;

import jclient.ClientApp;

import jcolumn.ArLayout;
import jcolumn.Layout;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

class ConfigLayoutPanelTest {

	@Test
	void movesAndDeletesTheUsersLayoutsButNotSharedOnes() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		ArLayout layouts = app.getLayouts();
		layouts.clear();
		Layout shared = new Layout("Shared");
		shared.setShared(true);
		Layout own = new Layout("Own");
		layouts.add(shared);
		layouts.add(own);
		SwingUtilities.invokeAndWait(() -> {
			ConfigLayoutPanel panel = new ConfigLayoutPanel(new ConfigLayoutManagerPlugin(null), layouts);
			panel.getLayoutList().setSelectedIndex(0);
			// a shared layout comes with the application: it is neither edited nor deleted
			assertFalse(panel.getEditButton().isEnabled());
			assertFalse(panel.getDeleteButton().isEnabled());
			panel.moveSelected(1);
			assertEquals(Arrays.asList(own, shared), layouts);
			assertEquals(shared, panel.getSelectedLayout());

			panel.getLayoutList().setSelectedIndex(0);
			assertTrue(panel.getDeleteButton().isEnabled());
			panel.getDeleteButton().doClick();
			assertEquals(Arrays.asList(shared), layouts);
			assertEquals(1, panel.getLayoutModel().getSize());
			// the last layout is kept
			panel.getLayoutList().setSelectedIndex(0);
			assertFalse(panel.getDeleteButton().isEnabled());
		});
	}
}
