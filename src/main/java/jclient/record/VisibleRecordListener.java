package jclient.record;

/**
 * A listener of a record that is shown on screen, with the priority of its view (lower first),
 * or null when it has none.
 */
public interface VisibleRecordListener extends RecordListener {

  Integer getVisPriority();
}
