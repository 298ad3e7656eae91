package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HtmlTableTest {

	@Test
	void readingTheHtmlAgainGivesTheSameDocument() {
		HtmlTable table = new HtmlTable(null);
		table.appendText("a");
		table.toString();
		table.appendText("b");
		assertEquals("<html>ab</html>", table.toString());
		assertEquals("<html>ab</html>", table.toString());
	}

	@Test
	void aLabelWithoutTextGivesAnEmptyCell() {
		HtmlTable table = new HtmlTable(null);
		table.appendLabelValue("align=right", null);
		assertEquals("<html><td align=right></td></html>", table.toString());
	}
}
