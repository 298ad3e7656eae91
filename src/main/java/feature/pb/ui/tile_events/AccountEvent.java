package feature.pb.ui.tile_events;

import feature.partitions.PartitionSpec;

/**
 * The tile's account changed: the partition of the account that it now shows.
 */
public class AccountEvent extends TileEvent<PartitionSpec> {
    private static final long serialVersionUID = 1L;

    public AccountEvent(Object source, PartitionSpec partition) {
        super(source, partition);
    }

    public PartitionSpec getPartition() {
        return getValue();
    }
}
