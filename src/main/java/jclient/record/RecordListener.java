package jclient.record;

import jclient.RecordEvent;
import jclient.RecordUpdate;

/**
 * Listener of a market data record. Implementations override the callback they need: onRecord
 * gets each update, recordChanged is told only that the record changed.
 *
 * @param <T> the record type the listener reads
 */
public interface RecordListener<T> extends KeepAliveListener {

  /**
   * Keep-alive is allowed unless a listener says otherwise.
   */
  @Override
  default boolean keepAliveAllowed() {
    return true;
  }

  /**
   * Called with each update of the record; tells {@link #recordChanged()} by default.
   *
   * @param update the update
   */
  default void onRecord(RecordUpdate update) {
    recordChanged();
  }

  /**
   * Called with an event on the record; tells {@link #recordChanged()} by default.
   *
   * @param event the event
   */
  default void onRecord(RecordEvent event) {
    recordChanged();
  }

  /**
   * Called with the updated record; tells {@link #recordChanged()} by default.
   *
   * @param record the record
   */
  default void onRecordUpdate(T record) {
    recordChanged();
  }

  /**
   * Called when the record changed. Listeners that read the record themselves override this.
   */
  default void recordChanged() {
  }
}
