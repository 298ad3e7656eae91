package jclient.record;

/**
 * Told when the access level of a record changes.
 *
 * @param <T> the record type
 */
public interface AccessLevelCallback<T> {

  /**
   * @param record the record
   * @param action the new access level
   */
  void onAccessLevelChanged(T record, IAccessLevelListener.Action action);
}
