package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the article tab item enabled while the user is logged on.
 */
class ArticleTabUpdater extends MenuItemUpdater {

    ArticleTabUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
