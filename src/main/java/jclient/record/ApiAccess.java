package jclient.record;

/**
 * Whether API clients may receive a kind of market data.
 */
public enum ApiAccess {
  /** Not known yet. */
  UNKNOWN,
  /** Allowed. */
  ALLOWED,
  /** Needs a market data subscription. */
  REQUIRES_SUBSCRIPTION,
  /** Shown in the client but not given to API clients. */
  DISALLOWED_API_ONLY;

  /**
   * @return true if the access is known to be allowed
   */
  public static boolean isConfirmed(ApiAccess access) {
    return access == ALLOWED;
  }

  /**
   * @return true if API clients may not have the data
   */
  public static boolean isRestricted(ApiAccess access) {
    return access == REQUIRES_SUBSCRIPTION || access == DISALLOWED_API_ONLY;
  }
}
