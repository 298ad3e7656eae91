package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.logic.CompanyDisplayOptions;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.Instrument2;
import jfix.SecurityType;

class ChartHtmlWriterTest {

	@Test
	void asksForTheChartUntilItArrivesThenWritesTheImage() {
		FundamentalsModel model = new FundamentalsModel();
		model.setContract(new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD"));
		ChartHtmlWriter writer = new ChartHtmlWriter(new FundamentalsChartView(model));

		HtmlTable loading = new HtmlTable(null);
		writer.renderChart(loading, CompanyDisplayOptions.EMPTY);
		assertTrue(model.isRequestPending(FundamentalsType.CHART, null));
		assertTrue(loading.toString().contains("Loading Historical Charts"));

		model.setFailed(FundamentalsType.CHART, null);
		HtmlTable failed = new HtmlTable(null);
		writer.renderChart(failed, CompanyDisplayOptions.EMPTY);
		assertTrue(failed.toString().contains("Chart data not available"));

		model.setData(FundamentalsType.CHART, null, "data");
		HtmlTable ready = new HtmlTable(null);
		writer.renderChart(ready, CompanyDisplayOptions.EMPTY);
		assertTrue(ready.toString().contains("name=chart"));
		assertFalse(ready.toString().contains("Loading"));
	}
}
