package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class TradeBlinkTypeTest {

	/** Settings that keep the chosen blink type. */
	private static final class Host implements IBlinkTypeSettings {
		TradeBlinkType type = TradeBlinkType.ON_WINDOW_CLOSED;

		public TradeBlinkType getBlinkType() { return type; }

		public void setBlinkType(TradeBlinkType type) { this.type = type; }
	}

	@Test
	void menuShowsTheHostsChoiceAndStoresANewOne() throws Exception {
		if (ClientApp.getInstance() == null) {
			ClientApp.create();
		}
		Host host = new Host();
		JMenu menu = new JMenu();
		TradeBlinkType.addMenuItems(menu, host);

		assertEquals(3, menu.getItemCount());
		JRadioButtonMenuItem always = (JRadioButtonMenuItem) menu.getItem(0);
		JRadioButtonMenuItem closed = (JRadioButtonMenuItem) menu.getItem(1);
		JRadioButtonMenuItem never = (JRadioButtonMenuItem) menu.getItem(2);
		assertTrue(closed.isSelected());
		assertFalse(always.isSelected() || never.isSelected());

		SwingUtilities.invokeAndWait(never::doClick);

		assertSame(TradeBlinkType.NEVER, host.getBlinkType());
		assertTrue(never.isSelected());
		assertFalse(closed.isSelected());
	}
}
