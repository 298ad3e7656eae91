package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the news submenu enabled while the user is logged on.
 */
class NewsMenuUpdater extends MenuItemUpdater {

    NewsMenuUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
