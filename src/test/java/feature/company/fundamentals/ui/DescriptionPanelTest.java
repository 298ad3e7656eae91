package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

import feature.description.DescriptionPane;

class DescriptionPanelTest {

	private static final class Panel extends DescriptionPanel {
		@Override
		protected int getStyleIndex() {
			return 0;
		}

		@Override
		protected String getIdPrefix() {
			return "d";
		}

		@Override
		protected DescriptionPane createTopPane() {
			return new DescriptionPane();
		}

		@Override
		protected DescriptionPane createBottomPane() {
			return new DescriptionPane();
		}

		@Override
		protected DescriptionPane createMainPane() {
			return new DescriptionPane();
		}

		@Override
		protected JScrollPane createScrollPane(DescriptionPane mainPane) {
			return new JScrollPane(mainPane);
		}
	}

	private static HtmlTable table(String text) {
		HtmlTable table = new HtmlTable(null);
		table.appendRaw(text);
		return table;
	}

	private static String text(DescriptionPane pane) throws Exception {
		Document document = pane.getDocument();
		return document.getText(0, document.getLength()).trim();
	}

	@Test
	void loadsEachTableIntoItsPaneAndRendersAgainInANewFont() throws Exception {
		Panel panel = new Panel();
		panel.loadContent(table("Apple Inc."), null, table("Designs phones"));

		assertEquals("Designs phones", text(panel.getMainPane()));
		assertEquals(3, panel.getComponentCount());

		Document before = panel.getMainPane().getDocument();
		panel.applyFont(new Font(Font.SERIF, Font.PLAIN, 23));

		assertNotSame(before, panel.getMainPane().getDocument());
		assertEquals("Designs phones", text(panel.getMainPane()));
		assertEquals(23, panel.getMainPane().getFont().getSize());
	}
}
