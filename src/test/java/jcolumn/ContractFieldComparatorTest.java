package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ContractFieldComparatorTest {

	private final ContractFieldComparator comparator = new ContractFieldComparator();

	private static Position row(int conid, SecurityType type) {
		return new Position(new Instrument2(conid, "X", type, "SMART", "USD"), null);
	}

	@AfterEach
	void clearDividends() {
		DividendsColumn.setSource(null);
	}

	@Test
	void sameTypeIsOrderedByDividendsAndUnknownContractsCountAsDefault() {
		Position low = row(1, SecurityType.STK);
		Position high = row(2, SecurityType.STK);
		Position unknownStock = row(0, SecurityType.STK);
		Position defaultType = row(3, SecurityType.DEFAULT);
		Map<Position, Double> dividends = Map.of(low, 1.0, high, 2.0, unknownStock, 2.0, defaultType, 1.0);
		DividendsColumn.setSource(dividends::get);

		assertTrue(comparator.compare(low, high) < 0);
		assertTrue(comparator.compare(unknownStock, defaultType) > 0);
		assertEquals(Integer.signum(SecurityType.DEFAULT.compareTo(SecurityType.STK)),
				Integer.signum(comparator.compare(unknownStock, high)));
	}
}
