package jalrorio;

/**
 * Told how a price request of the combo center ended.
 */
interface PriceRequestListener {
  void onFailure(PriceUpdate priceType);

  void onComplete();
}
