package jalrotor;

import java.util.function.Function;

import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;

import trader.common.data.DataListener;

/**
 * The portfolios of the session's accounts by type: their listeners hear of the contracts whose
 * positions change, and their cash rows can be checked against a filter.
 */
public class PortfolioRegistry
{
	/** The listener hears of the contract of each position of the portfolio that changes. */
	public void addListener( PortfolioType type, DataListener listener)
	{
		ChangeListener adapter = event -> {
			if (event instanceof PortfolioChangeEvent && ((PortfolioChangeEvent) event).getPosition() != null)
			{
				listener.instrumentUpdated( ((PortfolioChangeEvent) event).getPosition().getInstrument());
			}
		};
		type.portfolio().addPortfolioListener( adapter);
	}

	/** Whether a cash row of any portfolio passes the filter. */
	public boolean matches( Function<MarketValueRow, Boolean> filter)
	{
		for (PortfolioType type : PortfolioType.values())
		{
			for (PortfolioCashPosition row : type.currencyPositionMap().values())
			{
				if (Boolean.TRUE.equals( filter.apply( row)))
				{
					return true;
				}
			}
		}
		return false;
	}
}
