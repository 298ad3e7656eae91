package jclient.selectmenu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.MenuItemUI;

/**
 * Look of the contract selection menus.
 */
final class MenuFactory {

    private MenuFactory() {
    }

    /**
     * @return the look-and-feel's UI for a menu
     */
    static MenuItemUI createMenuUI() {
        return (MenuItemUI) UIManager.getUI(new JMenu());
    }

    /**
     * @param description the category's description
     * @param context the menu's context
     * @return the title of the category's menu in that context
     */
    static String formatTitle(String description, MenuContext context) {
        String label = context == null ? null : context.getLabel();
        return label == null || label.isEmpty() ? description : description + " - " + label;
    }

    /**
     * Gives the menu the context's font and colour.
     */
    static void applyStyle(MenuContext context, JMenuItem menu) {
        if (context.getFont() != null) {
            menu.setFont(context.getFont());
        }
        if (context.getForeground() != null) {
            menu.setForeground(context.getForeground());
        }
    }
}
