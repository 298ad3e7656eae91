package trader.common;

import javax.swing.JPopupMenu;

/**
 * A component that keeps its menu items in a popup menu of its own.
 */
public interface MenuHost {

    JPopupMenu getMenuContainer();
}
