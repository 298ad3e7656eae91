package jalrorio;

/**
 * The stock hedge that comes with a delta neutral combo: the stock price it was computed at and
 * the shares per combo unit.
 */
public class ComboHedge {

  private final double price;
  private final double ratio;

  public ComboHedge(double price, double ratio) {
    this.price = price;
    this.ratio = ratio;
  }

  public double getPrice() {
    return price;
  }

  public double getRatio() {
    return ratio;
  }
}
