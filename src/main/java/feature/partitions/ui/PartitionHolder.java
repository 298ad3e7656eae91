package feature.partitions.ui;

import feature.partitions.Partition;

/**
 * A portfolio row that stands for a partition (row type 20): the partition whose values it shows.
 */
public interface PartitionHolder {
	Partition getPartition();
}
