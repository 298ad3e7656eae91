package feature.company.fundamentals.ui;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.CompanyInfo;
import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.SecurityType;

class FundamentalsPanelTest {

	@TempDir
	Path installDir;

	private ClientApp app;
	private FundamentalsController controller;
	private FundamentalsPanel panel;

	@BeforeEach
	void start() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		controller = new FundamentalsController(null, null);
		SwingUtilities.invokeAndWait(() -> panel = new FundamentalsPanel(null, controller));
	}

	@AfterEach
	void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.destroy());
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	private static void flush() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static boolean hasLabel(Container parent, String text) {
		for (Component child : parent.getComponents()) {
			if (child instanceof JLabel && text.equals(((JLabel) child).getText())) {
				return true;
			}
			if (child instanceof Container && hasLabel((Container) child, text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	void aContractsItemIsAskedForAndShownWhenItsDataArrives() throws Exception {
		FundamentalsModel model = controller.getModel();
		controller.setContract(new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD"));
		flush();
		// Without company info the heading is blank and the info is asked for.
		assertTrue(model.isCompanyInfoRequested());
		model.setCompanyInfo(new CompanyInfo("Alpha", "10.5", "11", "9.75"));
		flush();
		assertTrue(hasLabel(panel.getToolbar(), "Alpha (EX: ABC)"));
		assertTrue(hasLabel(panel.getToolbar(), "11"));

		model.getState().select(FundamentalsType.RATIOS, FundamentalsType.RATIOS);
		flush();
		assertTrue(model.isRequestPending(FundamentalsType.RATIOS, null));
		assertFalse(panel.getHtmlPane().getText().contains("P/E 12.5"));

		model.setData(FundamentalsType.RATIOS, null, "P/E 12.5");
		flush();
		assertTrue(panel.getHtmlPane().getText().contains("P/E 12.5"));
	}

	@Test
	void theFinancialSummaryTabShowsItsCard() throws Exception {
		controller.setContract(new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD"));
		controller.getModel().getState().select(FundamentalsType.FINANCIAL_SUMMARY, FundamentalsType.FINANCIAL_SUMMARY);
		flush();
		FinancialSummaryPanel2 summary = find(panel, FinancialSummaryPanel2.class);
		assertNotNull(summary);
		assertTrue(summary.isVisible());
		JPanel html = (JPanel) panel.getHtmlScroll().getParent();
		assertFalse(html.isVisible());
		assertEquals(FundamentalsType.FINANCIAL_SUMMARY, controller.getState().getActiveType());
	}
}
