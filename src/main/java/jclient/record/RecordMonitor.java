package jclient.record;

/**
 * Marks the monitor of the records a sort runs over.
 */
public interface RecordMonitor {
}
