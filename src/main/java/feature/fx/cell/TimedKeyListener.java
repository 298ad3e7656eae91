/*
 * Watches keys on a cell panel for two things. Holding Ctrl switches the window cursor into config
 * mode. A long press of Space or Enter that is not bound to a hotkey expands the panel, timed from
 * CellPanel.getPressTime.
 */
package feature.fx.cell;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import pelbetec.HotkeyKeyEvent;

final class TimedKeyListener extends KeyAdapter {

    final CellPanel panel;

    private void updateCursor(boolean configMode) {
        int[] flags = OrderCell.getFlags();
        // The cursor is switched only when the window shows one of the cursors from
        // Cursors.getCursor(1) or getCursor(2), compared by identity; any other cursor is left in
        // place.
        Window window = SwingUtilities.getWindowAncestor(this.panel.getComponent());
        Cursor windowCursor = window.getCursor();
        Cursor resizeCursor = Cursors.getCursor(1);
        if (flags != null) {
            if (windowCursor == resizeCursor) {
                CellPanel.applyWindowCursor(configMode, window);
                return;
            }
            windowCursor = window.getCursor();
            resizeCursor = Cursors.getCursor(2);
        }
        if (windowCursor != resizeCursor) return;
        CellPanel.applyWindowCursor(configMode, window);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Pressing Ctrl turns config mode on, and releasing any key
        // turns it off.
        if (e.getKeyCode() != KeyEvent.VK_CONTROL) return;
        this.updateCursor(true);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        this.updateCursor(false);
        int[] flags = OrderCell.getFlags();
        if (ClientApp.getInstance().getConfig().getUserSettings().getFxConfig().getHotkeys().findAction(new HotkeyKeyEvent(e)) == null) {
            int keyCode = e.getKeyCode();
            if (flags != null) {
                long elapsed;
                // Any other unbound key
                // returns without expanding.
                if (keyCode != KeyEvent.VK_SPACE) {
                    keyCode = e.getKeyCode();
                    if (flags != null) {
                        if (keyCode != KeyEvent.VK_ENTER) return;
                        elapsed = System.currentTimeMillis() - CellPanel.getPressTime(this.panel);
                        // elapsed is mapped to -1, 0 or 1 for under, exactly or over 300 ms, and
                        // only 1 expands: a key held 450 ms expands the panel, one held 300 ms or
                        // less does not.
                        keyCode = elapsed < 300L ? -1 : (elapsed == 300L ? 0 : 1);
                    }
                } else {
                    elapsed = System.currentTimeMillis() - CellPanel.getPressTime(this.panel);
                    keyCode = elapsed < 300L ? -1 : (elapsed == 300L ? 0 : 1);
                }
            }
            if (keyCode > 0) {
                this.panel.setExpanded(true);
            }
        }
    }

    TimedKeyListener(CellPanel panel, AccessMarkerA accessMarkerA) {
        this(panel);
    }

    private TimedKeyListener(CellPanel panel) {
        this.panel = panel;
    }
}
