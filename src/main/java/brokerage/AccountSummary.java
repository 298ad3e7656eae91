package brokerage;

import jclient.ClientApp;

import jutils.Log;

/**
 * The account values a portfolio is measured against: its net liquidation and gross position
 * value in the base currency. Amounts in other currencies are converted with the account's
 * exchange rates; Double.MAX_VALUE marks a value or rate that is not known.
 */
public class AccountSummary
{
    private volatile String baseCurrency;
    private volatile double netLiquidation = Double.MAX_VALUE;
    private volatile double grossValue = Double.MAX_VALUE;

    public String getBaseCurrency()
    {
        return baseCurrency;
    }

    public void setBaseCurrency( String baseCurrency)
    {
        this.baseCurrency = baseCurrency;
    }

    public double getNetLiquidation()
    {
        return netLiquidation;
    }

    public void setNetLiquidation( double netLiquidation)
    {
        this.netLiquidation = netLiquidation;
    }

    /** The gross position value: the sum of the absolute values of the positions. */
    public double getGrossValue()
    {
        return grossValue;
    }

    public void setGrossValue( double grossValue)
    {
        this.grossValue = grossValue;
    }

    /** The amount in the currency, in the base currency. */
    public double toBase( double value, String currency)
    {
        double rate = rateOf( currency);
        return Log.isValid( value) && Log.isValid( rate) ? value * rate : Double.MAX_VALUE;
    }

    /** The amount in the base currency, in the currency. */
    public double fromBase( double value, String currency)
    {
        double rate = rateOf( currency);
        return Log.isValid( value) && Log.isValid( rate) && rate != 0 ? value / rate : Double.MAX_VALUE;
    }

    private double rateOf( String currency)
    {
        if (currency == null)
        {
            return Double.MAX_VALUE;
        }
        if (currency.equals( baseCurrency))
        {
            return 1;
        }
        return ClientApp.isInitialized() ? ClientApp.getInstance().getCurrencyRates().getRate( currency) : Double.MAX_VALUE;
    }

    /** Writes the account's base currency and values, for the diagnostics. */
    public void dump( twslaunch.jutils.MessageWriter writer)
    {
        writer.writeLine( "Account summary: base currency " + baseCurrency + ", net liquidation " + netLiquidation + ", gross value " + grossValue);
    }
}
