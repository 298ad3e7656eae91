package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ContractValidator;

/**
 * Callbacks for one contract and fundamentals type. Failed and cleared calls carry a message
 * instead of data.
 */
public interface FundamentalsListener {
  void onSectionLoaded(ContractValidator contract, FundamentalsType type,
      FundamentalsData data);

  void onSectionRemoved(ContractValidator contract, FundamentalsType type,
      FundamentalsData data);

  void onSectionFailed(ContractValidator contract, FundamentalsType type, String msg);

  void onSectionCleared(ContractValidator contract, FundamentalsType type, String msg);
}
