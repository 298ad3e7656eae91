package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.CompanyFinancialsReportType;
import cybezo.financials.FinancialEntry;
import cybezo.financials.FinancialStatement;
import cybezo.financials.FinancialsInfo;
import trader.common.tag.TagType;

class FinancialValueFormatterTest {

	private static final FinancialStatement FRACTIONS = new FinancialStatement(new FinancialsInfo(true));
	private static final FinancialStatement WHOLE = new FinancialStatement(new FinancialsInfo(false));

	private static FinancialEntry entry(CompanyFinancialsEntryType type, Double value, Double percentage) {
		return new FinancialEntry(type, value, percentage, CompanyFinancialsReportType.FINAL);
	}

	@Test
	void statementFiguresAreFormattedByTheirKind() {
		assertEquals("1,234.75", FinancialValueFormatter.formatValue(FRACTIONS, entry(CompanyFinancialsEntryType.REVENUE, 1234.75, null)));
		assertEquals("1,200", FinancialValueFormatter.formatValue(FRACTIONS, entry(CompanyFinancialsEntryType.REVENUE, 1200.0, null)));
		assertEquals("1,235", FinancialValueFormatter.formatValue(WHOLE, entry(CompanyFinancialsEntryType.REVENUE, 1234.75, null)));
		assertEquals("1.50", FinancialValueFormatter.formatValue(FRACTIONS, entry(CompanyFinancialsEntryType.EPS, 1.5, null)));
		assertEquals("0.125", FinancialValueFormatter.formatValue(FRACTIONS, entry(CompanyFinancialsEntryType.DIVIDEND, 0.125, null)));
	}

	@Test
	void percentagesPreliminaryAndMissingFigures() {
		assertEquals("12.5%", FinancialValueFormatter.formatValue(FRACTIONS, entry(CompanyFinancialsEntryType.REVENUE, 1000.0, 12.5), false));
		assertEquals(TagType.NOT_AVAILABLE.plainText().toLowerCase(),
				FinancialValueFormatter.formatValue(FRACTIONS, entry(CompanyFinancialsEntryType.REVENUE, 1000.0, null), false));
		FinancialEntry preliminary = new FinancialEntry(CompanyFinancialsEntryType.EPS, 2.0, null, CompanyFinancialsReportType.PRELIMINARY);
		assertEquals("2.00" + TagType.PRELIMINARY_SUFFIX.text(" "), FinancialValueFormatter.formatValue(FRACTIONS, preliminary));
	}

	@Test
	void chartStylesFollowTheFigure() {
		assertEquals(3, FinancialValueFormatter.indexFor(CompanyFinancialsEntryType.STOCK_PRICE));
		assertEquals(0, FinancialValueFormatter.indexFor(CompanyFinancialsEntryType.EPS));
		assertEquals(TagType.FIRST_ENTRY, FinancialValueFormatter.tagFor(CompanyFinancialsEntryType.STOCK_PRICE));
		assertEquals("0.0050", FinancialValueFormatter.formatFor(CompanyFinancialsEntryType.DIVIDEND, 0.005).format(0.005));
		assertEquals(null, FinancialValueFormatter.formatFor(CompanyFinancialsEntryType.STOCK_PRICE, 10.0));
	}
}
