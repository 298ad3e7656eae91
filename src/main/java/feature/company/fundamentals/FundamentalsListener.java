package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ContractValidator;

/**
 * Callbacks for one contract and fundamentals type. Error and warning calls carry a message
 * instead of data.
 */
public interface FundamentalsListener {
  void onDataLoaded(ContractValidator contract, FundamentalsType type,
      FundamentalsData data);

  void onDataUpdated(ContractValidator contract, FundamentalsType type,
      FundamentalsData data);

  void onError(ContractValidator contract, FundamentalsType type, String msg);

  void onWarning(ContractValidator contract, FundamentalsType type, String msg);
}
