/*
 * Handles key releases on a cell panel that are not bound to a configured hotkey: Enter moves
 * focus on from the panel's focus target and Escape toggles expansion against the pinned state,
 * while keys mapped to a hotkey action are left alone here.
 */
package feature.fx.cell;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyKeyEvent;

final class KeyReleaseHandler extends KeyAdapter {

    final CellPanel panel;

    @Override
    public void keyReleased(KeyEvent e) {
        // The hotkey table is looked up on every release, so binding Enter or Escape to an action
        // takes that key away from the panel.
        HotkeyAction action = ClientApp.getInstance().getConfig().getUserSettings().getFxConfig().getHotkeys().findAction(new HotkeyKeyEvent(e));
        int[] flags = OrderCell.getFlags();
        if (action == null) {
            int keyCode = e.getKeyCode();
            // Enter passes focus on from the
            // focus target and stops. Escape sets expansion to the opposite of the pinned state.
            int expectedKey = KeyEvent.VK_ENTER;
            if (flags != null) {
                if (keyCode == expectedKey) {
                    CellPanel.getFocusTarget(this.panel).transferFocus();
                    if (flags != null) return;
                }
                keyCode = e.getKeyCode();
                expectedKey = KeyEvent.VK_ESCAPE;
            }
            if (keyCode == expectedKey) {
                this.panel.setExpanded(flags != null ? !CellPanel.isPinned(this.panel) : CellPanel.isPinned(this.panel));
            }
        }
    }

    private KeyReleaseHandler(CellPanel panel) {
        this.panel = panel;
    }

    KeyReleaseHandler(CellPanel panel, AccessMarkerA accessMarkerA) {
        this(panel);
    }
}
