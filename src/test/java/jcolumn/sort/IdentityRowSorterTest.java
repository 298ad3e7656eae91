package jcolumn.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.Position;
import jclient.PositionList;

import jfix.SecurityType;

import jtable.row.PinnedRow;

class IdentityRowSorterTest {

	private static class PinnedPosition extends Position implements PinnedRow {
		PinnedPosition(Instrument2 instrument) {
			super(instrument, null);
		}
	}

	@Test
	void aPinnedRowAfterARowOfNoSortedKindKeepsItsPlaceInTheResult() {
		Position blank = new Position();
		Position pinned = new PinnedPosition(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		PositionList rows = new PositionList();
		rows.addAll(Arrays.asList(blank, pinned));

		PositionList sorted = new IdentityRowSorter(null).sortWithIdentity(rows, null, null, null);

		assertEquals(Arrays.asList(pinned), sorted);
	}
}
