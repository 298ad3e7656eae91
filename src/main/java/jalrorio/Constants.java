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

  /** The keys of an option filter's values, as AbstractOptionData.getValuesFor takes them. */
  public static final String STRIKE = "strike";
  public static final String EXPIRY = "expiry";
  public static final String EXCHANGE = "exchange";
  public static final String MULTIPLIER = "multiplier";
  public static final String TRADING_CLASS = "tradingClass";
}
