package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import jalrotor.def.AccountSpec;

import org.junit.jupiter.api.Test;

import talrenex.PositionList;

class PositionPartitionsTest {

	@Test
	void positionsAreTotalledPerAccountAndOnlyPositiveKeysAreActive() {
		PositionPartitions partitions = new PositionPartitions();
		partitions.addPositions(7, new PositionList("A,100;B,2.7;A,5"));
		partitions.addPositions(3, new PositionList("C,-4"));

		assertEquals(105, partitions.getCount(7, new AccountSpec("A")));
		assertEquals(2, partitions.getCount(7, new AccountSpec("B")));
		assertEquals(107, partitions.sizeOf(7));
		assertEquals(-4, partitions.sizeOf(3));
		assertArrayEquals(new Integer[] { 7 }, partitions.getActiveKeys());
	}
}
