package veldaren.contract;

/**
 * How much of a contract a combo shows.
 */
public final class ExchangeCurrencyDecoratorProvider {

  /** The full description, or the short one without the listing exchange. */
  public enum ComboDisplayType {
    LONG,
    SHORT
  }

  private ExchangeCurrencyDecoratorProvider() {
  }
}
