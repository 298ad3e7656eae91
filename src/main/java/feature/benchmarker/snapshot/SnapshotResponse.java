package feature.benchmarker.snapshot;

/**
 * What a snapshot request answers: the snapshot taken.
 */
public interface SnapshotResponse {

    PricesSnapshot getSnapshot();
}
