package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FundamentalsTypeTest {

	@Test
	void containsIdNeedsTheTaggedNameAfterTheStart() {
		FundamentalsType type = new FundamentalsType("RESC", true, true, false, "xml");
		assertTrue(type.containsId("<req><id>RESC</id>"));
		assertFalse(type.containsId("<req><id>CALENDAR</id>"));
		assertFalse(type.containsId("<id>RESC"));
	}
}
