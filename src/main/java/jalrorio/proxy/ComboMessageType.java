package jalrorio.proxy;

/**
 * The kinds of combo requests.
 */
public enum ComboMessageType {
  /** A delta neutral combo: the combo and the hedge that offsets its position. */
  DELTA_NEUTRAL
}
