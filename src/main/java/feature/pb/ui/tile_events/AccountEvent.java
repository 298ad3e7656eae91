package feature.pb.ui.tile_events;

import feature.partitions.DesktopWindow;

/**
 * The tile's account changed: the partition of the account that it now shows.
 */
public class AccountEvent extends TileEvent<DesktopWindow> {
    private static final long serialVersionUID = 1L;

    public AccountEvent(Object source, DesktopWindow partition) {
        super(source, partition);
    }

    public DesktopWindow getPartition() {
        return getValue();
    }
}
