package jcolumn.greeks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import feature.partitions.Partition;
import feature.partitions.ui.PartitionHolder;
import jclient.Position;
import talrenex.calc.Price;

class GreekDeltaDollarColumnTest {

	/** A portfolio row standing for a partition. */
	static class PartitionRow extends Position implements PartitionHolder {
		private final Partition partition;

		PartitionRow(Partition partition) {
			this.partition = partition;
		}

		@Override
		public int rowType() {
			return 20;
		}

		@Override
		public Partition getPartition() {
			return partition;
		}
	}

	@Test
	void partitionRowShowsTheDaysChangeOfItsPnl() {
		GreekDeltaDollarColumn column = new GreekDeltaDollarColumn();
		Partition partition = new Partition(7, null, 0);

		assertNull(column.getCellValue(new PartitionRow(partition)));
		assertNull(column.getCellValue(new PartitionRow(null)));

		partition.setPnl(new Price(1500, new Price(-250.5)));
		assertEquals(GreekDeltaDollarColumn.dollarAccessor.formatAmount(-250.5, column.getPrecisionLevel()),
				column.getCellValue(new PartitionRow(partition)));
	}
}
