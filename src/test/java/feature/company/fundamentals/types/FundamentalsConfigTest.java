package feature.company.fundamentals.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.settings.ChartWindowConfig;

import feature.company.fundamentals.ui.FundamentalsPanel;

import jclient.ClientApp;

import jutils.Log;

import solleza.settings.ChartSettings;

/**
 * The fundamentals window's settings: loading them sets up its chart and the read-only snapshot
 * chart in the window's colours, and seeds the financial summary.
 */
class FundamentalsConfigTest {

	@TempDir
	Path installDir;

	private ClientApp app;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop() {
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void loadingSetsUpTheChartsAndSeedsTheSummary() {
		FundamentalsConfig config = new FundamentalsConfig();
		config.loadSettings(app, app.getSettings());

		ChartWindowConfig chart = config.getChartConfig();
		assertEquals(ChartSettings.FUNDAMENTALS, chart.getBarType());
		assertTrue(chart.isChartEnabled());
		assertFalse(chart.isHoverEnabled());
		assertFalse(chart.isShowTitle());
		assertEquals(FundamentalsPanel.getBackgroundColor(), chart.getColorMgr().getBackground());

		ChartWindowConfig snapshot = config.getSnapshotChartConfig();
		assertTrue(snapshot.isReadOnly());
		assertTrue(snapshot.isLinkedXAxis());
		assertFalse(snapshot.isChartEnabled());
		assertTrue(config.getSections().contains(snapshot));

		assertEquals(Arrays.asList(CompanyFinancialsEntryType.STOCK_PRICE, CompanyFinancialsEntryType.EPS),
				config.getFinancialSummaryEntryTypes());
		assertEquals(FinancialSummaryChartPeriod.QUARTERS_24, config.getFinancialSummaryReportItemsPeriod());
	}

	@Test
	void settingsChosenAfterTheSectionsAreRegisteredAreKept() {
		int mode = FundamentalsType.getMode();
		Log[] marks = Log.current();
		Log.set(new Log[1]); // set by other windows of a running session
		try {
			FundamentalsConfig config = new FundamentalsConfig();
			config.loadSettings(app, app.getSettings());
			config.registerConfigs();
			config.setAnalystRatingsSummaryNewsSourceCode("RTRS");
			config.setChartEnabled(false);
			assertEquals("RTRS", config.getAnalystRatingsSummaryNewsSourceCode());
			assertFalse(config.isChartEnabled());
		} finally {
			Log.set(marks);
			FundamentalsType.setMode(mode);
		}
	}
}
