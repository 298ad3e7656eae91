package portfolio;

import java.util.ArrayList;
import java.util.List;

import feature.combo.position.ComboPositionAggregation;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import jcolumn.UnrPnLColumn;
import jcolumn.portfolio.PositionView;

import jfix.OrderFormatter;
import jfix.SecurityType;

import jutils.Log;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;
import talrenex.calc.PriceSource;

/**
 * One record of the portfolio: the position an account holds in a contract, the prices it is
 * valued at and the items (the legs of a combo) it is made of. Unset prices and quantities use
 * Double.MAX_VALUE and Integer.MAX_VALUE, as elsewhere in the portfolio.
 *
 * @param <T> the type of the items the record is made of
 */
public class PortfolioRecord<T> implements PortfolioEntry, TablePosition, BasePosition
{
    private AccountSpec account;
    private Instrument2 instrument;
    private double quantity;
    private double averageCost = Double.MAX_VALUE;
    private Price marketPrice = Price.EMPTY;
    private Price modelPrice = Price.EMPTY;
    private Price rate = Price.EMPTY;
    private final List<T> items = new ArrayList<T>();
    private String notes;
    private OrderFormatter formatter;
    private boolean portfolioPosition = true;
    private boolean incremental;
    private boolean pending;
    private boolean dirty;
    private boolean flagged;
    private boolean hedged;
    private boolean locked;
    private boolean pb;

    protected PortfolioRecord()
    {
    }

    public PortfolioRecord( AccountSpec account, Instrument2 instrument, double quantity)
    {
        this.account = account;
        this.instrument = instrument;
        this.quantity = quantity;
    }

    public AccountSpec getAccount()
    {
        return account;
    }

    public AccountSpec getAccountSpec()
    {
        return account;
    }

    public void setAccount( AccountSpec account)
    {
        this.account = account;
    }

    public String getAccountId()
    {
        return account == null ? null : account.getAccountId();
    }

    /** The key of the portfolio the record is kept in: its account's id. */
    public String getPortfolioKey()
    {
        return getAccountId();
    }

    /** The key of the position: its account's id and its contract. */
    public String getKey()
    {
        return getPortfolioKey() + "/" + getConid();
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    public Instrument2 getContract()
    {
        return instrument;
    }

    public void setInstrument( Instrument2 instrument)
    {
        this.instrument = instrument;
    }

    public int getConid()
    {
        return instrument == null ? 0 : instrument.getConid();
    }

    public String getSymbol()
    {
        return instrument == null ? null : instrument.getSymbol();
    }

    public String getLocalSymbol()
    {
        return instrument == null ? null : instrument.getLocalSymbol();
    }

    public String getDescription()
    {
        return instrument == null ? null : instrument.getDescription();
    }

    /** The contract of the record and its exchange, as orders and positions are matched by. */
    public jclient.ContractKey getContractKey()
    {
        return new jclient.ContractKey( getConid(), getExchange());
    }

    public String getExchange()
    {
        return instrument == null ? null : instrument.getExchange();
    }

    public String getCurrency()
    {
        return instrument == null ? null : instrument.getCurrency();
    }

    public SecurityType getSecurityType()
    {
        return instrument == null ? null : instrument.getSecurityType();
    }

    public SecurityType getSecType()
    {
        return getSecurityType();
    }

    /** The name of the security type, as the type filter matches it. */
    public String getTypeName()
    {
        SecurityType type = getSecurityType();
        return type == null ? null : type.toString();
    }

    /** The base currency of a currency pair: the part of its local symbol before the dot. */
    public String getFirstCurrency()
    {
        String pair = getLocalSymbol();
        int dot = pair == null ? -1 : pair.indexOf( '.');
        return dot < 0 ? null : pair.substring( 0, dot);
    }

    /** The quote currency of a currency pair: the part of its local symbol after the dot. */
    public String getSecondCurrency()
    {
        String pair = getLocalSymbol();
        int dot = pair == null ? -1 : pair.indexOf( '.');
        return dot < 0 ? null : pair.substring( dot + 1);
    }

    public boolean isCombo()
    {
        return instrument != null && instrument.isCombo();
    }

    public boolean matchesContract( Instrument2 contract)
    {
        return contract != null && (contract.equals( instrument) || contract.getConid() == getConid());
    }

    /** More than one item of the record is held in the given contract. */
    public boolean hasMultiple( Instrument2 contract)
    {
        int count = 0;
        for (T item : items)
        {
            if (item instanceof PortfolioRecord && ((PortfolioRecord<?>) item).matchesContract( contract))
            {
                count++;
            }
        }
        return count > 1;
    }

    /** The record can be opened to its items under the given parent contract. */
    public boolean supportsDetails( Instrument2 parent)
    {
        return isExpandable() && matchesContract( parent);
    }

    /** The position in whole units; unset when the position is. */
    public int getQuantity()
    {
        return Log.isValid( quantity) ? (int) Math.round( quantity) : Integer.MAX_VALUE;
    }

    public void setPosition( double quantity)
    {
        this.quantity = quantity;
        this.dirty = true;
    }

    /** A combo backed out into its legs is held by the legs, not by itself. */
    public boolean isIncluded( ComboPositionAggregation aggregation)
    {
        return aggregation != ComboPositionAggregation.BACKOUT || !isCombo();
    }

    /** The position under the aggregation; unset when the record is not included in it. */
    public double position( ComboPositionAggregation aggregation)
    {
        return isIncluded( aggregation) && Log.isValid( quantity) ? quantity : Double.MAX_VALUE;
    }

    public double getAmount( ComboPositionAggregation aggregation)
    {
        return position( aggregation);
    }

    public double getSize( ComboPositionAggregation aggregation)
    {
        return position( aggregation);
    }

    /** The weight of the record in an average over records: the size of its position. */
    public double getWeight()
    {
        return Log.isValid( quantity) ? Math.abs( quantity) : 0;
    }

    /** The side of the position: 'B' long, 'S' short, ' ' flat or unset. */
    public char getSide()
    {
        return !Log.isValid( quantity) || Log.isZero( quantity) ? ' ' : quantity > 0 ? 'B' : 'S';
    }

    /** Whether the position is no longer on the side given. */
    public boolean hasSideChanged( char side)
    {
        return getSide() != side;
    }

    public boolean isClosed()
    {
        return Log.isZero( quantity);
    }

    public boolean isOpen()
    {
        return !isClosed();
    }

    public boolean isActive()
    {
        return isOpen() || pending;
    }

    private int multiplier()
    {
        int multiplier = instrument == null ? 1 : instrument.getMultiplier();
        return multiplier > 0 ? multiplier : 1;
    }

    public double getAverageCost()
    {
        return averageCost;
    }

    public void setAverageCost( double averageCost)
    {
        this.averageCost = averageCost;
    }

    /** The average cost of one unit, the multiplier included. */
    public double getAverageValue()
    {
        return Log.isValid( averageCost) ? averageCost * multiplier() : Double.MAX_VALUE;
    }

    public double getCostBasis()
    {
        return Log.isValid( averageCost) && Log.isValid( quantity) ? averageCost * quantity * multiplier() : Double.MAX_VALUE;
    }

    public Price getMarketPrice()
    {
        return marketPrice;
    }

    public void setMarketPrice( Price marketPrice)
    {
        this.marketPrice = marketPrice == null ? Price.EMPTY : marketPrice;
    }

    public Price getModelPrice( ComboPositionAggregation aggregation)
    {
        return isIncluded( aggregation) ? modelPrice : Price.EMPTY;
    }

    public void setModelPrice( Price modelPrice)
    {
        this.modelPrice = modelPrice == null ? Price.EMPTY : modelPrice;
    }

    public Price rate( ComboPositionAggregation aggregation, PositionView view)
    {
        return isIncluded( aggregation) ? rate : Price.EMPTY;
    }

    public boolean hasRate()
    {
        return Price.isValid( rate);
    }

    public void setRate( Price rate)
    {
        this.rate = rate == null ? Price.EMPTY : rate;
    }

    /** The price the position is valued at: the market price, the average cost when there is none. */
    public PriceSource valuation( ComboPositionAggregation aggregation)
    {
        double price = marketPrice.hasValue() ? marketPrice.getValue() : averageCost;
        return new PriceSource( position( aggregation), price, null, averageCost);
    }

    /** Position times multiplier times market price; empty when either is unset. */
    public Price getMarketValue( ComboPositionAggregation aggregation, PositionView view)
    {
        double position = position( aggregation);
        if (!Log.isValid( position) || !marketPrice.hasValue())
        {
            return Price.EMPTY;
        }
        return new Price( position * multiplier() * marketPrice.getValue());
    }

    public Price getValues( ComboPositionAggregation aggregation, PositionView view)
    {
        return getMarketValue( aggregation, view);
    }

    /** The market value of the position under the aggregation; Double.MAX_VALUE when unset. */
    public double getValue( ComboPositionAggregation aggregation)
    {
        return getMarketValue( aggregation, PositionView.PORTFOLIO).getValue();
    }

    public double getValue( CalcInput input)
    {
        return getMarketValue( ComboPositionAggregation.NONE, PositionView.PORTFOLIO).getValue();
    }

    public double getTotalValue()
    {
        return getValue( CalcInput.DEFAULT);
    }

    /** Market value less cost basis; as a percentage of the cost basis for SHOW_PERCENTAGE. */
    public Price getUnrealizedPnl( ComboPositionAggregation aggregation, PositionView view, UnrPnLColumn.ShowState state)
    {
        Price value = getMarketValue( aggregation, view);
        double cost = getCostBasis();
        if (state == UnrPnLColumn.ShowState.HIDE || !value.hasValue() || !Log.isValid( cost))
        {
            return Price.EMPTY;
        }
        double pnl = value.getValue() - cost;
        if (state == UnrPnLColumn.ShowState.SHOW_PERCENTAGE)
        {
            return Log.isZero( cost) ? Price.EMPTY : new Price( pnl / Math.abs( cost) * 100);
        }
        return new Price( pnl);
    }

    public List<T> getItems()
    {
        return items;
    }

    public void addItem( T item)
    {
        items.add( item);
    }

    public boolean isExpandable()
    {
        return !items.isEmpty();
    }

    /** The legs of a combo record; a single contract is one leg. */
    public int getLegCount()
    {
        return isCombo() ? items.size() : 1;
    }

    /** The lots a single-contract record is held in. */
    public int getLotCount()
    {
        return isCombo() ? 0 : items.size();
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes( String notes)
    {
        this.notes = notes;
    }

    public OrderFormatter getFormatter()
    {
        return formatter;
    }

    public void setFormatter( OrderFormatter formatter)
    {
        this.formatter = formatter;
    }

    public boolean isPortfolio()
    {
        return portfolioPosition;
    }

    public boolean isPortfolioPosition()
    {
        return portfolioPosition;
    }

    public void setPortfolioPosition( boolean portfolioPosition)
    {
        this.portfolioPosition = portfolioPosition;
    }

    public boolean isIncremental()
    {
        return incremental;
    }

    public void setIncremental( boolean incremental)
    {
        this.incremental = incremental;
    }

    public boolean isPending()
    {
        return pending;
    }

    public void setPending( boolean pending)
    {
        this.pending = pending;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty( boolean dirty)
    {
        this.dirty = dirty;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public void setFlagged( boolean flagged)
    {
        this.flagged = flagged;
    }

    public boolean isHedged()
    {
        return hedged;
    }

    public void setHedged( boolean hedged)
    {
        this.hedged = hedged;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked( boolean locked)
    {
        this.locked = locked;
    }

    public boolean isPb()
    {
        return pb;
    }

    public void setPb( boolean pb)
    {
        this.pb = pb;
    }

    @Override
    public String toString()
    {
        return getSymbol() + " " + account + ": " + quantity;
    }

    /** The instrument of the record, as the portfolio's events name it. */
    public Instrument2 getRecordInstrument()
    {
        return getInstrument();
    }

    /** The position in whole units (getQuantity). */
    public int getPosition()
    {
        return getQuantity();
    }

    /** Whether the record holds a position (not zero) in the row it is shown under. */
    public boolean hasQuantity( jclient.PortfolioRow parent)
    {
        return Log.isValid( quantity) && quantity != 0;
    }

    /** Whether the record has a market value (not zero) in the row it is shown under. */
    public boolean hasMarketValue( jclient.PortfolioRow parent)
    {
        Price value = getMarketValue( ComboPositionAggregation.NONE, PositionView.PORTFOLIO);
        return value.hasValue() && value.getValue() != 0;
    }
}
