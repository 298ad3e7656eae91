package trader.option.gui;

import jalrorio.Constants;

/** Filters the chain by the strikes picked. */
public class StrikesFilterAction extends FilterAction
{
	public StrikesFilterAction(OptionChainFilterPanel panel)
	{
		super(panel, Constants.STRIKE);
	}
}
