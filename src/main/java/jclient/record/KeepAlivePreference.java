package jclient.record;

/**
 * How a reader of market data treats records that are only kept alive: NONE does not look at
 * kept-alive data at all, AS_IS reads the record as it stands, CACHE_IS_OK also accepts a
 * cached value.
 */
public enum KeepAlivePreference {
  NONE,
  AS_IS,
  CACHE_IS_OK;

  /**
   * The preference for a subscriber: CACHE_IS_OK where it is a {@link KeepAliveListener} that
   * allows keep-alive, else AS_IS.
   *
   * @param subscriber the listener, row or task that reads the data
   * @return the preference to read with
   */
  public static KeepAlivePreference resolve(Object subscriber) {
    if (subscriber instanceof KeepAliveListener && ((KeepAliveListener) subscriber).keepAliveAllowed()) {
      return CACHE_IS_OK;
    }
    return AS_IS;
  }
}
