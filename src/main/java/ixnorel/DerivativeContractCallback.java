package ixnorel;

import feature.derivatives.DerivativeCache;
import feature.derivatives.DerivativeCacheCallback;

import jclient.Instrument2;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Answers a derivative contract request: each derivative on the request's exchange (every one when
 * it names none) goes to the output under the request's id, a failure goes to the session as a
 * notice. Either way the request to the derivative service ends.
 */
class DerivativeContractCallback
  implements DerivativeCacheCallback
{
  private final DerivativeContractRequest request;
  private final AccountSearchListener[] listener;
  
  DerivativeContractCallback(DerivativeContractRequest request, AccountSearchListener[] listener)
  {
    this.request = request;
    this.listener = listener;
  }
  
  @Override
  public void onReceived(DerivativeCache cache)
  {
    String exchange = DerivativeContractRequest.getExchange(request);
    for (Instrument2 contract : cache.getContracts()) {
      if (Log.isEmpty(exchange) || exchange.equalsIgnoreCase(contract.getExchange())) {
        request.getOutput().sendContract(request.getLimit(), contract);
      }
    }
    end();
  }
  
  @Override
  public void onFailed(String error)
  {
    request.session.sendNotice(request.getLimit(), error);
    end();
  }
  
  private void end()
  {
    if (listener[0] != null) {
      listener[0].destroy();
    }
  }
}
