package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;

import cybezo.historical.chart.HistoricalChartEntryType;
import feature.mt.shared.history.HdsContractEvent;
import feature.mt.shared.history.HistoryData;
import trader.common.tag.TagType;

class ChartHelpTest {

	private static final long HOUR = 3600000L;

	private static long noonOf(String day) {
		return new HdsContractEvent(day, "0").getTime() + 12 * HOUR;
	}

	@Test
	void helpCellIsWrittenOnlyOnADayWithAnEvent() {
		long noon = noonOf("20240315");
		HistoryData data = new HistoryData(null, null,
				Collections.singletonList(new HistoryData.Entry(new HdsContractEvent(noon, 1.5))), null);

		HtmlTable table = new HtmlTable(null);
		assertTrue(ChartHelp.writeHelpItem(table, 12.5, new Date(noon - HOUR), data, TagType.PRICE_TARGET_HELP));
		assertEquals("<html><td help=\"" + TagType.PRICE_TARGET_HELP.getKey() + "#12.5#20240315\"></td></html>", table.toString());

		HtmlTable other = new HtmlTable(null);
		assertFalse(ChartHelp.writeHelpItem(other, 12.5, new Date(noon + 48 * HOUR), data, TagType.PRICE_TARGET_HELP));
		assertEquals("<html></html>", other.toString());
	}

	@Test
	void helpTextListsTheDaysEventsInTimeOrder() {
		long noon = noonOf("20240315");
		HdsContractEvent split = new HdsContractEvent(noon - HOUR, 2.0);
		HdsContractEvent late = new HdsContractEvent(noon + HOUR, 3.0);
		HdsContractEvent early = new HdsContractEvent(noon - 2 * HOUR, 1.0);
		HistoryData data = new HistoryData(null,
				Collections.singletonList(new HistoryData.Entry(split)),
				Arrays.asList(new HistoryData.Entry(late), new HistoryData.Entry(early)), null);

		HtmlTable table = new HtmlTable(null);
		ChartHelp.writeHelp(table, null, "K#10.0#20240315", data, HistoricalChartEntryType.PRICE, TagType.PRICE_TARGET_HELP);
		String html = table.toString();

		int first = html.indexOf("1.0 " + TagType.VALUE_EVENT.getText());
		int second = html.indexOf("1:2 " + TagType.SPLIT.getText());
		int third = html.indexOf("3.0 " + TagType.VALUE_EVENT.getText());
		assertTrue(first >= 0 && first < second && second < third, html);
		// a value event on the same day drops the split's scaling of the shown value
		assertTrue(html.contains("10.0"), html);
	}
}
