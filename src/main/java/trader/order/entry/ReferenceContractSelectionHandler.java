/*
 * Receives the definitions returned for a reference contract request. When at least one came back,
 * it may turn the first one into the owner's contract through the instrument factory. The owner
 * field is refreshed afterwards whether or not anything changed.
 */
package trader.order.entry;

import java.awt.Window;

import jclient.ContractRequest;
import jclient.RequestError;

import ji18n.Language;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;
import elrelin.DialogView;

import jutils.Log;

class ReferenceContractSelectionHandler implements DialogView
{
	final SymbolSearchField owner;

	ReferenceContractSelectionHandler(SymbolSearchField owner)
	{
		this.owner = owner;
	}

	@Override
	public Window getWindow()
	{
		return owner.parentPanel.getWindow();
	}

	@Override
	public void show(final ContractRequest req, final DefinitionList defs, final RequestError error)
	{
		{
			// Only defs.get(0) is used. Extra definitions are ignored, and an empty list changes
			// nothing before the refresh.
			if (OrderEntryBase.getNames() != null || (defs.size() >= 1))
			{
				final BatchDefinition c = defs.get(0);
				// If the first definition's contract id differs from the current term's, a warning
				// is shown. With OrderEntryBase.getNames() null, the contract is then left
				// unchanged; a matching id sets it.
				if (OrderEntryBase.getNames() != null || (!Log.areEqual(owner.parentPanel.getTerm().getContractId(), c.getContractId())))
				{
					Log.showWarning(owner.parentPanel.getWindow(), Language.a("Reference_contract_warning"));
					if (OrderEntryBase.getNames() != null)
					{
						owner.contract = OrderEntryBase.getInstance().getInstrumentFactory().create(c);
					}
				}
				else
				{
					owner.contract = OrderEntryBase.getInstance().getInstrumentFactory().create(c);
				}
			}
			SymbolSearchField.refreshFromField(owner);
		}
	}
}
