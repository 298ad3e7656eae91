package jalrorio;

import jclient.Instrument2;

/**
 * Loads the definition of a combo contract from its legs before it is traded; other contracts
 * need no loading.
 */
public final class ComboLoader {

  private ComboLoader() {
  }

  /**
   * @param legs the combo's legs; null for the contract's own
   */
  public static void load(Instrument2 contract, Flags legs, ComboSecdefCallback callback) {
    if (!Instrument2.isCombo(contract)) {
      return;
    }
    Flags combo = legs == null ? contract.getLegs() : legs;
    if (combo == null) {
      callback.onFailed();
      return;
    }
    combo.update(true, false, callback);
  }
}
