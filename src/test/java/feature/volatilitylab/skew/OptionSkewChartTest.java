package feature.volatilitylab.skew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import elrelin.BatchDefinition;

import feature.volatilitylab.base.SeriesExpiries;
import feature.volatilitylab.base.SkewInput;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ContractLookup;
import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class OptionSkewChartTest {

	private static void option(int conid, String symbol, String expiry, double strike) {
		BatchDefinition definition = new BatchDefinition();
		definition.setConid(conid);
		definition.setSymbol(symbol);
		definition.setSecurityType(SecurityType.OPTION);
		definition.setExpiry(expiry);
		definition.setStrike(strike);
		definition.setExchange("CBOE");
		ContractLookup.getInstance().fromDefinition(definition);
	}

	@Test
	void aSeriesTakesTheOptionsOfItsExpiriesOnly() {
		option(8101, "SKW", "20270115", 100);
		option(8102, "SKW", "20270115", 110);
		option(8103, "SKW", "20270219", 100);
		option(8104, "OTHR", "20270115", 100);
		OptionSkewContent content = new OptionSkewContent();
		content.initDefaults();
		OptionSkewChart chart = new OptionSkewChart(content.createSnapshot());

		List<Instrument2> found = OptionSkewChart.findContracts(chart,
				new SkewInput("SKW", Arrays.asList("20270115", "20270219"), "jan"),
				new SeriesExpiries(Collections.singletonList("20270115")));

		Set<Integer> conids = new HashSet<>();
		for (Instrument2 option : found) {
			conids.add(option.getConid());
		}
		assertEquals(new HashSet<>(Arrays.asList(8101, 8102)), conids);
		chart.dispose();
		assertEquals(true, OptionSkewChart.isDisposed(chart));
	}

	@Test
	void aCopyKeepsTheModeAndItsChartTypeUntilEitherChanges() {
		OptionSkewContent content = new OptionSkewContent();
		content.initDefaults();
		content.setChartType(OptionSkewMode.COMPARISON, ChartType.STRIKE);
		OptionSkewContent copy = new OptionSkewContent(content);
		assertEquals(content, copy);
		assertEquals(ChartType.STRIKE, copy.getCurrentChartType());

		copy.setChartType(OptionSkewMode.TIMELAPSE, ChartType.MONEYNESS);
		assertNotEquals(content, copy);
		assertFalse(content.copyFrom(content));
		assertEquals(true, content.copyFrom(copy));
		assertEquals(OptionSkewMode.TIMELAPSE, content.getMode());
		// the default date is kept as "no date", so the content follows the day
		content.setDisplayDate(content.getDefaultDisplayDate());
		assertEquals(content.getDefaultDisplayDate(), content.getDisplayDate());
	}
}
