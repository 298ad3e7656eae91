package jutils;

/** The parts of HTML that an HtmlTagFilter can leave out. */
public enum StringUtilities$ParserFilter$FilterElements {
	TEXT,
	START_TAG,
	END_TAG,
	SIMPLE_TAG,
	ATTRIBUTES
}
