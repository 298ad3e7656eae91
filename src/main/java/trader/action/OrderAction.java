package trader.action;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import trader.common.tag.Tag;

/**
 * An action of the order popup menu, named by its command; its menu items may show another text
 * (such as Modify or Replace) or a check state.
 */
public class OrderAction extends TraderAction {

    public OrderAction(String name) {
        super(name);
    }

    /** A menu item of this action showing the tag's text. */
    public JMenuItem itemFor(Tag tag) {
        JMenuItem item = createMenuItem();
        item.setText(tag.getText());
        return item;
    }

    private boolean active = true;

    /**
     * Whether the action may run for the order the menu shows now (an enabled action is inactive
     * while, say, the order waits for the server's answer); its items are told of each change.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean old = this.active;
        this.active = active;
        firePropertyChange("active", old, active); // $NON-NLS-1$
    }

    /** A check box menu item of this action, checked or not. */
    public JCheckBoxMenuItem createStateItem(boolean selected) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(this);
        item.setSelected(selected);
        return item;
    }
}
