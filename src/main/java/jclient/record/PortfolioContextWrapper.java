package jclient.record;

/**
 * A portfolio context that wraps another one under its own name.
 */
public class PortfolioContextWrapper extends PortfolioContext {

  private final PortfolioContext inner;

  public PortfolioContextWrapper(String name, PortfolioContext inner) {
    super(name);
    this.inner = inner;
  }

  /**
   * @return the wrapped context
   */
  public PortfolioContext inner() {
    return inner;
  }
}
