package trader.option.gui;

import jalrorio.Constants;

/** Filters the chain by the multipliers picked. */
public class MultiplierFilterAction extends FilterAction
{
	public MultiplierFilterAction(OptionChainFilterPanel panel)
	{
		super(panel, Constants.MULTIPLIER);
	}
}
