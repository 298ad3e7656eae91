package brokerage;

import feature.evrule.EconomicValueContext;

import jfix.SecurityType;

import jmarketrules.MarketRules;

/**
 * What the PnL of a position is computed with, taken from its contract: the security type, the
 * currency the PnL is in, the multiplier of one unit, the exchange and the price unit, and whether
 * the prices are live.
 */
public class PnLInputs
{
    private SecurityType secType;
    private String pnlCurrency;
    private double multiplier = 1;
    private String exchange;
    private double priceUnit = Double.MAX_VALUE;
    private boolean live = true;
    private double closePrice = Double.MAX_VALUE;
    private boolean zeroPriceAllowed;
    /** The combo the contract is valued in under an economic value rule; null when it is not. */
    private EconomicValueContext evalContext;
    /** The rules the economic value is priced with; null for the security type's defaults. */
    private MarketRules valuationData;
    /** The contract the position holds, and the account it is held in. */
    private jclient.Instrument2 instrument;
    private String account;
    /** Whether the commissions count in the cost of the trades. */
    private boolean costBasis;

    public SecurityType getSecType()
    {
        return secType;
    }

    public void setSecType( SecurityType secType)
    {
        this.secType = secType;
    }

    public String getPnlCurrency()
    {
        return pnlCurrency;
    }

    public void setCurrency( String currency)
    {
        this.pnlCurrency = currency;
    }

    public double getMultiplier()
    {
        return multiplier;
    }

    public double multiplier()
    {
        return multiplier;
    }

    public void setMultiplier( double multiplier)
    {
        this.multiplier = multiplier;
    }

    /** The factor that turns a position times a price into money: the multiplier of one unit. */
    public double priceFactor()
    {
        return multiplier;
    }

    /** The contract's last close price; Double.MAX_VALUE while it is not known. */
    public double closePrice()
    {
        return closePrice;
    }

    public void setClosePrice( double closePrice)
    {
        this.closePrice = closePrice;
    }

    /** The value the opening position is measured against: the close price. */
    public double referenceValue()
    {
        return closePrice;
    }

    /** Whether a zero price is a real price of the contract rather than a missing one. */
    public boolean allowsZeroPrice()
    {
        return zeroPriceAllowed;
    }

    public void setZeroPriceAllowed( boolean zeroPriceAllowed)
    {
        this.zeroPriceAllowed = zeroPriceAllowed;
    }

    public String getExchange()
    {
        return exchange;
    }

    public void setExchange( String exchange)
    {
        this.exchange = exchange;
    }

    public double getPriceUnit()
    {
        return priceUnit;
    }

    public void setPriceUnit( double priceUnit)
    {
        this.priceUnit = priceUnit;
    }

    public boolean isLive()
    {
        return live;
    }

    public void setLive( boolean live)
    {
        this.live = live;
    }

    public EconomicValueContext getEvalContext()
    {
        return evalContext;
    }

    public void setEvalContext( EconomicValueContext evalContext)
    {
        this.evalContext = evalContext;
    }

    public MarketRules getValuationData()
    {
        return valuationData;
    }

    public void setValuationData( MarketRules valuationData)
    {
        this.valuationData = valuationData;
    }

    /** The security type, which tells whether prices are per unit of the multiplier. */
    public SecurityType contract()
    {
        return secType;
    }

    public jclient.Instrument2 instrument()
    {
        return instrument;
    }

    public void setInstrument( jclient.Instrument2 instrument)
    {
        this.instrument = instrument;
    }

    public String account()
    {
        return account;
    }

    public void setAccount( String account)
    {
        this.account = account;
    }

    public boolean costBasis()
    {
        return costBasis;
    }

    public void setCostBasis( boolean costBasis)
    {
        this.costBasis = costBasis;
    }
}
