package veldaren.wintab;

import javax.swing.JPopupMenu;

/**
 * The popup menu a wintab host offers for its panel.
 */
public class WintabMenu extends JPopupMenu {
}
