package veldaren;

import java.util.ArrayList;

import javax.swing.JMenu;

/**
 * The menus of a menu bar, in the order they appear on it.
 */
public class MenuBarItems extends ArrayList<JMenu> {
}
