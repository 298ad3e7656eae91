package feature.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jcolumn.HyperlinkPanel;

import org.junit.jupiter.api.Test;

class UiStateTest {

	@Test
	void aHyperlinkPanelShowsReadOnlyHtmlAndHandlesItsLinks() {
		HyperlinkPanel panel = new HyperlinkPanel();
		panel.setText("<html><body><a href=\"https://example.com\">more</a></body></html>");

		assertSame(panel, panel.getEditorPane().getParent());
		assertEquals("text/html", panel.getEditorPane().getContentType());
		assertFalse(panel.getEditorPane().isEditable());
		assertTrue(panel.getEditorPane().getText().contains("more"));
		assertEquals(1, panel.getEditorPane().getHyperlinkListeners().length);
	}
}
