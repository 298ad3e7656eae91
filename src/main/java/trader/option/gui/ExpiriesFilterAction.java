package trader.option.gui;

import jalrorio.Constants;

/** Filters the chain by the expiries picked. */
public class ExpiriesFilterAction extends FilterAction
{
	public ExpiriesFilterAction(OptionChainFilterPanel panel)
	{
		super(panel, Constants.EXPIRY);
	}
}
