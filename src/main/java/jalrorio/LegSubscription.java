package jalrorio;

import java.util.Objects;

import jfix.SecurityType;

/**
 * The request to follow one leg of a combo: the leg's contract, its index in the combo and the
 * symbol whose subscription it replaces (null when none).
 */
public final class LegSubscription {

  private final String symbol;
  private final SecurityType secType;
  private final String exchange;
  private final int index;
  private final String disconnectSymbol;

  public LegSubscription(String symbol, SecurityType secType, String exchange, int index, String disconnectSymbol) {
    this.symbol = symbol;
    this.secType = secType;
    this.exchange = exchange;
    this.index = index;
    this.disconnectSymbol = disconnectSymbol;
  }

  public int getIndex() {
    return index;
  }

  public String getDisconnectSymbol() {
    return disconnectSymbol;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LegSubscription)) {
      return false;
    }
    LegSubscription other = (LegSubscription) o;
    return index == other.index && Objects.equals(symbol, other.symbol) && secType == other.secType
        && Objects.equals(exchange, other.exchange);
  }

  @Override
  public int hashCode() {
    return Objects.hash(symbol, secType, exchange, index);
  }

  @Override
  public String toString() {
    return symbol + " " + secType + " " + exchange + " #" + index;
  }
}
