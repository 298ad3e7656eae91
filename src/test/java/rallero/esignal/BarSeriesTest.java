package rallero.esignal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BarSeriesTest
{
	private static final long DAY = 86400000L;

	@Test
	void keepsTheNewestFifteenBarsInDateOrder()
	{
		BarSeries series = new BarSeries( "IBM");
		long today = UtcDays.today();
		for (int i = 16; i >= 1; i--) {
			series.addBar( today - i * DAY, i, i, i, i, i);
		}
		// full: a bar older than all is dropped, a repeated date changes nothing
		series.addBar( today - 30 * DAY, 30, 30, 30, 30, 30);
		series.addBar( today - DAY, 99, 99, 99, 99, 99);
		series.addBar( today, 0, 0, 0, 0, 0);

		List<PriceBar> last = series.getLastBars( 3);
		assertEquals( 3, last.size());
		assertEquals( today - 2 * DAY, last.get( 0).getDate());
		assertEquals( 1.0, last.get( 1).getOpen());
		assertEquals( today, last.get( 2).getDate());
		assertEquals( 15, series.getLastBars( 20).size());
		assertEquals( today - 14 * DAY, series.getLastBars( 20).get( 0).getDate());

		assertFalse( series.hasEnoughBars( 15));
		series.setDataRange( today - 14 * DAY, today + 5 * DAY);
		assertTrue( series.hasEnoughBars( 15));
		assertFalse( series.hasEnoughBars( 16));
	}

	@Test
	void requestsThreeWeeksFirstThenAWeekBeforeTheLoadedRange()
	{
		BarSeries series = new BarSeries( "IBM");
		long today = UtcDays.today();
		DayRange first = series.computeRange();
		assertEquals( today, first.getEnd());
		assertEquals( today - 20 * DAY, first.getStart());

		series.setDataRange( first.getStart(), first.getEnd());
		DayRange next = series.computeRange();
		assertEquals( first.getStart() - DAY, next.getEnd());
		assertEquals( first.getStart() - 7 * DAY, next.getStart());
		assertTrue( series.getLastRequest() <= System.currentTimeMillis());
	}
}
