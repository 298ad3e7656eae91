package feature.tape.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import solleza.xml.TimeSalesPrint;

class EventChunkTest {

	@Test
	void handedOnChunkDropsSentinelMarkers() {
		TimeSalesPrint first = new TimeSalesPrint();
		TimeSalesPrint second = new TimeSalesPrint();
		EventChunk chunk = new EventChunk(Arrays.asList(first, new SentinelEvent(), second), true);
		assertEquals(Arrays.asList(first, second), chunk);
	}
}
