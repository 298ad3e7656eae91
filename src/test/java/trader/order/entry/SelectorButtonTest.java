package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;
import feature.selector.FeatureManager;

import jclient.ClientApp;

class SelectorButtonTest {

	@Test
	void aLockedFeatureIsSwitchedOnFromTheMenuItsButtonOffers() throws Exception {
		ClientApp app = ClientApp.create();
		FeatureManager features = app.getFeatureManager();
		features.setEnabled(FeatureFlags.TRAILING_STOP_ADJUST, false);
		SelectorButton[] button = new SelectorButton[1];
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			button[0] = new SelectorButton(FeatureFlags.TRAILING_STOP_ADJUST);
			frame[0] = new JFrame();
			frame[0].add(button[0]);
			frame[0].pack();
			frame[0].setVisible(true);
		});
		try {
			assertTrue(button[0].isLocked());
			// The focus gained offers the menu; its one item switches the feature on.
			SwingUtilities.invokeAndWait(() -> {
				for (FocusListener l : button[0].getFocusListeners()) {
					l.focusGained(new FocusEvent(button[0], FocusEvent.FOCUS_GAINED));
				}
			});
			javax.swing.JMenuItem[] item = new javax.swing.JMenuItem[1];
			SwingUtilities.invokeAndWait(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					findItem(w, item);
				}
				if (item[0] == null) {
					findItem(frame[0].getLayeredPane(), item);
				}
			});
			assertTrue(item[0] != null, "the selector menu shows");
			SwingUtilities.invokeAndWait(() -> item[0].doClick());
			assertTrue(features.isEnabled(FeatureFlags.TRAILING_STOP_ADJUST));
			assertFalse(button[0].isLocked());
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}

	private static void findItem(java.awt.Container c, javax.swing.JMenuItem[] found) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof javax.swing.JMenuItem && child.isShowing()) {
				found[0] = (javax.swing.JMenuItem) child;
			} else if (child instanceof java.awt.Container) {
				findItem((java.awt.Container) child, found);
			}
		}
	}
}
