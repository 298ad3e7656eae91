package feature.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

class DemoPopupsTest
{
	@Test
	void openPopupShowsThePopupWindowOnceAndItsDismissButtonClosesIt() throws Exception
	{
		ClientApp app = ClientApp.create();
		try {
			JFrame frame = new JFrame();
			DemoPopups popups = new DemoPopups();
			SwingUtilities.invokeAndWait(() -> popups.showPopup(DemoPopup.MARKET_DEPTH, frame, Object.class));
			DemoPopupWindow window = findPopup(frame);
			assertTrue(window.isVisible());
			assertEquals(DemoPopup.MARKET_DEPTH.getImage().getWidth(null), window.getWidth());
			assertTrue(popups.wasShown(DemoPopup.MARKET_DEPTH));

			SwingUtilities.invokeAndWait(() -> new DismissAction(window).actionPerformed(null));
			assertFalse(window.isVisible());

			// shown once a session: a second showPopup opens nothing
			SwingUtilities.invokeAndWait(() -> popups.showPopup(DemoPopup.MARKET_DEPTH, frame, Object.class));
			assertEquals(null, findPopup(frame));
			frame.dispose();
		} finally {
			app.shutdown();
		}
	}

	private static DemoPopupWindow findPopup(JFrame frame) {
		// the popup looks for a better parent than the given frame (a main frame an earlier test left)
		for (Window w : Window.getWindows()) {
			if (w instanceof DemoPopupWindow && w.isVisible()) {
				return (DemoPopupWindow) w;
			}
		}
		return null;
	}
}
