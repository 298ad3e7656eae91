package feature.company.ratios;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import feature.description.DescriptionItem;
import feature.description.ValueItem;
import jclient.TickData;
import jclient.TopView;

class RatiosDataTest {

	/** The tick ratios read through TickData give the values of the asked view, in the asked order. */
	@Test
	void tickDataReadsTheValuesOfTheView() {
		final RatiosData ratios = new RatiosData();
		ratios.setValue(RatioType.LOW_52_WEEKS, TopView.FROZEN, "12.5");
		ratios.setValue(RatioType.HIGH_52_WEEKS, TopView.REGULAR, "30.1");

		final DescriptionItem[] values = new TickData(ratios)
				.getValues(new RatioType[] { RatioType.HIGH_52_WEEKS, RatioType.LOW_52_WEEKS }, TopView.FROZEN).toArray();

		assertEquals(2, values.length);
		assertEquals(RatiosData.UNKNOWN, ((ValueItem)values[0]).getValues()[0]);
		assertEquals("12.5", ((ValueItem)values[1]).getValues()[0]);
		assertEquals(RatioType.LOW_52_WEEKS.name(), ((ValueItem)values[1]).getTag().getKey());
	}
}
