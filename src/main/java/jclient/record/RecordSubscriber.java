package jclient.record;

/**
 * Marks an object that subscribes to records.
 */
public interface RecordSubscriber {
}
