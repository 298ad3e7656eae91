package veldaren.wintab;

import javax.swing.JPopupMenu;

/**
 * The popup menu of a tab; a tab context that offers none gives null.
 */
public class TabMenu extends JPopupMenu {
}
