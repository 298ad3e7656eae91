package pelbetec;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.MainFrame;

/**
 * Brings one item of a hotkey menu up to date each time the menu shows. By default the item is
 * enabled while the user is logged on, since every page it opens needs the session; a submenu
 * shows only while it has items.
 */
public abstract class MenuItemUpdater {

    protected final HotkeyMenu menu;
    protected final JMenuItem item;

    /**
     * @param menu the menu that holds the item
     * @param item the item, or null when the menu left it out
     */
    protected MenuItemUpdater(HotkeyMenu menu, JMenuItem item) {
        this.menu = menu;
        this.item = item;
    }

    /** Sets the item's state; an item the menu left out is skipped. */
    public void update() {
        if (item != null) {
            update(item);
        }
    }

    /**
     * @param target the item to bring up to date
     */
    protected void update(JMenuItem target) {
        target.setEnabled(isLoggedOn());
        if (target instanceof JMenu) {
            target.setVisible(((JMenu) target).getItemCount() > 0);
        }
    }

    protected MainFrame mainWindow() {
        return menu.mainWindow();
    }

    /**
     * @return true while the session of the logged-in user is active
     */
    protected boolean isLoggedOn() {
        return mainWindow().getSession().isActive();
    }

    /**
     * @return true while the user is logged on and may trade
     */
    protected boolean canTrade() {
        return isLoggedOn() && mainWindow().getPermissions().allowsTradingAction();
    }
}
