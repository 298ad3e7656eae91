package jalrorio;

import jclient.Instrument;
import jclient.Instrument2;

import jfix.ConidExchangePair;

/**
 * The contract and exchange of a combo together with its combo key, so that two combos on the
 * same exchange are told apart by their legs.
 */
public class ConidExchangeComboKey extends ConidExchangePair {
  private static final long serialVersionUID = 1L;

  private final String comboKey;

  public ConidExchangeComboKey(Instrument2 instrument) {
    super(instrument);
    final Flags legs = instrument.getLegs();
    comboKey = legs == null ? "" : legs.getKey().getKeyString();
  }

  /** A key of an instrument that is no client instrument names no contract. */
  public ConidExchangeComboKey(Instrument instrument) {
    this(instrument instanceof Instrument2 ? (Instrument2) instrument : Instrument2.NONE);
  }

  /**
   * The key of a combo that older settings described field by field: the contract and exchange,
   * and the legs for the combo key; the contract's description is not part of the key.
   */
  public ConidExchangeComboKey(int conid, String exchange, String secType, String under, String expiry, double strike,
      String right, String multiplier, String currency, String tradingClass, String localSymbol, Flags legs) {
    super(conid, exchange);
    comboKey = legs == null ? "" : legs.getKey().getKeyString();
  }

  /**
   * The key of a combo execution's route: the contract and exchange, and the combo key's text; the
   * currency, routing and legs that describe the route are not part of the key.
   */
  public ConidExchangeComboKey(int conid, String exchange, String comboKey, String currency, String routing, boolean synthetic,
      int[] legIds, int[] legRatios, char[] legActions, double priceRatio, String tradingClass, String localSymbol) {
    super(conid, exchange);
    this.comboKey = comboKey == null ? "" : comboKey;
  }

  public String getComboKey() {
    return comboKey;
  }

  @Override
  public String getKey() {
    return super.getKey() + "|" + comboKey;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ConidExchangeComboKey && super.equals(obj) && comboKey.equals(((ConidExchangeComboKey) obj).comboKey);
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + comboKey.hashCode();
  }
}
