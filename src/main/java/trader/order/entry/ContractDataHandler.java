/*
 * Receives a loaded contract, stores it on the owning SymbolSearchField and then has that field
 * refresh, so the refresh sees the new contract.
 */
package trader.order.entry;

import jclient.Instrument2;

import trader.common.data.ContractDataListener;

// Contract data handler
class ContractDataHandler implements ContractDataListener
{
	final SymbolSearchField owner;

	ContractDataHandler(SymbolSearchField owner)
	{
		this.owner = owner;
	}

	@Override
	public void contractLoaded(Instrument2 inst)
	{
		owner.contract = inst;
		SymbolSearchField.refreshFromField(owner);
	}
} // ContractDataHandler
