/*
 * Handles the outcome of a derivative cache request for a combo data center. On success it counts
 * the response and stores the cache while holding the center's cache lock, then logs and applies
 * the cache's contracts. On failure it counts the response, logs the conid, lets the center handle
 * the failure and clears the client's leg registry.
 */
package jalrorio;

import static jalrorio.ComboDataCenter.applyContracts;
import static jalrorio.ComboDataCenter.countResponse;
import static jalrorio.ComboDataCenter.getCacheLock;
import static jalrorio.ComboDataCenter.getClient;
import static jalrorio.ComboDataCenter.getComboDescription;
import static jalrorio.ComboDataCenter.getConid;
import static jalrorio.ComboDataCenter.setDerivativeCache;

import java.util.Collection;

import feature.derivatives.DerivativeCache;
import feature.derivatives.DerivativeCacheCallback;
import jutils.Log;

/**
 * Secdef cache callback handler.
 * 
 */
class DerivativeCacheListener implements DerivativeCacheCallback {
  final ComboDataCenter combo;

  DerivativeCacheListener(ComboDataCenter comboCenter) {
    this.combo = comboCenter;
  }

  @Override
  public void onReceived(DerivativeCache cache) {
    synchronized (getCacheLock(combo)) {
      countResponse(combo);
      // set available cache
      setDerivativeCache(combo, cache);
    }
    // Logging and applying the contracts happen after the cache lock is released.
    Collection underlyingLegContracts = cache.getContracts();
    Log.info(
        "Received DerivativeCache for " + getComboDescription(combo) + ", there are " + underlyingLegContracts.size()
            + " partial contracts.");
    // replace according contracts
    applyContracts(combo, underlyingLegContracts, true);
  }

  @Override
  public void onFailed(String error) {
    countResponse(combo);
    Log.error("getOrRequestDerivativeCache failed for conid " + getConid(combo) + ", " + error);
    combo.handleCacheFailure();
    getClient(combo).getComboService().getLegRegistry().clear();
  }
}
