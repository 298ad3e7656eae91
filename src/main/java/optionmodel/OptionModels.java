package optionmodel;

import jclient.DeltaInfo;
import jclient.OpenOrder;

/**
 * Works out the model price of an order. The delta-neutral model prices an option order with its
 * hedge: the option's price less delta times the underlying's price (per unit of the order's
 * ratio); an instrument without delta info is priced at the order's own price.
 */
public class OptionModels {

  public static final String DELTA_NEUTRAL = "DeltaNeutral";

  public ModelResult evaluate(OpenOrder order, String pricingModel) {
    String model = pricingModel == null ? DELTA_NEUTRAL : pricingModel;
    DeltaInfo info = order.getInstrument() == null ? null : order.getInstrument().getDeltaInfo();
    double price = order.getLimitPrice();
    if (info == null) {
      return new ModelResult(price, new ModelParams(model, 0, 0));
    }
    double hedged = price - info.getDelta() * info.getUnderPrice() / Math.max(1, order.getRatio());
    return new ModelResult(hedged, new ModelParams(model, info.getDelta(), info.getUnderPrice()));
  }
}
