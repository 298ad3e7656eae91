package feature.clearing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import belvalio.Settings;
import belvalio.WindowsSettings;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import norrivio.attribs.Clearing;

import org.junit.jupiter.api.Test;

class ClearingControllerTest {
	private final List<String> picked = new ArrayList<String>();

	private final AccountSink target = new AccountSink() {
		@Override
		public void setClearing(Clearing clearingType, String clearingCode, AccountSpec accountSpec,
				String selectedItem, String accountId, boolean force) {
			picked.add(accountSpec.getAccountId());
		}
	};

	@Test
	void theRowPickedInThePopupGoesToTheTargetAndClosesThePopup() throws Exception {
		ClientApp.create();
		if (ClientApp.getInstance().getSettings() == null) {
			ClientApp.getInstance().register(Settings.class, new Settings());
		}
		if (ClientApp.getInstance().getWindowConfigurations() == null) {
			ClientApp.getInstance().register(WindowsSettings.class, new WindowsSettings());
		}
		ClearingHost host = new ClearingHost(Arrays.asList(new AccountClearingItem("U1", "First", false),
				new AccountClearingItem("U2", "Second", false)));
		ClearingController[] combo = new ClearingController[1];
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			combo[0] = new ClearingController(host, target, false);
			frame[0] = new JFrame();
			frame[0].add(combo[0]);
			frame[0].pack();
			frame[0].setVisible(true);
			combo[0].setPopupVisible(true);
		});
		try {
			assertTrue(combo[0].isPopupVisible());
			assertEquals(2, combo[0].getTable().getRowCount());
			SwingUtilities.invokeAndWait(() -> combo[0].getTable().getClearingHost().select(1));
			assertEquals(Arrays.asList("U2"), picked);
			assertFalse(combo[0].getTable().isShowing());
		} finally {
			SwingUtilities.invokeAndWait(frame[0]::dispose);
		}
	}

	@Test
	void aClickOnTheSelectedRowPicksItOnce() throws Exception {
		List<Integer> picks = new ArrayList<Integer>();
		ClearingHost host = new ClearingHost(Arrays.asList(new AccountClearingItem("U1", "Alpha", false),
				new AccountClearingItem("U2", "Beta", false))) {
			@Override
			public void select(int row) {
				picks.add(row);
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			ClearingTable table = new ClearingTable(host);
			table.setRowSelectionInterval(1, 1);
			Rectangle cell = table.getCellRect(1, 0, true);
			for (int id : new int[] { MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				table.dispatchEvent(new MouseEvent(table, id, 0L, 0, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
			}
		});
		assertEquals(Arrays.asList(1), picks);
	}

	@Test
	void theFilterKeepsTheRowsThatStartWithTheText() {
		ClearingHost host = new ClearingHost(Arrays.asList(new AccountClearingItem("U1", "Alpha", false),
				new AccountClearingItem("U2", "Beta", false)));
		host.filter("be");
		assertEquals(1, host.getRowCount());
		assertEquals("U2", host.itemAt(0).getAccountId());
		host.filter(null);
		assertEquals(2, host.getRowCount());
	}
}
