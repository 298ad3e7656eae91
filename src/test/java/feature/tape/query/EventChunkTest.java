package feature.tape.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import solleza.xml.Trade;

class EventChunkTest {

	@Test
	void handedOnChunkDropsSentinelMarkers() {
		Trade first = new Trade();
		Trade second = new Trade();
		EventChunk chunk = new EventChunk(Arrays.asList(first, new SentinelEvent(), second), true);
		assertEquals(Arrays.asList(first, second), chunk);
	}
}
