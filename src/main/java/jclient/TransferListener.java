package jclient;

import jalrotor.def.AccountSpec;
import jfix.TransferResult;

/**
 * Told of the result of a position transfer request for an account.
 */
public interface TransferListener
{
	void onTransfer(int reqId, AccountSpec accountSpec, TransferResult transfer);
}
