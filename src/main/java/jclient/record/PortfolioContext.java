package jclient.record;

/**
 * The portfolio context market data is requested in; FREE is data not bound to a portfolio.
 */
public class PortfolioContext {

  public static final PortfolioContext FREE = new PortfolioContext("free");

  private final String name;

  public PortfolioContext(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
