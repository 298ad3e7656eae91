package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cybezo.financials.CompanyFinancialsModel;
import cybezo.financials.CompanyFinancialsPeriodType;
import cybezo.financials.FinancialRow;
import cybezo.financials.Financials;
import cybezo.financials.FinancialsInfo;
import feature.company.fundamentals.data.FinancialPeriodType;
import feature.company.fundamentals.logic.ChartModel;
import feature.company.fundamentals.logic.FinancialData;

import jclient.ClientApp;

class FinancialSummaryTableViewTest {

	@TempDir
	Path installDir;

	private ClientApp app;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		HtmlTable.setCompatMode(true);
	}

	@AfterEach
	void stop() {
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void newDataGivesAColumnAYearAndEachRowItsPeriodInIt() throws Exception {
		FinancialData data = new FinancialData();
		ChartModel chart = new ChartModel();
		FinancialSummaryTableView[] view = new FinancialSummaryTableView[1];
		SwingUtilities.invokeAndWait(() -> view[0] = new FinancialSummaryTableView(data, chart));
		data.setActive(true);

		FinancialRow y2023 = new FinancialRow(2023, CompanyFinancialsPeriodType.YEAR, "2023", "2023", "FY 2023", true, false);
		FinancialRow y2024 = new FinancialRow(2024, CompanyFinancialsPeriodType.YEAR, "2024", "2024", "FY 2024", true, false);
		FinancialRow q2of2024 = new FinancialRow(2, CompanyFinancialsPeriodType.QUARTER, "2024Q2", "Q2", "Q2 2024", true, false);
		Financials financials = new Financials(new FinancialsInfo(true), "ABC", "Alpha", "USD", "USD", "USD");
		SwingUtilities.invokeAndWait(() -> data.setModel(new CompanyFinancialsModel(Arrays.asList(y2023, y2024, q2of2024), null, financials)));
		SwingUtilities.invokeAndWait(() -> { });

		FinancialSummaryTable<?> table = FinancialSummaryTableView.getSummaryTable(view[0]);
		assertEquals(2, table.getColumnCount());
		assertEquals(5, table.getRowCount());
		assertSame(financials, table.model().getFinancials());
		Company annual = (Company) table.model().getRow(0, 0);
		Company q2 = (Company) table.model().getRow(2, 0);
		assertEquals(FinancialPeriodType.ANNUAL, annual.getPeriodType());
		assertSame(y2024, annual.resolvePeriod(financials, y2024));
		assertSame(q2of2024, q2.resolvePeriod(financials, y2024));
		assertSame(FinancialRow.MISSING, q2.resolvePeriod(financials, y2023));
	}

	@Test
	void dataThatArrivesAgainKeepsTheColumns() throws Exception {
		FinancialData data = new FinancialData();
		FinancialSummaryTableView[] view = new FinancialSummaryTableView[1];
		SwingUtilities.invokeAndWait(() -> view[0] = new FinancialSummaryTableView(data, new ChartModel()));
		data.setActive(true);

		FinancialRow y2024 = new FinancialRow(2024, CompanyFinancialsPeriodType.YEAR, "2024", "2024", "FY 2024", true, false);
		Financials financials = new Financials(new FinancialsInfo(true), "ABC", "Alpha", "USD", "USD", "USD");
		CompanyFinancialsModel model = new CompanyFinancialsModel(Arrays.asList(y2024), null, financials);
		SwingUtilities.invokeAndWait(() -> data.setModel(model));
		SwingUtilities.invokeAndWait(() -> data.setModel(model));
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(1, FinancialSummaryTableView.getSummaryTable(view[0]).getColumnCount());
	}
}
