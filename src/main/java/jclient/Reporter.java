package jclient;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Takes the errors of a pricing job, filed under the contract they concern.
 */
public interface Reporter
{
	void reportError(ContractID contract, String message);
}
