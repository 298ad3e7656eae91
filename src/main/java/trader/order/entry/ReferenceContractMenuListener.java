/*
 * Opens the contract menu in its reference-contract flavour for the text typed in the owning
 * symbol field. The choice made in the menu goes to that field's contract listener.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ContractMenu;
import jclient.selectmenu.ContractMenuFlavour;

/**
 * Action listener for the reference contract menu
 */
class ReferenceContractMenuListener implements ActionListener
{

	final SymbolSearchField owner;

	final PeggedOrderPanel listener;

	ReferenceContractMenuListener(SymbolSearchField owner, PeggedOrderPanel listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		{
			final boolean hasToken = SymbolSearchField.isTextMatching(owner);
			// The menu opens only when SymbolSearchField.isTextMatching is true for the field or
			// OrderEntryBase.getNames() is non-null. Otherwise the click is ignored.
			if (OrderEntryBase.getNames() != null || (hasToken))
			{
				ContractMenu.show(owner.getText(),
						SymbolSearchField.getContractListener(owner), owner,
						ContractMenuFlavour.REFERENCE_CONTRACT);
			}
		}
	}

} // ReferenceContractMenuListener
