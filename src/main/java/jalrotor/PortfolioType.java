package jalrotor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import brokerage.Portfolio;
import brokerage.PortfolioView;

import jclient.ClientApp;

/**
 * The portfolios an account shows: the positions held at IB, the positions held away and
 * reported to IB, and the pending positions of transfers. Each has its cash positions by currency.
 */
public enum PortfolioType
{
	IB,
	AWAY,
	PENDING,
	/** The kinds the risk analysis tells portfolios apart by: an account's real one, or one built by the user. */
	REAL,
	HYPOTHETICAL;

	private final Map<String, PortfolioCashPosition> currencyPositions = new ConcurrentHashMap<String, PortfolioCashPosition>();
	private volatile boolean showZeroPositions;
	private PortfolioView portfolio;

	/** The positions of this portfolio, made on first use. */
	public synchronized PortfolioView portfolio()
	{
		if (portfolio == null)
		{
			portfolio = new Portfolio( this, null);
		}
		return portfolio;
	}

	/** The cash positions of this portfolio by currency. */
	public Map<String, PortfolioCashPosition> currencyPositionMap()
	{
		return currencyPositions;
	}

	/**
	 * Merges an update into the cash position of its currency, the first update of a currency
	 * standing for it. An ExchangeRate update of the IB portfolio sets the rate of its currency.
	 */
	public PortfolioCashPosition update( PortfolioCashPosition update)
	{
		String currency = update.getCurrency();
		if (currency == null)
		{
			return update;
		}
		if (this == IB && CurrencyRates.EXCHANGE_RATE_KEY.equalsIgnoreCase( update.category()) && ClientApp.getInstance() != null)
		{
			ClientApp.getInstance().getCurrencyRates().setRate( currency, update.getPrice());
		}
		PortfolioCashPosition position = currencyPositions.putIfAbsent( currency, update);
		if (position == null)
		{
			portfolio().fireCashChanged();
			return update;
		}
		position.merge( update);
		portfolio().fireCashChanged();
		return position;
	}

	public boolean showZeroPositions()
	{
		return showZeroPositions;
	}

	public void showZeroPositions( boolean show)
	{
		showZeroPositions = show;
	}
}
