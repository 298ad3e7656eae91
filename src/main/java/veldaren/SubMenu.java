package veldaren;

import java.awt.Font;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import trader.common.tag.TagDescription;

/**
 * Submenu of a popup menu, whose items may be laid out in sections under header items.
 */
public class SubMenu extends JMenu {

	public SubMenu(String title) {
		super(title);
	}

	/** Adds a header item with the text of the tag. */
	public JMenuItem addTagHeader(TagDescription tag) {
		return addHeader(tag.getText());
	}

	/** Adds a bold, disabled item that heads the section of items below it. */
	public JMenuItem addHeader(String text) {
		final JMenuItem header = new JMenuItem(text);
		header.setFont(header.getFont().deriveFont(Font.BOLD));
		header.setEnabled(false);
		add(header);
		return header;
	}
}
