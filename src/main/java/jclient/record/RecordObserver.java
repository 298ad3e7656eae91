package jclient.record;

import jclient.BaseRecord;

import optionmodel.PriceSnapshot;

/**
 * Observer of the prices of a record: told of each new price and of the price frozen at the
 * close.
 *
 * @param <T> the record type observed
 */
public abstract class RecordObserver<T> {

  /**
   * A new price arrived on the record.
   *
   * @param record the record
   */
  public abstract void onRecordPrice(BaseRecord record);

  /**
   * The record's price was frozen at the close; observers that show frozen prices override this.
   *
   * @param snapshot the frozen price
   */
  public void onFrozenPrice(PriceSnapshot snapshot) {
  }

  /**
   * @return true while the observer wants updates
   */
  public boolean isSubscribed() {
    return true;
  }

  /**
   * @return true if the observer wants only one snapshot
   */
  public boolean isSnapshot() {
    return false;
  }
}
