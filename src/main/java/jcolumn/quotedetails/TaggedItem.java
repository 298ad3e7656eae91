package jcolumn.quotedetails;

import trader.common.tag.TagDescription;

/**
 * An item named by a tag.
 */
public interface TaggedItem {

    TagDescription getTag();
}
