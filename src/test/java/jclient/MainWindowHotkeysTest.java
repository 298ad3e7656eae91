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
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;

import pelbetec.Hotkey;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.order.entry.OrderDialogManager;
import trader.order.entry.OrderPanelHost;
import trader.qx.QuoteMatrixPanel;

/**
 * The main window's hotkeys in the program logged on at the stand-in server: the default clicks on
 * a quote row's ask and bid, which buy and sell its contract, the private hotkeys from a window
 * without a tab of the main window, and a key given on the settings' hotkeys page, which acts at
 * once and comes back with the settings after a restart.
 */
class MainWindowHotkeysTest extends StandInSupport {

	@Test
	void aClickOnAQuoteRowsAskBuysItsContractAndOnItsBidSells() throws Exception {
		MainFrame frame = withWorkspace(start()); // the welcome's workspace and the demo's pages come before the user's page
		openPage(frame, "QuoteGrid");
		QuoteMatrixPanel grid = (QuoteMatrixPanel) onEdt(() -> frame.getActiveTab());
		JTable table = grid.getTable();
		type(table, "ACME");
		type(table, "BOLT");
		waitOnEdt(() -> table.getRowCount() == 3 && "BOLT".equals(grid.getTable().quoteTableModel().quoteAt(1).getInstrument().getSymbol()) ? table : null);
		OrderDialogManager tickets = ClientApp.getInstance().lookup(OrderDialogManager.class);
		// a click on the row's last price is no hotkey
		click(table, 0, "Last");
		assertFalse(onEdt(() -> tickets.getDialog() != null && tickets.getDialog().isShowing()));
		// the stock preset's default size, as the settings' order presets page sets it
		belvalio.OrderDefault preset = onEdt(() -> ClientApp.getInstance().getOrderDefaultSet().findLinkForOrder(grid.getTable().quoteTableModel().quoteAt(0).getInstrument()).getOrderDefault());
		int size = preset.quantity();
		preset.setQuantity(25);
		click(table, 0, "Ask");
		OrderPanelHost ticket = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null);
		preset.setQuantity(size);
		assertEquals("ACME", ticket.getOrder().getInstrument().getSymbol());
		assertEquals(OpenOrder.BUY, ticket.getOrder().getSide());
		assertEquals(25, ticket.getOrder().getSize());
		runOnEdt(tickets::closeDialog);
		click(table, 1, "Bid");
		ticket = waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null);
		assertEquals("BOLT", ticket.getOrder().getInstrument().getSymbol());
		assertEquals(OpenOrder.SELL, ticket.getOrder().getSide());
		runOnEdt(tickets::closeDialog);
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
		// the old key is free at once: pressed in the main window, whose menus list the hotkeys with their keys, it runs nothing
		press(frame.getRootPane(), KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
		runOnEdt(() -> { });
		assertNull(onEdt(() -> window(JDialog.class, w -> w.getContentPane().getComponent(0) instanceof JOptionPane)));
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

	/**
	 * Clicks the left button in the middle of the row's cell under the header: the press, release
	 * and click reach the table as the mouse's do.
	 */
	private static void click(JTable table, int row, String header) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			java.awt.Rectangle cell = table.getCellRect(row, columnOf(table, header), false);
			int x = (int) cell.getCenterX();
			int y = (int) cell.getCenterY();
			long when = System.currentTimeMillis();
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, when, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, when, 0, x, y, 1, false, MouseEvent.BUTTON1));
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, when, 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
	}

	private static int columnOf(JTable table, String header) {
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (header.equals(table.getColumnModel().getColumn(i).getHeaderValue())) {
				return i;
			}
		}
		return -1;
	}

	/** Types the symbol into the empty last row, as the user does, and presses Enter (the server answers later). */
	private static void type(JTable table, String symbol) throws Exception {
		SwingUtilities.invokeLater(() -> {
			table.editCellAt(table.getRowCount() - 1, 0);
			JTextField field = (JTextField) table.getEditorComponent();
			field.setText(symbol);
			field.postActionEvent();
		});
		Thread.sleep(1500);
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
