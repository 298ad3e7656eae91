package jclient;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Hears the outcome of a one-off calculation for a row: the row's record once the row took the
 * new values, or the error, filed under the contract.
 */
public interface RowUpdateListener
{
	void onUpdate(Object record);

	void onError(ContractID contract, String error);
}
