package jclient;

import jfix.LedgerSet;

/**
 * Follows the loading of account ledgers: the progress (ledgers and accounts loaded so far), then
 * the ledger values by currency symbol.
 */
public interface LedgerListener
{
	void a(int ledgersLoaded, int accountsLoaded);

	void a(LedgerSet registry);
}
