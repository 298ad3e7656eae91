/*
 * Forwards price request outcomes to a combo data center: a failure shows a status bar message
 * through the center's client, and completion resumes the center.
 */
package jalrorio;

import static jalrorio.ComboDataCenter.getClient;

/**
 * Listener forwarding price events to the {@link ComboDataCenter}.
 */
class CenterEventListener implements PriceRequestListener {
  final ComboDataCenter combo;

  CenterEventListener(ComboDataCenter comboCenter) {
    this.combo = comboCenter;
  }

  @Override
  public void onFailure(PriceUpdate priceType) {
    getClient(combo).getStatusBar().showMessage("CDCenter_Inf_4");
  }

  @Override
  public void onComplete() {
    combo.resume();
  }
}
