package jclient.record;

import jclient.MarketRecord;

/**
 * Base of the clients that follow one market record and are told each time it changes.
 */
public abstract class AbstractRecordListener implements RecordClient {

  /**
   * @param record the record that changed
   */
  public abstract void onRecordChanged(MarketRecord record);
}
