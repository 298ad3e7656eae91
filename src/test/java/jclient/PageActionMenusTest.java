package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelbetec.DynamicHotkeyMenu;
import pelbetec.TradingHotkeyMenu;

/**
 * The page actions that the Classic menu's items run, at the stand-in server: an item of the
 * Hotkeys submenu is enabled and runs its hotkey action through the application's page action
 * handler (the diagnostics dump writes the log and tells the user).
 */
class PageActionMenusTest extends StandInSupport
{
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = withWorkspace(logOn());
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void aHotkeysItemRunsItsActionThroughThePageActionHandler() throws Exception {
        DynamicHotkeyMenu hotkeys = onEdt(() -> find(classic().getPopupMenu(), DynamicHotkeyMenu.class));
        assertNotNull(hotkeys);
        JMenuItem dump = onEdt(() -> item(hotkeys, "dump")); // the diagnostics dump's private hotkey
        assertTrue(onEdt(dump::isEnabled));
        SwingUtilities.invokeLater(dump::doClick); // its message is modal
        JDialog told = waitFor(() -> window(JDialog.class, w -> w.getContentPane().getComponent(0) instanceof JOptionPane));
        assertEquals("Diagnostics have been written to the log file", ((JOptionPane) told.getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(told::dispose);
    }

    private static JMenu classic() {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            if (frame.getJMenuBar().getMenu(i) instanceof TradingHotkeyMenu) {
                return frame.getJMenuBar().getMenu(i);
            }
        }
        return null;
    }
}
