package jclient.record;

/**
 * Marks a source of records of one type.
 *
 * @param <T> the record type
 */
public interface RecordSource<T> {
}
