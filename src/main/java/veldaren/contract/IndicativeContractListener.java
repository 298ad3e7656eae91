/*
 * Reacts to indicative contract resolution: success schedules an IndicativeDataTask through
 * DataUtil.invokeLater, which asks the owning DataRequester for indicative data with the stored
 * callback; failure only logs the status message, and not-required does nothing. The resolved
 * contract is not passed on.
 */
package veldaren.contract;

import jclient.Instrument2;

import cybezo.IndicativeContractCallback;

import jutils.DataUtil;

class IndicativeContractListener implements IndicativeContractCallback {
  @Override
  public void onIndicativeContractResolved(final Instrument2 indicativeContract) {
    DataUtil.invokeLater(new IndicativeDataTask(this));
  }

  @Override
  public void onIndicativeContractFailed(final String statusMsg) {
    DataUtil.logError("Failed to resolve indicative contract: " + statusMsg);
  }

  @Override
  public void onIndicativeContractNotRequired() {
  }

  IndicativeContractListener(final DataRequester owner, final DataRequestCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  final DataRequester owner;
  final DataRequestCallback callback;
}
