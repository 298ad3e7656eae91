package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ContractValidator;

import rallero.paced.ClientCallback;

/**
 * Hands the result of one fetch to its listener: the first result as loaded, later ones for the
 * same request as updates, a failure as an error.
 */
class FetchTask implements ClientCallback<FundamentalsData> {
  private final ContractValidator contract;
  private final FundamentalsType type;
  private final FundamentalsListener listener;
  private boolean loaded;

  FetchTask(ContractValidator contract, FundamentalsType type, FundamentalsListener listener) {
    this.contract = contract;
    this.type = type;
    this.listener = listener;
  }

  @Override
  public void onResponse(FundamentalsData response) {
    if (loaded) {
      listener.onDataUpdated(contract, type, response);
    } else {
      loaded = true;
      listener.onDataLoaded(contract, type, response);
    }
  }

  @Override
  public void onError(String error) {
    listener.onError(contract, type, error);
  }
}
