package brokerage;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.PortfolioType;

import portfolio.PortfolioChangeEvent;

/**
 * The positions of a portfolio by conid. The portfolios of the account (IB, away, pending) are
 * real; a portfolio the user builds (a {@link Combo}) is virtual. Portfolio listeners get a
 * {@link PortfolioChangeEvent} for each position added, changed or removed and for a reset;
 * change listeners hear that something changed; cash listeners hear of changes of the cash.
 */
public class PortfolioView
{
    private final String name;
    private final PortfolioType portfolioType;
    private final boolean real;
    private final Map<Integer, PriceUtils> positions = new LinkedHashMap<Integer, PriceUtils>();
    private volatile feature.combo.position.ComboPositionAggregation comboAggregation = feature.combo.position.ComboPositionAggregation.NONE;
    private volatile boolean showChildren;
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<ChangeListener>();
    private final List<ChangeListener> portfolioListeners = new CopyOnWriteArrayList<ChangeListener>();
    private final List<ChangeListener> cashListeners = new CopyOnWriteArrayList<ChangeListener>();
    private final AccountSummary accountSummary = new AccountSummary();
    private final List<trader.common.data.PortfolioCashListener> accountCashListeners = new CopyOnWriteArrayList<trader.common.data.PortfolioCashListener>();
    private final List<trader.common.data.PortfolioCashListener> groupCashListeners = new CopyOnWriteArrayList<trader.common.data.PortfolioCashListener>();
    private final PortfolioCashData cashData = new PortfolioCashData( this);

    /** The account's portfolio of the given type. */
    public PortfolioView( PortfolioType portfolioType)
    {
        this.name = portfolioType.name();
        this.portfolioType = portfolioType;
        this.real = true;
    }

    /** A portfolio of no account type. */
    protected PortfolioView( String name, boolean real)
    {
        this.name = name;
        this.portfolioType = null;
        this.real = real;
    }

    public String getName()
    {
        return name;
    }

    /** The account values the portfolio's positions are measured against. */
    public AccountSummary getAccountSummary()
    {
        return accountSummary;
    }

    /** The account portfolio type, or null for a portfolio the user built. */
    public PortfolioType getPortfolioType()
    {
        return portfolioType;
    }

    public boolean isReal()
    {
        return real;
    }

    /** The positions, a copy in the order they were added. */
    public List<PriceUtils> getEntries()
    {
        synchronized (positions)
        {
            return new ArrayList<PriceUtils>( positions.values() );
        }
    }

    public PositionList getPositions()
    {
        return new PositionList( getEntries());
    }

    public Iterator<PriceUtils> positions()
    {
        return getEntries().iterator();
    }

    public int positionCount()
    {
        synchronized (positions)
        {
            return positions.size();
        }
    }

    /** The position of the contract, or null. */
    public PriceUtils getPosition( int conid)
    {
        synchronized (positions)
        {
            return positions.get( conid);
        }
    }

    public PriceUtils getPositionById( int conid)
    {
        return getPosition( conid);
    }

    public boolean containsPosition( int conid)
    {
        return getPosition( conid) != null;
    }

    /** True when the portfolio has a position in the contract with a quantity other than zero. */
    public boolean holdsPosition( int conid)
    {
        PriceUtils position = getPosition( conid);
        return position != null && PriceUtils.isNonZero( position.getQuantity() );
    }

    /** The position of the contract if the account (its code) holds it, else null. */
    public PriceUtils find( int conid, String accountKey)
    {
        PriceUtils position = getPosition( conid);
        return position != null && java.util.Objects.equals( accountKey, position.getAccountId()) ? position : null;
    }

    /** Adds the position, as update does. */
    public void add( PriceUtils position)
    {
        update( position);
    }

    /** Adds the position, or replaces the one of its contract, and tells the listeners. */
    public void update( PriceUtils position)
    {
        PriceUtils previous;
        synchronized (positions)
        {
            previous = positions.put( position.getConid(), position);
        }
        firePortfolioChanged( previous == null ? PortfolioChangeEvent.EventType.s_ADD : PortfolioChangeEvent.EventType.s_MODIFY, position);
    }

    /** Removes every position: the listeners get a reset. */
    public void clearPositions()
    {
        synchronized (positions)
        {
            positions.clear();
        }
        firePortfolioChanged( PortfolioChangeEvent.EventType.s_RESET, null);
    }

    public void addChangeListener( ChangeListener listener)
    {
        changeListeners.add( listener);
    }

    public void removeChangeListener( ChangeListener listener)
    {
        changeListeners.remove( listener);
    }

    public void addPortfolioListener( ChangeListener listener)
    {
        portfolioListeners.add( listener);
    }

    public void removePortfolioListener( ChangeListener listener)
    {
        portfolioListeners.remove( listener);
    }

    /** A listener added twice is told once. */
    public void addCashListener( ChangeListener listener)
    {
        if ( !cashListeners.contains( listener))
        {
            cashListeners.add( listener);
        }
    }

    public void removeCashListener( ChangeListener listener)
    {
        cashListeners.remove( listener);
    }

    /** Tells the cash listeners that the cash of the portfolio changed. */
    public void fireCashChanged()
    {
        ChangeEvent event = new ChangeEvent( this);
        for (ChangeListener listener : cashListeners)
        {
            listener.stateChanged( event);
        }
    }

    /** Adds a follower of the cash of the portfolio's account; one added twice is told once. */
    public void addListener( trader.common.data.PortfolioCashListener listener)
    {
        if ( !accountCashListeners.contains( listener))
        {
            accountCashListeners.add( listener);
        }
    }

    public void removeListener( trader.common.data.PortfolioCashListener listener)
    {
        accountCashListeners.remove( listener);
    }

    /** Adds a follower of the cash of the groups; one added twice is told once. */
    public void addGroupListener( trader.common.data.PortfolioCashListener listener)
    {
        if ( !groupCashListeners.contains( listener))
        {
            groupCashListeners.add( listener);
        }
    }

    public void removeGroupListener( trader.common.data.PortfolioCashListener listener)
    {
        groupCashListeners.remove( listener);
    }

    public PortfolioCashData getCashData()
    {
        return cashData;
    }

    /** The account the portfolio stands for: the client's current account, NONE before one is chosen. */
    public jalrotor.def.AccountSpec getState()
    {
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        jalrotor.def.AccountSpec current = app == null ? null : app.currentAccount();
        return current == null ? jalrotor.def.AccountSpec.NONE : current;
    }

    /** Keeps an account's cash in a currency and tells the followers of the account and of the groups. */
    public void updateCash( jalrotor.CurrencyValue value)
    {
        cashData.put( value);
        for (trader.common.data.PortfolioCashListener listener : accountCashListeners)
        {
            listener.onUpdate( value);
        }
        for (trader.common.data.PortfolioCashListener listener : groupCashListeners)
        {
            listener.onUpdate( value);
        }
    }

    /** Tells the portfolio's followers that the position changed as the type says. */
    public void firePositionChanged( PortfolioChangeEvent.EventType type, PriceUtils position)
    {
        firePortfolioChanged( type, position);
    }

    private void firePortfolioChanged( PortfolioChangeEvent.EventType type, PriceUtils position)
    {
        PortfolioChangeEvent event = new PortfolioChangeEvent( this, type, position);
        for (ChangeListener listener : portfolioListeners)
        {
            listener.stateChanged( event);
        }
        ChangeEvent changed = new ChangeEvent( this);
        for (ChangeListener listener : changeListeners)
        {
            listener.stateChanged( changed);
        }
    }

    @Override
    public String toString()
    {
        return name;
    }

    /** How the combo positions of the portfolio's pages are valued; NONE until set. */
    public feature.combo.position.ComboPositionAggregation comboAggregation()
    {
        return comboAggregation;
    }

    public void setComboAggregation( feature.combo.position.ComboPositionAggregation aggregation)
    {
        comboAggregation = aggregation == null ? feature.combo.position.ComboPositionAggregation.NONE : aggregation;
    }

    /** Whether the pages show the items of a position (the legs of a combo) as child rows. */
    public boolean showChildren()
    {
        return showChildren;
    }

    public void setShowChildren( boolean show)
    {
        showChildren = show;
    }

    /**
     * The record of the instrument's position, or null: the portfolio keeps one record a contract,
     * which each view of it reads.
     */
    public PriceUtils record( jclient.Instrument2 instrument, jcolumn.portfolio.PositionView view)
    {
        return instrument == null ? null : getPosition( instrument.getConid());
    }

    /** The positions in the contract among those the accessor reads. */
    public Collection<PriceUtils> getPositions( Portfolio.PortfolioAccessor accessor, ContractID id)
    {
        PriceUtils position = getPosition( id.getConid());
        return position == null ? Collections.<PriceUtils>emptyList() : Collections.singletonList( position);
    }

    /** The contracts of the positions the accessor reads. */
    public Stream<ContractID> getContractIds( Portfolio.PortfolioAccessor accessor)
    {
        return getEntries().stream().map( p -> new ContractID( p.getConid()));
    }

    /** True when the accessor reads a position in the contract, held or closed. */
    public boolean containsContract( Portfolio.PortfolioAccessor accessor, ContractID id)
    {
        return !getPositions( accessor, id).isEmpty();
    }

    /** True when the accessor reads a position in the contract that is still held (not zero). */
    public boolean hasContract( Portfolio.PortfolioAccessor accessor, ContractID id)
    {
        return holdsPosition( id.getConid());
    }

    /** Writes the portfolio's name, kind and positions, for the diagnostics. */
    public void dump( twslaunch.jutils.MessageWriter writer)
    {
        synchronized (positions)
        {
            writer.writeLine( "Portfolio " + name + " (" + portfolioType + ", real " + real + "): " + positions.size() + " positions");
            for( Map.Entry<Integer, PriceUtils> entry : positions.entrySet())
            {
                writer.writeLine( "  " + entry.getKey() + ": " + entry.getValue());
            }
        }
        accountSummary.dump( writer);
    }

    /**
     * The account that holds the portfolio's cash: its summary, once the base currency is known;
     * null before.
     */
    public AccountSummary getCashAccount()
    {
        return accountSummary.getBaseCurrency() == null ? null : accountSummary;
    }

    /** Brings the record up to date: combos resolve their legs first (the table does that), other records are done at once. */
    public static void update( portfolio.PortfolioRecord<?> record, trader.common.data.DefinitionCallback callback)
    {
        callback.add( record.getInstrument());
    }
}
