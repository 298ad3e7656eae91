package com.ib.chart.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class DifferenceXYDatasetTest {

	/** Series of y values by key; x is the item index. */
	private static final class Values extends ReadOnlyXYDataset<String> {
		private final List<String> keys = List.of("ref", "b", "c");
		private final Map<String, Double[]> ys = Map.of("ref", new Double[] { 10.0, 20.0 }, "b", new Double[] { 4.0, null },
				"c", new Double[] { 1.0, 25.0 });

		@Override
		public List<String> getSeriesNames() {
			return keys;
		}

		@Override
		public int getItemCount(String seriesKey) {
			return ys.get(seriesKey).length;
		}

		@Override
		public Number getX(String seriesKey, int itemIndex) {
			return itemIndex;
		}

		@Override
		public Number getY(String seriesKey, int itemIndex) {
			return ys.get(seriesKey)[itemIndex];
		}

		void changed() {
			fireDatasetChanged();
		}
	}

	@Test
	void otherSeriesAreReportedAsDifferencesFromTheExcludedOne() {
		Values values = new Values();
		DifferenceXYDataset<String, Values> diff = new DifferenceXYDataset<>(values, "ref");

		assertEquals(2, diff.getSeriesCount());
		assertEquals("b", diff.getSeriesKey(0));
		assertEquals(6.0, diff.getYValue(0, 0));
		assertNull(diff.getY(0, 1));
		assertEquals("c", diff.getSeriesKey(1));
		assertEquals(-5.0, diff.getYValue(1, 1));
		assertEquals(2, diff.getItemCount(1));
	}

	@Test
	void aChangeOfTheSourceReachesTheListenersOfTheDifference() {
		Values values = new Values();
		DifferenceXYDataset<String, Values> diff = new DifferenceXYDataset<>(values, "ref");
		AtomicInteger events = new AtomicInteger();
		diff.addChangeListener(e -> events.incrementAndGet());
		values.changed();
		assertEquals(1, events.get());
	}
}
