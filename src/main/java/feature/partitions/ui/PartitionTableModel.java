package feature.partitions.ui;

import feature.partitions.ui.PortfolioPartitionPage.PartitionMode;

/**
 * The model of a table that can split its positions by partition.
 */
public interface PartitionTableModel {
	PartitionMode getPartitionMode();
}
