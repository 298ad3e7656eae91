package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the quote grid tab item enabled while the user is logged on.
 */
class QuoteGridTabUpdater extends MenuItemUpdater {

    QuoteGridTabUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
