package trader.option.gui;

import jalrorio.Constants;

/** Filters the chain by the exchanges picked. */
public class ExchangeFilterAction extends FilterAction
{
	public ExchangeFilterAction(OptionChainFilterPanel panel)
	{
		super(panel, Constants.EXCHANGE);
	}
}
