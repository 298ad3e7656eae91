package jclient.record;

import jclient.AccountChange;

/**
 * Base of the listeners of records that follow the account too: active and allowing keep-alive
 * unless a subclass says otherwise.
 */
public abstract class BaseRecordListener implements RecordListener {

  @Override
  public boolean keepAliveAllowed() {
    return true;
  }

  /**
   * @return true while the listener wants updates
   */
  public boolean isActive() {
    return true;
  }

  /**
   * The account the listener follows changed.
   *
   * @param change the change
   */
  public abstract void onAccountChange(AccountChange change);
}
