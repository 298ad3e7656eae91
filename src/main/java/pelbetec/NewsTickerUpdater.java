package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the news ticker item enabled while the user is logged on.
 */
class NewsTickerUpdater extends MenuItemUpdater {

    NewsTickerUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
