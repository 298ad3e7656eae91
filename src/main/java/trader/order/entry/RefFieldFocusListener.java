package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener of the reference contract field of the pegged order panel: text typed but not
 * turned into a contract is dropped when the field loses the focus, so the field shows the
 * contract the panel holds.
 */
class RefFieldFocusListener extends FocusAdapter
{
	final SymbolSearchField owner;

	final PeggedOrderPanel panel;

	RefFieldFocusListener(SymbolSearchField owner, PeggedOrderPanel panel)
	{
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		if (SymbolSearchField.isTextMatching(owner))
		{
			SymbolSearchField.refreshFromField(owner);
		}
	}
}
