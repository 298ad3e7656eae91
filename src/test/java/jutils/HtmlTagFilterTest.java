package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.StringReader;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.parser.ParserDelegator;

import org.junit.jupiter.api.Test;

class HtmlTagFilterTest {

	@Test
	void filteringAllTagsLeavesTheText() throws IOException {
		StringBuilder out = new StringBuilder();
		HtmlTagFilter filter = new HtmlTagFilter(out, StringUtilities$ParserFilter$FilterElements.START_TAG,
				StringUtilities$ParserFilter$FilterElements.END_TAG, StringUtilities$ParserFilter$FilterElements.SIMPLE_TAG);
		new ParserDelegator().parse(new StringReader("<p>one</p><p>two<br></p>"), filter, true);
		assertEquals("onetwo", filter.toString());
	}

	@Test
	void writesTagsWithOrWithoutAttributes() {
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		attrs.addAttribute(HTML.Attribute.HREF, "x");
		StringBuilder out = new StringBuilder();
		HtmlTagFilter filter = new HtmlTagFilter(out, (StringUtilities$ParserFilter$FilterElements[]) null);
		filter.handleStartTag(HTML.Tag.A, attrs, 0);
		filter.handleText("go".toCharArray(), 0);
		filter.handleEndTag(HTML.Tag.A, 0);
		filter.handleSimpleTag(HTML.Tag.BR, new SimpleAttributeSet(), 0);
		assertEquals("<a href=\"x\">go</a><br>", out.toString());
		out.setLength(0);
		new HtmlTagFilter(out, StringUtilities$ParserFilter$FilterElements.ATTRIBUTES).handleStartTag(HTML.Tag.A, attrs, 0);
		HtmlTagFilter textOnly = new HtmlTagFilter(out, StringUtilities$ParserFilter$FilterElements.TEXT).invertFilter();
		textOnly.handleStartTag(HTML.Tag.A, attrs, 0);
		textOnly.handleText("go".toCharArray(), 0);
		assertEquals("<a>go", out.toString());
	}
}
