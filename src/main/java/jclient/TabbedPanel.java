package jclient;

import javax.swing.JTabbedPane;

/**
 * A panel of tabs whose table menus act in its context (the column under the mouse is read from
 * the table the menu is for).
 */
public class TabbedPanel extends JTabbedPane implements ColumnContext
{
	private static final long serialVersionUID = 1L;
}
