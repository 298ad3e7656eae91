package brokerage;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.Function;

/**
 * Turns the currency codes of a loaded portfolio's cash into currencies.
 */
class CurrencyKeyAdapter implements Function<String, Currency>
{
    final PortfolioManager owner;

    CurrencyKeyAdapter( PortfolioManager owner)
    {
        this.owner = owner;
    }

    @Override
    public Currency invoke( String code)
    {
        return new Currency( code);
    }
}
