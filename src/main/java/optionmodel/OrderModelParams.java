package optionmodel;

/**
 * The pricing settings of an order: the name of the pricing model its model price comes from,
 * and the inputs of its last evaluation.
 */
public class OrderModelParams {

  private String pricingModel = OptionModels.DELTA_NEUTRAL;
  private ModelParams modelParams;

  public String getPricingModel() {
    return pricingModel;
  }

  public void setPricingModel(String pricingModel) {
    this.pricingModel = pricingModel;
  }

  public ModelParams getModelParams() {
    return modelParams;
  }

  public void setModelParams(ModelParams modelParams) {
    this.modelParams = modelParams;
  }
}
