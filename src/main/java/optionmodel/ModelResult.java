package optionmodel;

/**
 * The model price of an order and the inputs it was worked out with.
 */
public class ModelResult {

  private final double price;
  private final ModelParams modelParams;

  public ModelResult(double price, ModelParams modelParams) {
    this.price = price;
    this.modelParams = modelParams;
  }

  public double getPrice() {
    return price;
  }

  public ModelParams getModelParams() {
    return modelParams;
  }
}
