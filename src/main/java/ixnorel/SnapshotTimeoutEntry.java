package ixnorel;

/**
 * A snapshot request that times out if its data does not come in time: the ticker it answers
 * and when it started. Entries order by start time, then by ticker id.
 */
public interface SnapshotTimeoutEntry extends Comparable<SnapshotTimeoutEntry> {

    int tickerId();

    long startTime();
}
