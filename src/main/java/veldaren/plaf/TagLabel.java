package veldaren.plaf;

import trader.common.tag.TagDescription;

/**
 * Flat tool button that shows the text of a tag, as in the header of a section.
 */
public class TagLabel extends ToolButton {

	public TagLabel(TagDescription tag) {
		setText(tag.getText());
	}
}
