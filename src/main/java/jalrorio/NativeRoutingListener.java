package jalrorio;

/**
 * Told once whether a combo can be routed natively (ComboExchangeRouter): the answer, or why it
 * cannot be checked.
 */
interface NativeRoutingListener {

  void onResult(boolean supported);

  void onError(AllowGuaranteedGetter.SupportComboNativelyError error);
}
