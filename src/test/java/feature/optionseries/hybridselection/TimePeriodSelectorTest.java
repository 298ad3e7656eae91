package feature.optionseries.hybridselection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.optionseries.OptionSeriesTimePeriod;

import jclient.ClientApp;

import jutils.CalendarWrapper;

import trader.option.data.SeriesEntry;

class TimePeriodSelectorTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void theMaxPeriodChecksEveryRowAndCountsAsAllSelected() {
		TimePeriodSelector selector = new TimePeriodSelector();
		selector.setRows(new Object[] { new SeriesEntry(new CalendarWrapper().addDays(30)), new SeriesEntry(new CalendarWrapper().addDays(400)) });
		selector.getList().refresh();
		selector.selectPeriod(OptionSeriesTimePeriod.TIME_PERIOD_MAX);
		assertTrue(selector.isAllSelected());
	}
}
