package brokerage;

import com.ib.jolt.ref.contract.ContractID;

import feature.combo.position.ComboPositionAggregation;

import elrelin.BatchDefinition;

import jalrotor.def.AccountSpec;

import portfolio.PortfolioRecord;

import jutils.Log;

/**
 * One position of a portfolio, a record of it: the contract by its conid, the quantity held and
 * the prices it is valued at. The static helpers tell set values (prices and quantities use
 * Double.MAX_VALUE and Integer.MAX_VALUE for "not set") from unset ones.
 */
public class PriceUtils extends PortfolioRecord<PriceUtils>
{
    /** The position of no contract, held where a position is expected but none exists. */
    public static final PriceUtils EMPTY = new PriceUtils( 0, 0);

    private final int conid;
    private double price = Double.MAX_VALUE;
    private double lastPrice = Double.MAX_VALUE;
    private PriceUtils sourceEntry;
    private boolean edited;
    private talrenex.calc.Price marketRulePrice = talrenex.calc.Price.EMPTY;

    public PriceUtils( int conid, double quantity)
    {
        super( null, null, quantity);
        this.conid = conid;
    }

    public PriceUtils( ContractID contractId, double quantity)
    {
        this( contractId.getConid(), quantity);
    }

    /** The position of an account in a contract, its quantity not yet set. */
    public PriceUtils( AccountSpec account, int conid)
    {
        super( account, null, 0);
        this.conid = conid;
    }

    public static boolean isValid( double value)
    {
        return Log.isValid( value);
    }

    public static boolean isValid( int value)
    {
        return Log.isValid( value);
    }

    public static boolean isInvalid( double value)
    {
        return !isValid( value);
    }

    public static boolean isSet( double value)
    {
        return isValid( value);
    }

    public static boolean isZero( double value)
    {
        return Log.isZero( value);
    }

    /** True for a set value other than zero. */
    public static boolean isNonZero( double value)
    {
        return Log.isNonZero( value);
    }

    public static boolean isNonZero( int value)
    {
        return isValid( value) && value != 0;
    }

    /** A quantity that can be traded: set and not zero. */
    public static boolean isValidQuantity( int quantity)
    {
        return isNonZero( quantity);
    }

    /** The value rounded to a whole number; an unset value stays unset. */
    public static int toInt( double value)
    {
        return isValid( value) ? (int) Math.round( value) : Integer.MAX_VALUE;
    }

    /** A position as a whole number of units. */
    public static int toQuantity( double value)
    {
        return toInt( value);
    }

    public static double toPrice( int value)
    {
        return isValid( value) ? value : Double.MAX_VALUE;
    }

    /**
     * The name a contract is shown by: its description, else its symbol, expiry, strike and right;
     * with its exchange after it when withExchange is set.
     */
    public static String describe( BatchDefinition definition, boolean withExchange)
    {
        String text = Log.isBlank( definition.getDescription()) ? definition.buildDescription() : definition.getDescription();
        return withExchange && !Log.isBlank( definition.getExchange()) ? text + " @" + definition.getExchange() : text;
    }

    public int getConid()
    {
        return conid;
    }

    public ContractID getContractId()
    {
        return new ContractID( conid);
    }

    /** A new quantity is an edit of the position. */
    public void setQuantity( double quantity)
    {
        setPosition( quantity);
        this.edited = true;
    }

    /** The size of the position, the quantity held. */
    public double getSize()
    {
        return position( ComboPositionAggregation.NONE);
    }

    /** The quantity the position was created with or last set to. */
    public double delta()
    {
        return getSize();
    }

    public boolean isEdited()
    {
        return edited;
    }

    public double getPrice()
    {
        return price;
    }

    public void setPrice( double price)
    {
        this.price = price;
    }

    public double getLastPrice()
    {
        return lastPrice;
    }

    public void setLastPrice( double lastPrice)
    {
        this.lastPrice = lastPrice;
    }

    public void setAvgPrice( double avgPrice)
    {
        setAverageCost( avgPrice);
    }

    /** The cost of one unit, the multiplier included (getAverageValue). */
    public double getCost()
    {
        return getAverageValue();
    }

    /** The price an economic value rule gives the position; empty while none is set. */
    public talrenex.calc.Price getMarketRulePrice( ComboPositionAggregation aggregation)
    {
        return isIncluded( aggregation) ? marketRulePrice : talrenex.calc.Price.EMPTY;
    }

    public void setMarketRulePrice( talrenex.calc.Price price)
    {
        this.marketRulePrice = price == null ? talrenex.calc.Price.EMPTY : price;
    }

    /** The key the position's values are kept under for the P&L lookups (getKey). */
    public Object getPositionKey()
    {
        return getKey();
    }

    /** The values of the position (its P&L at a price...), as the session registered them; null while none are. */
    public talrenex.PositionValues getPositionDetails()
    {
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        if (app == null)
        {
            return null;
        }
        return AccountSpec.isNull( getAccount()) ? app.getPositionValuesStore().find( getConid())
                : app.getPositionValuesStore().find( getAccount(), getConid());
    }

    /** The realized P&L of the position; unset while its values are not known. */
    public double getRealizedPnl()
    {
        talrenex.PositionValues details = getPositionDetails();
        return details == null ? Double.MAX_VALUE : details.getRealizedPnl();
    }

    /**
     * The quantity times the price (the last price when no price is set) times the contract's
     * multiplier; unset when either is, and nothing for a closed position.
     */
    public double getMarketValue()
    {
        double mark = isValid( price) ? price : lastPrice;
        double quantity = getSize();
        if (quantity == 0)
        {
            return 0;
        }
        if (!isValid( mark) || !isValid( quantity))
        {
            return Double.MAX_VALUE;
        }
        int multiplier = getInstrument() == null ? 1 : getInstrument().getMultiplier();
        return quantity * mark * (multiplier > 0 ? multiplier : 1);
    }

    /** The entry this one was copied from, or null. */
    public PriceUtils getSourceEntry()
    {
        return sourceEntry;
    }

    /** Takes over the prices and the instrument of the source; the quantity stays. */
    public void copyFrom( PriceUtils source)
    {
        this.price = source.price;
        this.lastPrice = source.lastPrice;
        setAverageCost( source.getAverageCost());
        setInstrument( source.getInstrument());
        this.sourceEntry = source;
    }

    @Override
    public String toString()
    {
        return conid + ": " + getSize() + " @ " + (isValid( price) ? price : lastPrice);
    }

    /** The position in whole units, 0 while unset. */
    public int getAmount()
    {
        final int quantity = getQuantity();
        return quantity == Integer.MAX_VALUE ? 0 : quantity;
    }

    /** The position's value in the view under the aggregation: the value a row shows beside the default one. */
    public double getOtherValue( feature.combo.position.ComboPositionAggregation aggregation, jcolumn.portfolio.PositionView view)
    {
        return getMarketValue( aggregation, view).getValue();
    }

    /** The text a flag file holds for the flag. */
    public static String describe( boolean flagged)
    {
        return String.valueOf( flagged);
    }
}
