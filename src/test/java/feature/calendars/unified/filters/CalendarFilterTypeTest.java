package feature.calendars.unified.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CalendarFilterTypeTest {

	@Test
	void findByIdFallsBackToNull() {
		assertEquals(CalendarFilterType.BOOLEAN_CONIDS, CalendarFilterType.findById("boolean_conids"));
		assertEquals(CalendarFilterType.NULL, CalendarFilterType.findById("COMBO"));
		assertEquals(CalendarFilterType.NULL, CalendarFilterType.findById(null));
	}
}
