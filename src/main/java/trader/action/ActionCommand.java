package trader.action;

import javax.swing.Icon;

/**
 * A command of a window that its config names by key: a text, an icon and what a click does.
 */
public abstract class ActionCommand extends ActionItem {
    protected ActionCommand(String name, Icon icon) {
        super(name, icon);
    }
}
