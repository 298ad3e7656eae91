package optionmodel;

/**
 * The inputs an order's model price was worked out with: the pricing model's name, the option's
 * delta and the underlying's price.
 */
public class ModelParams {

  private final String pricingModel;
  private final double delta;
  private final double underPrice;

  public ModelParams(String pricingModel, double delta, double underPrice) {
    this.pricingModel = pricingModel;
    this.delta = delta;
    this.underPrice = underPrice;
  }

  public String getPricingModel() {
    return pricingModel;
  }

  public double getDelta() {
    return delta;
  }

  public double getUnderPrice() {
    return underPrice;
  }
}
