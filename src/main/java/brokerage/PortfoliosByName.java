package brokerage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The portfolios of the accounts, by the account's name: their names are taken, and a portfolio
 * is found by its name.
 */
public class PortfoliosByName
{
    private final Map<String, PortfolioView> portfolios = new ConcurrentHashMap<String, PortfolioView>();

    public void add( PortfolioView portfolio)
    {
        portfolios.put( portfolio.getName(), portfolio);
    }

    public boolean containsName( String name)
    {
        return name != null && portfolios.containsKey( name);
    }

    /** The account's portfolio of the name, or null. */
    public PortfolioView findPortfolio( String name)
    {
        return name == null ? null : portfolios.get( name);
    }
}
