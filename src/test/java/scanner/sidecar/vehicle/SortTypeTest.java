package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SortTypeTest {

	@Test
	void parsesDirectionIgnoringCaseAndFallsBackToNoSort() {
		assertEquals(SortType.ASC, SortType.parseSortType("ASC"));
		assertEquals(SortType.DESC, SortType.parseSortType(SortType.DIRECTION_DESC));
		assertEquals(SortType.NO_SORT, SortType.parseSortType("both"));
		assertEquals(SortType.NO_SORT, SortType.parseSortType(null));
	}
}
