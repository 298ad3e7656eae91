package feature.benchmarker.snapshot;

/**
 * Told when the prices snapshot that it asked for is taken.
 */
public interface SnapshotListener {

    void onSnapshot(SnapshotResponse response);
}
