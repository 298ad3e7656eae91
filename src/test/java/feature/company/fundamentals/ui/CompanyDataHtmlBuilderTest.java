package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.text.DecimalFormat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.data.AnalysisScope;
import feature.company.fundamentals.data.CellValue;
import feature.company.fundamentals.data.ColumnDef;
import feature.company.fundamentals.data.ColumnLayout;
import feature.company.fundamentals.data.DataRow;
import feature.company.fundamentals.data.FinancialSummarySection;
import feature.company.fundamentals.data.Period;
import feature.company.fundamentals.data.RowLabel;
import feature.company.fundamentals.data.RowNote;
import feature.company.fundamentals.data.RowType;
import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.types.Frequency;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.Scope;

import jclient.ClientApp;
import jclient.TopView;

import trader.common.tag.TagDescription;

/**
 * The company data section writes the statement lines that have a value in some period, one
 * column a period, and the info of a period answers with its footnote.
 */
class CompanyDataHtmlBuilderTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void writesTheLinesWithValuesAndTheFootnoteOfAPeriod() {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		ColumnLayout layout = new ColumnLayout();
		ColumnDef revenue = new ColumnDef("RTLR", "Total Revenue", new DecimalFormat("0.0"));
		ColumnDef other = new ColumnDef("SORE", "Other Revenue", new DecimalFormat("0"));
		layout.add(AnalysisScope.INCOME, revenue);
		layout.add(AnalysisScope.INCOME, other);
		FinancialSummarySection section = new FinancialSummarySection("ACME", layout);
		section.addRow(Period.ANNUAL, AnalysisScope.INCOME, new DataRow(new RowType("UPD"),
				new RowLabel(null, new TagDescription("FY2024"), "12 months"), "Updated", null, null));
		section.addRow(Period.ANNUAL, AnalysisScope.INCOME, new DataRow(new RowType("CLA"),
				new RowLabel(null, new TagDescription("FY2023"), "12 months"), "Reclassified", "1", new RowNote("1", "Segments merged")));
		section.setCell(revenue, Period.ANNUAL, 0, new CellValue(125.5));
		section.setCell(revenue, Period.ANNUAL, 1, new CellValue(99.25));
		section.setCell(other, Period.ANNUAL, 0, new CellValue(0));
		CompanyData data = new CompanyData();
		data.getDataSet().setSection(FundamentalsType.FINANCIAL_SUMMARY, section);
		CompanyDisplayOptions options = new CompanyDisplayOptions(FundamentalsType.FINANCIALS, false)
				.withOption(Frequency.KEY, new Frequency(Period.ANNUAL))
				.withOption(Scope.KEY, new Scope(AnalysisScope.INCOME));
		CompanyDataHtmlBuilder builder = new CompanyDataHtmlBuilder();

		HtmlTable table = new HtmlTable();
		builder.render(table, data, options, TopView.REGULAR);
		String html = table.toString();
		assertTrue(html.contains("Total Revenue"), html);
		assertTrue(html.contains("125.5") && html.contains("99.2"), html);
		assertFalse(html.contains("Other Revenue"), html);
		assertTrue(html.contains("<a href=CLA_1>info</a>"), html);

		HtmlTable info = new HtmlTable();
		builder.renderInfo(info, data, options, "CLA_1");
		assertTrue(info.toString().contains("Segments merged"), info.toString());
	}
}
