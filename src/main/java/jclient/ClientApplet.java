package jclient;

import javax.swing.JMenuItem;

import jclient.page.PageId;
import trader.common.tag.Tag;

/**
 * The application as its menus see it: the owner of the managed menus, and the maker of the menu
 * items that open a page by its id.
 */
public class ClientApplet
{
	/**
	 * A menu item labelled by the tag whose action command is the page's id.
	 */
	public static JMenuItem createPageItem(Tag tag, PageId page) {
		JMenuItem item = new JMenuItem(tag.getText());
		item.setActionCommand(page.name());
		return item;
	}
}
