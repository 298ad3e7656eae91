package veldaren.html;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.Test;

class HtmlDocumentMergerTest {

	private static HTMLDocument read(JTextPane pane, String html) throws Exception {
		HTMLDocument document = (HTMLDocument) pane.getEditorKit().createDefaultDocument();
		pane.getEditorKit().read(new StringReader(html), document, 0);
		return document;
	}

	private static String color(HTMLDocument document, String selector) {
		Style rule = document.getStyleSheet().getRule(selector);
		Object value = rule.getAttribute(CSS.Attribute.COLOR);
		return value == null ? null : value.toString();
	}

	@Test
	void idRulesOfOneDocumentReachTheOthersWithoutReplacingTheirOwn() throws Exception {
		JTextPane bottom = new JTextPane();
		bottom.setContentType("text/html");
		JTextPane main = new JTextPane();
		main.setContentType("text/html");
		HTMLDocument bottomDocument = read(bottom,
			"<html><head><style>#C_0 { color: red; } #C_1 { color: blue; }</style></head><body><p id=C_0>a</p></body></html>");
		HTMLDocument mainDocument = read(main,
			"<html><head><style>#C_1 { color: green; }</style></head><body><p id=C_0>b</p></body></html>");

		HtmlDocumentMerger.merge("C_", 2, new JTextPane[] {bottom, main}, new HTMLDocument[] {bottomDocument, mainDocument});

		assertEquals("red", color(mainDocument, "#C_0"));
		assertEquals("green", color(mainDocument, "#C_1"));
		assertEquals("blue", color(bottomDocument, "#C_1"));
		assertEquals(bottom.getFont(), main.getFont());
	}
}
