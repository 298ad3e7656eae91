package jclient.action.ui2menu;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * A submenu whose items depend on the session: a subclass adds them in buildItems, and
 * refreshItems brings their state in line with their actions each time the parent menu refreshes.
 * The menu hides while none of its items is visible.
 */
public abstract class DynamicMenu extends JMenu {

    protected DynamicMenu(String title) {
        super(title);
    }

    /**
     * Adds the menu's items.
     */
    public abstract void buildItems();

    public void refreshItems() {
        boolean anyVisible = false;
        for (Component c : getMenuComponents()) {
            if (c instanceof JMenuItem) {
                JMenuItem item = (JMenuItem) c;
                Action action = item.getAction();
                if (action != null) {
                    item.setEnabled(action.isEnabled());
                }
                anyVisible |= item.isVisible();
            }
        }
        setVisible(anyVisible);
    }
}
