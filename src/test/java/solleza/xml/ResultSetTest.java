package solleza.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.tape.query.TapeSchedule;

class ResultSetTest {

	private static final String TICKS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResultSetTick>\n"
			+ "\t<id>7</id>\n\t<eoq>true</eoq>\n\t<data>ACME</data>\n\t<minTick>0.01</minTick>\n\t<Events>\n"
			+ "\t\t<Open><time>20261214-14:30:00</time></Open>\n"
			+ "\t\t<Tick><time>20261214-14:30:05</time><price>100.25</price><size>200</size></Tick>\n"
			+ "\t\t<Tick><time>20261214-14:30:06</time><price>100.50</price></Tick>\n"
			+ "\t\t<Close><time>20261214-21:00:00</time></Close>\n"
			+ "\t</Events>\n</ResultSetTick>\n";

	@Test
	void tickResultReadsIntoATapeSchedule() {
		ResultSet result = ResultSet.parse(TICKS);
		assertTrue(result instanceof ResultSetTick);
		assertEquals("7", result.getId());
		assertTrue(result.isComplete());
		assertEquals(4, result.getEvents().size());

		Tick tick = (Tick) result.getEvents().get(1);
		assertEquals(100.25, tick.getValue(), 0);
		assertEquals(200, tick.getSize());
		assertEquals(1797258605000L, tick.getTickTime());
		assertTrue(tick.isPriceSizeSet());
		assertTrue(!((Tick) result.getEvents().get(2)).isPriceSizeSet());

		TapeSchedule schedule = new TapeSchedule(result.getEvents());
		assertEquals(1797258600000L, schedule.getOpen().getTime());
		assertEquals(1797282000000L, schedule.getClose().getTime());
	}

	@Test
	void barResultGivesTheLastClose() {
		ResultSetBar bars = (ResultSetBar) ResultSet.parse("<ResultSetBar><id>3</id><eoq>false</eoq><Events>"
				+ "<Bar><time>20261214-14:30:00</time><open>10</open><high>12</high><low>9</low><close>11</close><volume>500</volume></Bar>"
				+ "<Bar><time>20261214-14:31:00</time><open>11</open><high>13</high><low>10</low><close>12.5</close><volume>300</volume></Bar>"
				+ "</Events></ResultSetBar>");
		assertTrue(!bars.isComplete());
		assertEquals(12.5, bars.getPrice(), 0);
		Bar first = (Bar) bars.getEvents().get(0);
		assertEquals(10.5, first.getMidpoint(), 0);
		assertEquals(500, first.getVolume(), 0);
		assertEquals("20261214-14:30:00", first.getLabel());
	}

	@Test
	void otherXmlIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> ResultSet.parse("<Quote/>"));
		assertThrows(IllegalArgumentException.class, () -> ResultSet.parse("<ResultSetTick><Events><Print/></Events></ResultSetTick>"));
	}
}
