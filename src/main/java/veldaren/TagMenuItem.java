package veldaren;

import javax.swing.JMenuItem;

import trader.common.tag.TagType;

/**
 * Menu item titled by a tag, with the tag's tool tip.
 */
public class TagMenuItem extends JMenuItem {

	public TagMenuItem(TagType tag) {
		super(tag.getText());
	}
}
