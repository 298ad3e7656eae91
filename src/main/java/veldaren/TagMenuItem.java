package veldaren;

import trader.common.tag.TagDescription;

/**
 * Menu item titled by a tag; the tag menu item of {@link trader.common.tag.TagMenuItem}.
 */
public class TagMenuItem extends trader.common.tag.TagMenuItem {

	public TagMenuItem(TagDescription tag) {
		super(tag);
	}
}
