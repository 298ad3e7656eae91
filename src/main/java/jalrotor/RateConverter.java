/*
 * Converts amounts by a currency rate taken from ClientApp, trying the cross rate first and the
 * plain rate second, with Double.MAX_VALUE as the no-rate result. Conversion happens only when the
 * amount is set, the currency is non-empty and conversion is enabled; otherwise the amount is
 * returned unchanged.
 */
package jalrotor;

import jclient.ClientApp;
import jutils.Log;

final class RateConverter implements AmountConverter
{
    // Double.MAX_VALUE marks a missing rate
    private double lookupRate(final String currency)
    {
        double rate = ClientApp.getInstance().getCurrencyRates().getCrossRate(currency);

        // Only a missing cross rate triggers the plain-rate lookup; any other cross rate, zero
        // included, is used as it is.
        if (rate == Double.MAX_VALUE)
        {
            rate = ClientApp.getInstance().getCurrencyRates().getRate(currency);
        }

        return rate;
    }

    @Override
    public double multiply(final double amount, final String currency)
    {
        if (!Log.isUnset(amount) && !Log.isEmpty(currency) && ClientApp.isConversionEnabled())
        {
            double rate = lookupRate(currency);

            if (rate == Double.MAX_VALUE)
            {
                return Double.MAX_VALUE;
            }

            // For amount 100 and rate 1.25 the result is 125.0.
            return amount * rate;
        }
        else
        {
            return amount;
        }
    }

    @Override
    public double divide(final double amount, final String currency)
    {
        if (!Log.isUnset(amount) && !Log.isEmpty(currency) && ClientApp.isConversionEnabled())
        {
            double rate = lookupRate(currency);

            if (rate == Double.MAX_VALUE)
            {
                return rate;
            }
            else
            {
                // A zero rate is turned into the no-rate marker and returned below, so the
                // division never runs with a zero divisor.
                if ( rate == 0.0 )
                {
                    rate = Double.MAX_VALUE;
                }
                else
                {
                    // For amount 100 and rate 1.25 the result is 80.0.
                    return amount / rate;
                }
            }

            return rate;
        }
        else
        {
            return amount;
        }
    }

    @Override
    public boolean hasRate(final String currency)
    {
        if (!Log.isEmpty(currency) && ClientApp.isConversionEnabled())
        {
            // This checks the same cross rate and plain rate that lookupRate tries.
            return lookupRate(currency) != Double.MAX_VALUE;
        }
        else
        {
            return false;
        }
    }
}
