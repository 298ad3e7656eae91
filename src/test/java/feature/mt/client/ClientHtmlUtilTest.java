package feature.mt.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jutils.HtmlTextPane;

class ClientHtmlUtilTest {

	@Test
	void unbalancedNewsHtmlIsClosedBeforeThePaneShowsIt() {
		String html = "<html><body><b>Rates <i>up</body>";
		assertFalse(ClientHtmlUtil.isValidHtml(html));
		String fixed = ClientHtmlUtil.fixHtml(html);
		assertEquals("<html><body><b>Rates <i>up</i></b></body></html>", fixed);
		assertTrue(ClientHtmlUtil.isValidHtml(fixed));
		HtmlTextPane pane = new HtmlTextPane(html);
		assertTrue(pane.getText().contains("Rates"));
		assertEquals("a < b & c", ClientHtmlUtil.toPlainText("<p>a &lt; b &amp; c</p>"));
	}
}
