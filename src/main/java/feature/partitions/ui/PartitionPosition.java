package feature.partitions.ui;

/**
 * A position row that shows the positions of one partition; its legs are partition leg rows.
 */
public interface PartitionPosition {
}
