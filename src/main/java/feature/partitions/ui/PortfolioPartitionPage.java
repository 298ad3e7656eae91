package feature.partitions.ui;

/**
 * The portfolio page of a partitioned account, and how it splits its positions.
 */
public final class PortfolioPartitionPage {
	/** Whether positions are shown as they are or split by partition. */
	public enum PartitionMode {
		NO_PARTITION,
		BY_PARTITION
	}

	private PortfolioPartitionPage() {
	}
}
