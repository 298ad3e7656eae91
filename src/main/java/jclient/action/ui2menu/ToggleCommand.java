package jclient.action.ui2menu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * A check item of the top-level menu that shows or hides a part of the main window. The menu's
 * refresh sets the check; choosing the item applies it, in the application mode the item needs
 * (any mode when none).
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
     * Shows or hides the part.
     */
    protected abstract void apply(boolean shown);

    public JMenuItem menuItem() {
        final JCheckBoxMenuItem item = new JCheckBoxMenuItem(tag.getText());
        item.addActionListener(e -> {
            if (mode == null || ClientApp.getInstance().getApplicationMode() == mode) {
                apply(item.isSelected());
            }
        });
        return item;
    }
}
