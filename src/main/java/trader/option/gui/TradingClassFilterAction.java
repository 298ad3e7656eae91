package trader.option.gui;

import jalrorio.Constants;

/** Filters the chain by the trading classes picked. */
public class TradingClassFilterAction extends FilterAction
{
	public TradingClassFilterAction(OptionChainFilterPanel panel)
	{
		super(panel, Constants.TRADING_CLASS);
	}
}
