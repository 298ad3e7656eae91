package feature.benchmarker.snapshot;

/**
 * A snapshot request answered with the snapshot.
 */
public class SnapshotResult implements SnapshotResponse {
    private final PricesSnapshot snapshot;

    public SnapshotResult(PricesSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public PricesSnapshot getSnapshot() {
        return snapshot;
    }
}
