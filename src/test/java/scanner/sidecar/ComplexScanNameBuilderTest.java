package scanner.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ComplexScanNameBuilderTest {

	private static ComplexScanNameBuilder builder(String rawName, Set<String> taken) {
		return new ComplexScanNameBuilder(rawName) {
			@Override
			public boolean matchesName(String name) {
				return taken.contains(name);
			}
		};
	}

	@Test
	void firstFreeNameGetsNoSuffixThenCountsFromTwo() {
		assertEquals("MSFT Orders", builder("Complex Orders", Set.of()).nextAvailableName());
		assertEquals("MSFT Trades-3",
				builder("Complex Trades", Set.of("MSFT Trades", "MSFT Trades-2")).nextAvailableName());
		assertEquals("MSFT Strategies", builder("Complex Orders and Trades", Set.of()).nextAvailableName());
	}

	@Test
	void otherScanNamesAreRejected() {
		assertThrows(RuntimeException.class, () -> builder("Top Gainers", Set.of()));
	}
}
