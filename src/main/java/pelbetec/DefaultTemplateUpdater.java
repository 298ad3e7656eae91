package pelbetec;

import javax.swing.JMenuItem;

/**
 * Keeps the default template item enabled while the user is logged on.
 */
class DefaultTemplateUpdater extends MenuItemUpdater {

    DefaultTemplateUpdater(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }
}
