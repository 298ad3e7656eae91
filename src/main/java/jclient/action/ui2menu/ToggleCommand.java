package jclient.action.ui2menu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.action.ActionMenu;

import pelbetec.HotkeyMenu;

import trader.common.tag.TagDescription;

/**
 * A check item of the top-level menu that shows or hides a part of the main window, or that
 * switches the application's mode (the item of a mode: on in that mode). The menu's refresh sets
 * the check; choosing the item applies it.
 */
abstract class ToggleCommand {

    private final TopLevelMenu menu;
    private final TagDescription tag;
    private final ApplicationMode mode;

    ToggleCommand(TopLevelMenu menu, TagDescription tag, ApplicationMode mode) {
        this.menu = menu;
        this.tag = tag;
        this.mode = mode;
    }

    TopLevelMenu getMenu() {
        return menu;
    }

    /**
     * Shows or hides the part, or switches the mode on or off.
     */
    protected abstract void apply(boolean shown);

    /**
     * Runs the application in the item's mode, or, switched off, in the other one; the menus of
     * the bar that belong to a mode then show only in theirs.
     */
    void switchMode(boolean on) {
        ApplicationMode other = mode == ApplicationMode.TRADING ? ApplicationMode.FINANCIAL_DATA : ApplicationMode.TRADING;
        ClientApp.getInstance().setApplicationMode(on ? mode : other);
        for (ActionMenu barMenu : TopLevelMenu.menuRegistry().getMenus()) {
            if (barMenu instanceof HotkeyMenu) {
                barMenu.initialize();
            }
        }
    }

    public JMenuItem menuItem() {
        final JCheckBoxMenuItem item = new JCheckBoxMenuItem(tag.getText());
        item.addActionListener(e -> apply(item.isSelected()));
        return item;
    }
}
