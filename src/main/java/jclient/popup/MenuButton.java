package jclient.popup;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A button that opens a menu of its own items.
 */
public class MenuButton extends JButton {

    private final JPopupMenu popup = new JPopupMenu();

    public MenuButton(String text) {
        super(text);
    }

    public JMenuItem add(JMenuItem item) {
        return popup.add(item);
    }

    /**
     * @return the number of items in the button's menu
     */
    public int getItemCount() {
        return popup.getComponentCount();
    }

    public JPopupMenu getPopupMenu() {
        return popup;
    }
}
