package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import jtoolbar.ToolbarButtonBuilder;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * An action of a tree of settings: a click executes it.
 */
public abstract class TreeAction extends TraderAction {

    protected TreeAction(TagDescription tag, IconSource icon) {
        super(tag, icon);
    }

    public abstract void execute(ActionEvent e);

    @Override
    public void actionPerformed(ActionEvent e) {
        execute(e);
    }

    public ToolbarButtonBuilder getToolbarButton() {
        return createToolbarButton();
    }

    /** Whether the action can be used now: shown and enabled. */
    protected boolean checkAvailability() {
        return isVisible() && isEnabled();
    }

    /** A menu item of this action, with its icon or with its text alone. */
    protected JMenuItem createItem(boolean withIcon) {
        JMenuItem item = new JMenuItem(this);
        if (!withIcon) {
            item.setIcon(null);
        }
        return item;
    }
}
