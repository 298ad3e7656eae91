package feature.clearing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClearingRowTest {

	@Test
	void desiredPriorityOverridesUnless1000ThenSortsByPriorityAndName() {
		ClearingRow b5 = new ClearingRow("B", 5, 1000);
		ClearingRow a5 = new ClearingRow("A", 5, 1000);
		ClearingRow z2 = new ClearingRow("Z", 5, 2);
		ClearingRow c9 = new ClearingRow("C", 1, 9);
		List<ClearingRow> rows = new ArrayList<>(List.of(c9, b5, z2, a5));
		rows.sort(null);
		assertEquals(List.of(z2, a5, b5, c9), rows);
		assertEquals(new ClearingRow("Z", 7, 2), z2);
		assertNotEquals(new ClearingRow("Z", 2, 3), z2);
	}
}
