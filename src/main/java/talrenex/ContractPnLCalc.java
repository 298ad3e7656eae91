package talrenex;

import brokerage.PnLInputs;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.DailyPnLCalculator;
import feature.pnl.DailyPnLCalculator$Owner;
import feature.pnl.PnLContext;
import feature.pnl.PnLDataSource;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.TopView;
import jcolumn.portfolio.PositionView;

import jutils.Log;

import optionmodel.CalcVisitor;
import optionmodel.GreekSet;
import optionmodel.OptionModelCache;
import optionmodel.PricingException;

import portfolio.PortfolioRecord;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;
import talrenex.calc.PriceSource;

import twslaunch.jutils.MessageWriter;

/**
 * The P&L of one account's position in one contract, over the contract's trade records. The
 * position, its cost and its realized P&L are set from the trades; the unrealized and the total
 * daily P&L come from a {@link PnLCalculator} at the prices the callers pass in, the daily P&L
 * since midnight from a {@link DailyPnLCalculator} once a data source is attached. Costs are in
 * money, the multiplier included; unset values are Double.MAX_VALUE.
 */
public class ContractPnLCalc implements PositionValues
{
    private final AccountSpec account;
    private final Instrument2 instrument;
    private final PnLInputs contract;
    private final int conid;
    private final List<TradeRecord> positions = new CopyOnWriteArrayList<TradeRecord>();

    private PriceSource opening;
    private PnLCalculator pnl;
    private DailyPnLCalculator dailyPnl;
    private PnLDataSource dataSource;
    private String originator;

    private double position;
    private double totalCost;
    private double averageCost;
    private double realizedPnl;
    private double marketPrice = Double.MAX_VALUE;

    /**
     * @param opening the opening position of the day and the price it is valued at
     * @param trades the trade records of the contract, kept in this order
     */
    public ContractPnLCalc( AccountSpec account, Instrument2 instrument, PnLInputs contract, PriceSource opening,
            List<TradeRecord> trades)
    {
        this.account = account;
        this.instrument = instrument;
        this.contract = contract;
        this.conid = instrument.getConid();
        this.opening = opening;
        if (trades != null)
        {
            positions.addAll( trades);
        }
        open();
    }

    /**
     * Takes the opening position, counted in the total cost at the opening price and in the
     * average cost at its own average cost, with no realized P&L yet.
     */
    private void open()
    {
        position = opening.openingPosition();
        totalCost = opening.positionMultiplier( contract);
        double openingCost = opening.backoutOpeningPositionCost( contract);
        averageCost = Log.isValid( openingCost) && !Log.isZero( position) ? openingCost / position : Double.MAX_VALUE;
        realizedPnl = 0;
        pnl = new PnLCalculator( position, totalCost, averageCost, opening, contract, conid);
    }

    /**
     * The value a closed position reports: what is left of it once rounding is taken out, so a
     * flat position shows a P&L of exactly 0 rather than a remainder of the arithmetic.
     */
    public static double closedPositionValue( double value)
    {
        return Log.isZero( value) ? 0 : value;
    }

    @Override
    public Instrument2 getInstrument()
    {
        return instrument;
    }

    /** The contract the position holds. */
    public Instrument2 getContract()
    {
        return instrument;
    }

    @Override
    public int getContractId()
    {
        return conid;
    }

    /** The trade records of the contract. */
    public List<TradeRecord> getPositions()
    {
        return Collections.unmodifiableList( positions);
    }

    public DailyPnLCalculator getDailyPnLCalculator()
    {
        return dailyPnl;
    }

    /**
     * Starts the daily P&L of the position from the data source's start of day; a calculator
     * attached before is replaced.
     *
     * @param originator who attached the source, for the log
     */
    public synchronized void attach( PnLDataSource ds, String originator)
    {
        this.originator = originator;
        this.dataSource = ds;
        if (dailyPnl != null)
        {
            dailyPnl.close();
        }
        dailyPnl = new DailyPnLCalculator( account, ds, position, conid, contract.getMultiplier(), contract.getPnlCurrency(),
                DailyPnLCalculator$Owner.ComboLegPosition);
        Log.debug( "PNL: daily calculator attached for " + account + " conid=" + conid + " by " + originator);
    }

    /**
     * Sets the position and its cost, and recomputes the P&L from them.
     *
     * @param opening the new opening of the day, or null to keep the one there is
     */
    public synchronized void setPosition( double position, double totalCost, double realizedPnl, double averageCost,
            PriceSource opening)
    {
        this.position = position;
        this.totalCost = totalCost;
        this.realizedPnl = realizedPnl;
        this.averageCost = averageCost;
        if (opening != null)
        {
            this.opening = opening;
            pnl = new PnLCalculator( position, totalCost, averageCost, opening, contract, conid);
        }
        else
        {
            pnl.setPosition( position, totalCost, averageCost);
        }
        if (dailyPnl != null)
        {
            dailyPnl.update( position);
        }
    }

    /**
     * Drops the trades of the day: the position goes back to the opening position, with no cost
     * and no realized P&L, and the daily P&L starts again from the same data source.
     */
    public synchronized void reset()
    {
        positions.clear();
        open();
        if (dailyPnl != null)
        {
            attach( dataSource, originator);
        }
    }

    public double getPosition()
    {
        return position;
    }

    public boolean hasOpenLeg()
    {
        return !isClosed();
    }

    @Override
    public boolean isClosed()
    {
        return Log.isZero( position);
    }

    @Override
    public boolean isCombo()
    {
        return instrument.isCombo();
    }

    @Override
    public double getMultiplier()
    {
        return contract.getMultiplier();
    }

    /** The last price the P&L was computed at. */
    @Override
    public double getMarketPrice()
    {
        return marketPrice;
    }

    @Override
    public double getPrice( ComboPositionAggregation aggregation)
    {
        return marketPrice;
    }

    private double at( double price)
    {
        if (Log.isValid( price))
        {
            marketPrice = price;
        }
        return marketPrice;
    }

    @Override
    public double getAverageCost()
    {
        return averageCost;
    }

    public double getAverageFor( ComboPositionAggregation aggregation)
    {
        return averageCost;
    }

    @Override
    public double getRealizedPnl()
    {
        return realizedPnl;
    }

    /** The daily P&L: from the daily calculator once attached, else today's P&L at the last price. */
    @Override
    public double getDailyPnl()
    {
        double daily = dailyPnl == null ? Double.MAX_VALUE : dailyPnl.getDailyPnl();
        return Log.isValid( daily) ? daily : pnl.getTodaysDailyPnl( marketPrice);
    }

    /** The whole P&L of the position at the last price: the realized and the unrealized part. */
    public double getPnL()
    {
        double unrealized = isClosed() ? 0 : pnl.getUnrealizedPnl( marketPrice, ComboPositionAggregation.NONE);
        if (!Log.isValid( unrealized) || !Log.isValid( realizedPnl))
        {
            return Double.MAX_VALUE;
        }
        return realizedPnl + unrealized;
    }

    @Override
    public double getPnlAt( double price, ComboPositionAggregation aggregation)
    {
        return pnl.getUnrealizedPnl( at( price), aggregation);
    }

    /**
     * The daily P&L at the price: from the daily calculator once attached, else the total daily
     * P&L of the calculator, with the backout position when adjusted.
     */
    @Override
    public double getPnl( double price, boolean adjusted, CalcInput input, ComboPositionAggregation aggregation, PnLContext context)
    {
        double p = at( price);
        if (dailyPnl != null)
        {
            return dailyPnl.calculate( p, false, input, context);
        }
        return adjusted || aggregation == ComboPositionAggregation.BACKOUT ? pnl.getBackoutTotalDailyPnl( p, input)
                : pnl.getTotalDailyPnl( p, input);
    }

    /** The cost of the position held, in money. */
    @Override
    public double getCostBasis()
    {
        return Log.isValid( averageCost) ? position * averageCost : Double.MAX_VALUE;
    }

    /** The position valued at the last price, in money. */
    @Override
    public double getMarketValue()
    {
        return getValue( position, CalcInput.DEFAULT, ComboPositionAggregation.NONE, null);
    }

    @Override
    public double getAggregatedValue( ComboPositionAggregation aggregation)
    {
        return getMarketValue();
    }

    @Override
    public double getExposure()
    {
        double value = getMarketValue();
        return Log.isValid( value) ? Math.abs( value) : Double.MAX_VALUE;
    }

    /** The delta of the position in units of the contract, one a unit held. */
    @Override
    public double getDelta()
    {
        return position;
    }

    /** The money of the position valued at the price. */
    @Override
    public double getAmount( double price, ComboPositionAggregation aggregation)
    {
        return Log.isValid( price) ? position * price * contract.priceFactor() : Double.MAX_VALUE;
    }

    /**
     * The value of the quantity at the last price, in money; the opening the value rests on is
     * added to the input's sources.
     */
    public double getValue( double qty, CalcInput input, ComboPositionAggregation aggregation, PnLContext context)
    {
        double price = getModelPrice( Double.MAX_VALUE, input, aggregation, context);
        return Log.isValid( price) && Log.isValid( qty) ? qty * price * contract.priceFactor() : Double.MAX_VALUE;
    }

    /** The price a model values the position at: the price given, else the last price. */
    public double getModelPrice( double price, CalcInput input, ComboPositionAggregation aggregation, PnLContext context)
    {
        double ret = Log.isValid( price) ? price : marketPrice;
        if (Log.isValid( ret) && !CalcInput.isComplete( input))
        {
            input.addSource( opening);
        }
        return ret;
    }

    public double getModelAmount( double amount, CalcInput input, ComboPositionAggregation aggregation, PnLContext context)
    {
        return getValue( amount, input, aggregation, context);
    }

    /**
     * The value with the code: P position, C cost basis, A average cost, M market value, D daily
     * P&L, R realized P&L, U unrealized P&L; Double.MAX_VALUE for any other code.
     */
    @Override
    public double getValue( char type)
    {
        switch (type)
        {
            case 'P': return position;
            case 'C': return getCostBasis();
            case 'A': return averageCost;
            case 'M': return getMarketValue();
            case 'D': return getDailyPnl();
            case 'R': return realizedPnl;
            case 'U': return getPnlAt( marketPrice, ComboPositionAggregation.NONE);
            default: return Double.MAX_VALUE;
        }
    }

    /**
     * The change of the value with the code since the opening: the position and the market value
     * against the opening position; the P&L codes are changes already.
     */
    @Override
    public double getChange( char type)
    {
        switch (type)
        {
            case 'P': return position - opening.openingPosition();
            case 'M':
            {
                double open = getValue( opening.openingPosition(), CalcInput.DEFAULT, ComboPositionAggregation.NONE, null);
                double now = getMarketValue();
                return Log.isValid( open) && Log.isValid( now) ? now - open : Double.MAX_VALUE;
            }
            case 'D':
            case 'R':
            case 'U': return getValue( type);
            default: return Double.MAX_VALUE;
        }
    }

    /** The price the position was opened at, one unit, or EMPTY while there is none. */
    @Override
    public Price getOpenPrice( ComboPositionAggregation aggregation)
    {
        if (isClosed() || !Log.isValid( averageCost))
        {
            return Price.EMPTY;
        }
        double multiplier = getMultiplier();
        return new Price( Log.isZero( multiplier) ? averageCost : averageCost / multiplier);
    }

    @Override
    public Price getOpenPriceFor( ComboPositionAggregation aggregation, PositionView view)
    {
        return view == getPositionView() ? getOpenPrice( aggregation) : Price.EMPTY;
    }

    /** The position is built from the contract's trades. */
    @Override
    public PositionView getPositionView()
    {
        return PositionView.TRADES;
    }

    @Override
    @Deprecated
    public PositionMap getPositionMap()
    {
        PositionMap map = new PositionMap( account);
        map.put( String.valueOf( conid), position);
        return map;
    }

    @Override
    public List<PositionLeg> getLegs()
    {
        List<PositionLeg> legs = new ArrayList<PositionLeg>( 1);
        legs.add( new PositionLeg( conid, 1, position));
        return legs;
    }

    @Override
    public PortfolioRecord getPortfolioRecord()
    {
        PortfolioRecord<TradeRecord> record = new PortfolioRecord<TradeRecord>( account, instrument, position);
        double multiplier = getMultiplier();
        if (Log.isValid( averageCost))
        {
            record.setAverageCost( Log.isZero( multiplier) ? averageCost : averageCost / multiplier);
        }
        record.setMarketPrice( Log.isValid( marketPrice) ? new Price( marketPrice) : Price.EMPTY);
        return record;
    }

    /** Writes a debugging description of the position and its trades. */
    public void dump( MessageWriter output)
    {
        output.writeLine( "Contract " + account + " conid=" + conid + " position=" + position + " totalCost=" + totalCost
                + " avgCost=" + averageCost + " realizedPnl=" + realizedPnl + " marketPrice=" + marketPrice
                + (originator == null ? "" : " attached by " + originator));
        output.writeLine( "  " + pnl);
        for (TradeRecord trade : positions)
        {
            output.writeLine( "  trade " + trade.getTicket());
        }
    }

    @Override
    public void writeTo( MessageWriter writer)
    {
        dump( writer);
    }

    /** The greeks that getPositionGreek reads. */
    public static final int GAMMA = 0;
    public static final int VEGA = 1;
    public static final int THETA = 2;

    /**
     * The greek of the contract's option model for the whole position: per unit times the position
     * and the multiplier; Double.MAX_VALUE while the model has no value.
     */
    public double getPositionGreek( int greek)
    {
        CalcVisitor visitor = instrument.getCalcVisitor();
        OptionModelCache cache = visitor == null ? null : visitor.getCache( TopView.REGULAR);
        if (cache == null)
        {
            return Double.MAX_VALUE;
        }
        double perUnit;
        try
        {
            GreekSet greeks = cache.getGreeks();
            perUnit = greek == GAMMA ? greeks.getGamma() : greek == VEGA ? greeks.getVega() : greeks.getTheta();
        }
        catch (PricingException e)
        {
            return Double.MAX_VALUE;
        }
        return Log.isValid( perUnit) ? perUnit * position * getMultiplier() : Double.MAX_VALUE;
    }

    /** The change in money from the position's cost to the position valued at the price. */
    public double getChangeAt( double price)
    {
        double amount = getAmount( price, ComboPositionAggregation.NONE);
        double cost = getCostBasis();
        return Log.isValid( amount) && Log.isValid( cost) ? amount - cost : Double.MAX_VALUE;
    }
}
