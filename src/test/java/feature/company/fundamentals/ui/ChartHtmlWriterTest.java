package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.SecurityType;

class ChartHtmlWriterTest {

	@TempDir
	Path installDir;

	private ClientApp app;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void asksForTheChartUntilItArrivesThenWritesTheImage() {
		FundamentalsModel model = new FundamentalsModel();
		model.setContract(new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD"));
		ChartHtmlWriter writer = new ChartHtmlWriter(new FundamentalsChartView(model));

		HtmlTable loading = new HtmlTable();
		writer.renderChart(loading, CompanyDisplayOptions.EMPTY);
		assertTrue(model.isRequestPending(FundamentalsType.CHART, null));
		assertTrue(loading.toString().contains("Loading Historical Charts"));

		model.setFailed(FundamentalsType.CHART, null);
		HtmlTable failed = new HtmlTable();
		writer.renderChart(failed, CompanyDisplayOptions.EMPTY);
		assertTrue(failed.toString().contains("Chart data not available"));

		model.setData(FundamentalsType.CHART, null, "data");
		HtmlTable ready = new HtmlTable();
		writer.renderChart(ready, CompanyDisplayOptions.EMPTY);
		assertTrue(ready.toString().contains("name=chart"));
		assertFalse(ready.toString().contains("Loading"));
	}
}
