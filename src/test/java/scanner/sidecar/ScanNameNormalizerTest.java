package scanner.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ScanNameNormalizerTest {

	private static ScanNameNormalizer normalizer(String rawName, String... taken) {
		final Set<String> names = new HashSet<>(Arrays.asList(taken));
		return new ScanNameNormalizer(rawName, "Old", "New") {
			@Override
			public boolean matchesName(String newName) {
				return names.contains(newName);
			}
		};
	}

	@Test
	void replacesThePrefixOfGeneratedNames() {
		assertEquals("New Orders", normalizer("Old Orders").normalize());
		assertEquals("New Trades-7", normalizer("Old Trades-7").normalize());
	}

	@Test
	void leavesOtherNamesAlone() {
		assertEquals("Old Orders copy", normalizer("Old Orders copy").normalize());
		assertEquals("Old Positions", normalizer("Old Positions").normalize());
		assertEquals("OldOrders", normalizer("OldOrders").normalize());
	}

	@Test
	void numbersTheNameOnAClash() {
		assertEquals("New Strategies-3",
				normalizer("Old Strategies-9", "New Strategies-9", "New Strategies", "New Strategies-2").normalize());
	}
}
