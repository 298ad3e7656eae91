package jclient.record;

import jclient.MarketRecord;
import jclient.ModelRecord;
import jclient.RecordEvent;

/**
 * A record listener whose callbacks all end in {@link #recordChanged()}; subclasses override
 * the callback that carries the data they read.
 */
public abstract class RecordAdapter implements RecordListener {

  /**
   * An event on the record; tells {@link #onRecordEvent(RecordEvent)}.
   *
   * @param event the event
   */
  public void onRecord(RecordEvent event) {
    onRecordEvent(event);
  }

  /**
   * @param event the event on the record
   */
  public void onRecordEvent(RecordEvent event) {
    recordChanged();
  }

  /**
   * @param record the model record that changed
   */
  public void onRecord(ModelRecord record) {
    recordChanged();
  }

  /**
   * @param record the market record that changed
   */
  public void onRecordChanged(MarketRecord record) {
    recordChanged();
  }
}
