package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.Test;

import feature.description.DescriptionPane;

import veldaren.wintab.WintabColorSchemaStyle;

class ColumnDescriptionPanelTest {

	@Test
	void panesStartFromTheHoldersDocumentAndTheHeadingIsBold() {
		final JEditorPane text = new JEditorPane("text/html", "<html><body>Holder</body></html>");
		OwnershipDataModel model = new OwnershipDataModel() {
			@Override
			public void notifyChanged() {
			}

			@Override
			public JTextComponent getDescriptionText() {
				return text;
			}
		};
		ColumnDescriptionPanel panel = new ColumnDescriptionPanel(model, null);

		assertSame(text.getDocument(), panel.getMainPane().getDocument());
		assertEquals(WintabColorSchemaStyle.IBIS_BLACK.background(), panel.getMainPane().getBackground());
		DescriptionPane top = (DescriptionPane) panel.getComponent(0);
		assertNotSame(text.getDocument(), top.getDocument());
		Object weight = ((HTMLDocument) top.getDocument()).getStyleSheet().getRule("body").getAttribute(CSS.Attribute.FONT_WEIGHT);
		assertEquals("bold", String.valueOf(weight));
	}
}
