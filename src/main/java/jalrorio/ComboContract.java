package jalrorio;

/**
 * The contract that a combo's legs make up, as a contract request names it: its symbol and
 * exchange.
 */
public class ComboContract {

  private final String symbol;
  private final String exchange;

  public ComboContract(String symbol, String exchange) {
    this.symbol = symbol;
    this.exchange = exchange;
  }

  public String getSymbol() {
    return symbol;
  }

  public String getExchange() {
    return exchange;
  }
}
