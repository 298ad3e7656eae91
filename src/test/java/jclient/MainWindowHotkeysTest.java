package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.order.entry.OrderDialogManager;
import trader.order.entry.OrderPanelHost;

/**
 * The main window's hotkeys in the program logged on at the stand-in server: the default click that
 * buys, the private hotkeys from a window without a tab of the main window, and a key given on the
 * settings' hotkeys page, which acts at once and comes back with the settings after a restart.
 */
class MainWindowHotkeysTest extends StandInSupport {

	@Test
	void aClickOnTheAskBuysTheSelectedContract() throws Exception {
		MainFrame frame = start();
		HotkeyMgr hotkeys = frame.getHotkeyHandler().getHotkeyMgr();
		ContractWindow window = new ContractWindow(acme());
		// a click elsewhere on the row (its area 3) is no hotkey
		assertFalse(onEdt(() -> hotkeys.fireEvent(new HotkeyMouseEvent(click(window), 3))));
		SwingUtilities.invokeAndWait(() -> hotkeys.fireEvent(new HotkeyMouseEvent(click(window), 5)));
		OrderDialogManager tickets = ClientApp.getInstance().lookup(OrderDialogManager.class);
		OrderPanelHost ticket = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null);
		assertEquals("ACME", ticket.getOrder().getInstrument().getSymbol());
		assertEquals(OpenOrder.BUY, ticket.getOrder().getSide());
		close(frame);
	}

	@Test
	void theKeysOfTheHotkeysPageActAtOnceAndComeBackWithTheSettings() throws Exception {
		MainFrame frame = start();
		assertNull(frame.getActiveTab());
		// a window of no tab of the main window: its keys reach the main window's hotkeys as global ones
		JButton elsewhere = onEdt(() -> {
			JFrame other = new JFrame("elsewhere");
			JButton button = new JButton("elsewhere");
			other.add(button);
			return button;
		});
		// the private hotkey of the dump, Ctrl+Shift+A, writes the diagnostics and tells the user
		press(elsewhere, KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
		dismissTold();

		// Classic -> Advanced -> Hotkeys
		SwingUtilities.invokeAndWait(() -> jclient.page.Page.named("Hotkeys.MAIN_WINDOW").actionPerformed(new ActionEvent(frame, 0, null)));
		HotkeysPanel page = (HotkeysPanel) waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		JTable table = page.model().getTable();
		int dump = onEdt(() -> rowOf(table, "Ctrl+Shift+A"));
		int copy = onEdt(() -> rowOf(table, "Ctrl+C"));
		// a text that names no key leaves the key as it was; a key acts at once
		edit(table, copy, "no such key");
		edit(table, dump, "Ctrl+Alt+D");
		assertEquals("Ctrl+C", onEdt(() -> table.getValueAt(copy, 1)));
		assertEquals("Ctrl+Alt+D", onEdt(() -> table.getValueAt(dump, 1)));
		press(elsewhere, KeyEvent.VK_D, InputEvent.CTRL_MASK | InputEvent.ALT_MASK);
		dismissTold();
		SwingUtilities.invokeAndWait(() -> button(SwingUtilities.getWindowAncestor(page), TagType.OK.getText()).doClick());
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(elsewhere).dispose());
		close(frame);

		// the next start reads the key back from the saved settings
		start();
		Hotkey dumpKey = HotkeyHandler.DEFAULT.getHotkeyMgr().getHotkeys().stream()
				.filter(h -> "dump".equals(String.valueOf(h.getAction())) && h.getCode() == KeyEvent.VK_D).findFirst().orElse(null);
		assertNotNull(dumpKey);
		assertEquals(InputEvent.CTRL_MASK | InputEvent.ALT_MASK, dumpKey.getModifiers());
		close(ClientApp.getMainFrame());
	}

	private static MainFrame start() throws InterruptedException {
		MainFrame frame = logOn();
		assertSame(ClientApp.getInstance().lookup(pelbetec.MainWinHotkeyMgr.class), frame.getHotkeyHandler().getHotkeyMgr());
		return frame;
	}

	private static MouseEvent click(Component on) {
		return new MouseEvent(on, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
	}

	/** Presses the key in the component as the keyboard would, off the caller's thread: the dump's message waits for the user. */
	private static void press(Component in, int key, int modifiers) {
		SwingUtilities.invokeLater(() -> in.dispatchEvent(new KeyEvent(in, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED)));
	}

	/** The dump tells the user it wrote the diagnostics; the message is closed. */
	private static void dismissTold() throws Exception {
		JDialog told = waitFor(() -> window(JDialog.class, w -> w.getContentPane().getComponent(0) instanceof JOptionPane));
		assertEquals("Diagnostics have been written to the log file", ((JOptionPane) told.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(told::dispose);
	}

	private static int rowOf(JTable table, String key) {
		for (int row = 0; row < table.getRowCount(); row++) {
			if (key.equals(table.getValueAt(row, 1))) {
				return row;
			}
		}
		return -1;
	}

	/** Types the text into the key cell of the row, as the user edits it. */
	private static void edit(JTable table, int row, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(table.editCellAt(row, 1));
			((javax.swing.text.JTextComponent) table.getEditorComponent()).setText(text);
			table.getCellEditor().stopCellEditing();
		});
	}
}
