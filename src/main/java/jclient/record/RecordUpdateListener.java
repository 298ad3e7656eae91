package jclient.record;

/**
 * A record listener whose owner reads the records itself; it takes the listener defaults.
 */
public interface RecordUpdateListener extends jclient.RecordListener {
}
