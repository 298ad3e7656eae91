package feature.selector.menu;

import javax.swing.JMenuItem;

/**
 * A menu item drawn as a button row of its menu.
 */
public class ButtonedMenuItem extends JMenuItem {
}
