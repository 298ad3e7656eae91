package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;

import pelbetec.ShowHotkeyPopup;

import trader.common.hotkey.HotkeyHandler;

/**
 * A key given on the settings' hotkeys page acts at once, and so is kept at once: the page closed
 * by its close box leaves it in the settings that the next start reads.
 */
class HotkeysRestartTest extends StandInSupport
{
	@Test
	void aKeyGivenOnTheHotkeysPageComesBackAfterARestart() throws Exception {
		MainFrame frame = withWorkspace(logOn()); // a window closed before the workspace is in saves nothing
		SwingUtilities.invokeAndWait(() -> jclient.page.Page.named("Hotkeys.MAIN_WINDOW").actionPerformed(new ActionEvent(frame, 0, null)));
		HotkeysPanel page = (HotkeysPanel) waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		JTable table = page.model().getTable();
		SwingUtilities.invokeAndWait(() -> {
			int row = 0;
			while (!"Ctrl+H".equals(table.getValueAt(row, 1))) {
				row++;
			}
			table.editCellAt(row, 1);
			((javax.swing.text.JTextComponent) table.getEditorComponent()).setText("F5");
			table.getCellEditor().stopCellEditing();
		});
		close(SwingUtilities.getWindowAncestor(page));
		close(frame);

		withWorkspace(logOn());
		assertEquals(KeyEvent.VK_F5, (int) onEdt(() -> HotkeyHandler.DEFAULT.getHotkeyMgr().getHotkeys().stream()
				.filter(h -> h.getAction() instanceof ShowHotkeyPopup).findFirst().get().getCode()));
		close(ClientApp.getMainFrame());
	}
}
