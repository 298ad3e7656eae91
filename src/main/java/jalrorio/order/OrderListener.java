package jalrorio.order;

import jalrorio.DeltaOrderModel;

/**
 * Told when a delta order model changes (its account, allocation, pricing model or hedge size).
 */
public interface OrderListener {

  void orderChanged(DeltaOrderModel model);
}
