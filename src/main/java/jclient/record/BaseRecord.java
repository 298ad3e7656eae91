package jclient.record;

/**
 * Marks a row or object that quotes are kept under.
 */
public interface BaseRecord {
}
