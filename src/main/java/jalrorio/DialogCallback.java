package jalrorio;

import jclient.Instrument2;

/**
 * What a combo dialog tells its owner and asks it about its state.
 */
interface DialogCallback {
  void showWarning(boolean restriction, boolean deltaForWholeComboNeeded);

  boolean isActive();

  void onCancel();

  void onInstrument(Instrument2 instrument);

  void reset();

  boolean isBusy();

  void setInitializing(boolean initializing);

  void setCalculating(boolean calculating);

  boolean isReady();

  boolean canProceed();

  void onSymbolChange(String orderId, String previousSymbol, String currentSymbol);
}
