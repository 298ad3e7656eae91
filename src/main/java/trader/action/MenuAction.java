package trader.action;

import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * An action of a menu: its text, description (the tooltip) and icon can change while it is shown.
 */
public class MenuAction extends TraderAction {

    private JMenuItem menuItem;

    public MenuAction(String name) {
        super(name);
    }

    public void setText(String text) {
        putValue(NAME, text);
    }

    public void setDescription(String description) {
        putValue(SHORT_DESCRIPTION, description);
    }

    /** The menu item of this action, made once. */
    public JMenuItem getMenuItem() {
        if (menuItem == null) {
            menuItem = createMenuItem();
        }
        return menuItem;
    }

    public JRadioButtonMenuItem createRadioMenuItem() {
        return new JRadioButtonMenuItem(this);
    }
}
