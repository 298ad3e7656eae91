package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.SecurityType;

/**
 * The exchange toggles of a depth panel (on a display: CI runs the tests under xvfb-run).
 */
class MarketDepthPanelTest
{
	private static final long WAIT_MS = 10000;

	@Test
	void anOwnedPanelLetsGoOfItsOwnerAndItsViewWhenDisposed() throws Exception {
		ClientApp.create();
		final ChangeNotifier notifier = new ChangeNotifier();
		ViewOwner owner = new ViewOwner() {
			@Override public boolean isActive() { return true; }
			@Override public void setActive(boolean active) { }
			@Override public ChangeNotifier getChangeNotifier() { return notifier; }
		};
		Instrument2 instrument = new Instrument2(265598, "IBM", SecurityType.STK, "ISLAND", "USD");
		AtomicReference<MarketDepthPanel> panel = new AtomicReference<MarketDepthPanel>();
		SwingUtilities.invokeAndWait(() -> panel.set(new MarketDepthPanel(owner, instrument, true)));
		assertEquals(1, notifier.countObservers());

		SwingUtilities.invokeAndWait(() -> panel.get().dispose());
		assertEquals(0, notifier.countObservers());
		assertEquals(0, panel.get().getView().getComponentCount());
	}

	@Test
	void anExchangeTurnsOffAtOnceAndOnAgainOnlyOnceTheUserConfirmed() throws Exception {
		ClientApp app = ClientApp.create();
		try {
			Instrument2 instrument = new Instrument2(265598, "IBM", SecurityType.STK, "ISLAND", "USD");
			AtomicReference<MarketDepthPanel> panel = new AtomicReference<MarketDepthPanel>();
			SwingUtilities.invokeAndWait(() -> panel.set(new MarketDepthPanel(null, instrument, false)));
			JCheckBox toggle = (JCheckBox) MarketDepthPanel.getHeaderPanel(panel.get()).getComponent(0);
			assertTrue(toggle.isSelected());

			SwingUtilities.invokeAndWait(toggle::doClick);
			assertFalse(toggle.isSelected());

			// with confirmation on, turning the exchange on again waits for the user's answer
			app.setFlag(ClientApp.Flag.ORDER_CONFIRMATION, true);
			SwingUtilities.invokeAndWait(toggle::doClick);
			assertFalse(toggle.isSelected());
			JOptionPane pane = null;
			long end = System.currentTimeMillis() + WAIT_MS;
			while (pane == null && System.currentTimeMillis() < end) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()
							&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
						pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					}
				}
				Thread.sleep(50);
			}
			assertNotNull(pane);
			assertFalse(toggle.isSelected());
			JOptionPane answered = pane;
			SwingUtilities.invokeLater(() -> answered.setValue(Integer.valueOf(JOptionPane.YES_OPTION)));
			while (!toggle.isSelected() && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertTrue(toggle.isSelected());
		} finally {
			app.shutdown();
		}
	}
}
