package jclient.record;

/**
 * Listener of the access level of market data: what a subscriber may currently see of a record.
 */
public interface IAccessLevelListener {

  /**
   * The access level a record changed to.
   */
  enum Action {
    /** Real-time data. */
    REALTIME,
    /** Delayed data. */
    DELAYED,
    /** The last values, frozen at the close. */
    FROZEN,
    /** No data. */
    NO_DATA
  }
}
