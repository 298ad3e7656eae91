package veldaren.plaf;

import trader.common.tag.TagDescription;

/**
 * Label showing the text of a tag; the tag label of {@link trader.common.tag.TagLabel}.
 */
public class TagLabel extends trader.common.tag.TagLabel {

	public TagLabel(TagDescription tag) {
		super(tag);
	}
}
