package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.logic.CompanyData;
import feature.dividends.DividendDates;
import feature.mt.shared.history.DividendRecord;
import feature.mt.shared.history.HistoryEntry;
import feature.mt.shared.history.HistoryResult;

import jclient.Instrument2;

import jfix.SecurityType;

class SummaryControllerTest {

	private static HistoryEntry paid(double amount, int monthsAgo) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.MONTH, -monthsAgo);
		return new HistoryEntry(new DividendRecord(amount, "USD", DividendDates.DATE_FORMAT.format(date.getTime())));
	}

	@Test
	void dividendHistorySumsTheLastYearAndTheYearBeforeAndIgnoresOtherInstruments() {
		AtomicInteger refreshes = new AtomicInteger();
		SummaryController controller = new SummaryController(new CompanyData(), refreshes::incrementAndGet);
		Instrument2 shown = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
		controller.setInstrument(shown);
		int afterInstrument = refreshes.get();

		HistoryResult history = new HistoryResult();
		history.getEntries().add(paid(0.25, 3));
		history.getEntries().add(paid(0.30, 9));
		history.getEntries().add(paid(0.40, 18));
		history.getEntries().add(paid(5.00, 30));
		new DividendHistoryCallback(controller, new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD")).onData(history);
		assertEquals(afterInstrument, refreshes.get());

		new DividendHistoryCallback(controller, shown).onData(history);

		assertEquals("Dividends 12M 0.55 USD, Dividends Prior 12M 0.4 USD", controller.getText());
		assertEquals(afterInstrument + 1, refreshes.get());

		new DividendHistoryCallback(controller, shown).onFailed("timeout");
		assertEquals("", controller.getText());
	}
}
