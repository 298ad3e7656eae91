package jalrorio;

import jutils.Log;

/**
 * Fallback handler that logs a wrong price type.
 * 
 */
final class WrongPriceTypeHandler implements PriceRequestListener {

  @Override
  public void onFailure(PriceUpdate priceType) {
    Log.warn("wrong price type for [" + priceType + "]");
  }

  /**
   * Completion needs no action; only failures are logged.
   */
  @Override
  public void onComplete() {
    // no op
  }
}
