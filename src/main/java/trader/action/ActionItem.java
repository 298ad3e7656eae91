package trader.action;

import javax.swing.Icon;

import trader.common.IconSource;

/**
 * An action of the program's tool bars, panels and menus: a text and an icon, and what a click
 * does (actionPerformed).
 */
public abstract class ActionItem extends jtoolbar.ToolbarAction implements Action {

    protected ActionItem(String name, Icon icon) {
        super(name, icon);
    }

    public void setName(String name) {
        putValue(NAME, name);
    }

    public String getName() {
        return (String) getValue(NAME);
    }

    public void setIcon(IconSource icon) {
        putValue(SMALL_ICON, icon == null ? null : icon.getIcon());
    }

    public Icon getIcon() {
        return (Icon) getValue(SMALL_ICON);
    }
}
