package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cybezo.financials.CompanyFinancialsEntryType;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.FinancialSummaryChartPeriod;

import jclient.ClientApp;

class FinancialSummaryPanelTest {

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

	private static JCheckBox box(Container parent, String text) {
		for (Component child : parent.getComponents()) {
			if (child instanceof JCheckBox && text.equals(((JCheckBox) child).getText())) {
				return (JCheckBox) child;
			}
			if (child instanceof Container) {
				JCheckBox found = box((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	void checkedFiguresAndThePeriodGoToTheLogic() {
		FundamentalsLogic logic = new FundamentalsLogic();
		logic.setSelectedTypes(Collections.singletonList(CompanyFinancialsEntryType.EPS));
		FinancialSummaryChartPanel panel = new FinancialSummaryChartPanel();
		panel.setSummary(logic);

		JCheckBox eps = box(panel, "EPS");
		JCheckBox revenue = box(panel, "Revenue");
		assertNotNull(revenue);
		assertEquals(true, eps.isSelected());
		assertEquals(false, revenue.isSelected());

		revenue.doClick();
		assertEquals(EnumSet.of(CompanyFinancialsEntryType.EPS, CompanyFinancialsEntryType.REVENUE),
				EnumSet.copyOf(logic.getSelectedTypes()));
		assertEquals(FinancialSummaryChartPeriod.QUARTERS_24, logic.getSelectedPeriod());
	}

	@Test
	void theSelectorLinesUpWithThePlotAreasAndTheTableFollowsTheFigures() {
		FundamentalsLogic logic = new FundamentalsLogic();
		FinancialSummaryPanel panel = new FinancialSummaryPanel(logic);

		logic.setPlotBounds(new Rectangle2D.Double(10, 0, 200, 100), new Rectangle2D.Double(300, 0, 150, 100));
		assertEquals(450, panel.getMaximumSize().width);
		FinancialSummaryChartPanel selector = findSelector(panel);
		Insets insets = selector.getBorder().getBorderInsets(selector);
		assertEquals(240, insets.right);

		logic.setSelectedTypes(Arrays.asList(CompanyFinancialsEntryType.STOCK_PRICE, CompanyFinancialsEntryType.DIVIDEND));
		JTable table = (JTable) ((JScrollPane) panel.getDetailView().getComponent()).getViewport().getView();
		assertEquals(2, table.getRowCount());
		assertEquals("Loading...", table.getValueAt(0, 1));

		panel.destroy();
		logic.setSelectedTypes(Collections.singletonList(CompanyFinancialsEntryType.EPS));
		assertEquals(0, table.getRowCount());
	}

	private static FinancialSummaryChartPanel findSelector(Container parent) {
		for (Component child : parent.getComponents()) {
			if (child instanceof FinancialSummaryChartPanel) {
				return (FinancialSummaryChartPanel) child;
			}
			if (child instanceof Container) {
				FinancialSummaryChartPanel found = findSelector((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
