package veldaren.wintab;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

/**
 * A tab content that works on one contract for one account: it tells which contract it shows and
 * hears when the tab's contract changes.
 */
public interface ContractSource {

	Instrument2 getContract();

	boolean isCurrentContract(Instrument2 contract);

	void onContractChanged(Instrument2 newContract);

	AccountSpec getAccountSpec();
}
