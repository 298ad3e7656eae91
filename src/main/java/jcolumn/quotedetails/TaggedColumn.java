package jcolumn.quotedetails;

/**
 * A column named by a tag, as the quote details panel lists it.
 */
public interface TaggedColumn extends TaggedItem {
}
