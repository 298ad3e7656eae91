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
}
