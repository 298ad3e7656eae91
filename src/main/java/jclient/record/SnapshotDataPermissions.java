package jclient.record;

/**
 * The market data a snapshot may show, as the server's availability code names it; IRRELEVANT
 * where the code says nothing about permissions.
 */
public enum SnapshotDataPermissions {
  IRRELEVANT,
  REALTIME,
  DELAYED,
  NOT_PERMITTED;

  /**
   * @param availability the availability code
   * @return the permissions it names, IRRELEVANT for an empty or unknown code
   */
  public static SnapshotDataPermissions resolve(String availability) {
    if (availability == null || availability.trim().isEmpty()) {
      return IRRELEVANT;
    }
    try {
      return valueOf(availability.trim().toUpperCase());
    } catch (IllegalArgumentException e) {
      return IRRELEVANT;
    }
  }
}
