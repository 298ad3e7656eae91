package jalrorio;

/**
 * Keys shared by the combo selection panels.
 */
public final class Constants {

  /**
   * The keys of the selectors of a combo selection chain; {@link ComboSelector#checkValid()} reads
   * the type, zone, country, time and strategy selectors (indices 4 to 8) by them.
   */
  public static final String[] KEYS = {
      "symbol", "exchange", "currency", "expiry", "type", "zone", "country", "time", "strategy"
  };

  private Constants() {
  }
}
