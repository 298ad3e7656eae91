package feature.tape.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import solleza.settings.TimeSalesColumns;
import solleza.xml.TimeSalesPrint;
import veldaren.plaf.buttons.NavigationDirection;

class VolumeVwapCacheTest {

	@Test
	void aLaterAnswerForTheSameSpanReplacesTheDaysTicks() {
		VolumeVwapCache cache = new VolumeVwapCache(TimeSalesColumns.MODE);
		Request day = new Request("20240102 09:30:00");

		cache.storeVwap(day, null, null, Arrays.asList(new TimeSalesPrint(), new TimeSalesPrint()), Double.valueOf(10.0));
		cache.storeVwap(day, null, null, Arrays.asList(new TimeSalesPrint(), new TimeSalesPrint(), new TimeSalesPrint()), null);

		assertEquals(10.0, cache.getVwap(day).doubleValue(), 1e-9);
		assertEquals(3, cache.navigateChunk(day, NavigationDirection.BACKWARD, 1, 10, true).size());
		assertEquals(null, cache.navigateChunk(new Request("20240103 09:30:00"), NavigationDirection.BACKWARD, 1, 10, true));
	}
}
