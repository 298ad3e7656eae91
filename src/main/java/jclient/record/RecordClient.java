package jclient.record;

/**
 * Marks a client that subscribes to records by itself.
 */
public interface RecordClient {
}
