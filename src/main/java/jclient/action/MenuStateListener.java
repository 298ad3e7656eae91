/*
 * Suspends the application's hotkeys while a menu it is attached to is open, and resumes them when
 * the menu is deselected or cancelled, so either way of closing restores them.
 */
package jclient.action;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import jclient.ClientApp;

class MenuStateListener implements MenuListener {
    final MenuRegistry owner;

    MenuStateListener(MenuRegistry owner) {
        this.owner = owner;
    }

    public void menuSelected(MenuEvent e) {
        ClientApp.instance().getHotkeyManager().suspend();
    }

    public void menuDeselected(MenuEvent e) {
        ClientApp.instance().getHotkeyManager().resume();
    }

    public void menuCanceled(MenuEvent e) {
        ClientApp.instance().getHotkeyManager().resume();
    }
}
