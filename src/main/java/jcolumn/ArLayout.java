/*
 * Holds an application's table layouts as an ordered list and keeps that list consistent at
 * startup. ensureDefaultLayouts seeds an empty list and initializes every layout. It then builds
 * the current layout from the legacy one, drops or disables layouts that lack required columns,
 * and rebuilds the backtesting layout. Lookups by name scan the list and return the first match.
 * Every add tells the registered listeners, but replacing a layout in place does not.
 */
package jcolumn;

import feature.pb.ui.BacktestingToolInvestmentsLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import jclient.ClientApp;
import jutils.Log;
import jutils.OrderedSet;
import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;
import twslaunch.jutils.MessageWriter;

/**
 * Names are not checked for uniqueness on add, so a name lookup only ever sees the first layout
 * with that name.
 */
public class ArLayout extends Vector<Layout> implements ListOfXmlables<Layout>, DontObfuscate
{
    @Override
    public Class<? extends Layout> getElementClass()
    {
        return Layout.class;
    }

    @Override
    public String getTagName()
    {
        return null;
    }
    
    /**
     * Seeding comes before the initialize loop so the seed gets initialized too; the layout built
     * from the legacy one and the rebuilt backtesting layout are added after that loop.
     */
    public void ensureDefaultLayouts( ClientApp client)
    {
        // seed an empty list with the default layout
        if ( size() == 0 && isSeedable())
        {
            // Only an empty list is seeded, and only when isSeedable allows it; a subclass can
            // override that hook to start empty.
            add( LayoutConstants.SEED.createLayout());
        }
        for (int i = 0; i < size(); i++)
        {
            Layout layout = get( i);
            layout.initialize( client);
        }
        
        // Migration runs only while the current layout is missing and the legacy one exists, so
        // once the current layout is present later calls add nothing more.
        if( !containsLayout( LayoutConstants.CURRENT.getName()) && containsLayout(LayoutConstants.LEGACY.getName()) ) {
            // build the current layout from the legacy one
            final Layout rpl = findLayout(LayoutConstants.LEGACY.getName());
            final Layout pl = LayoutConstants.CURRENT.createLayout();
            // The legacy layout stays in the list; only its settings are copied into the new
            // current layout.
            pl.copyFrom( rpl);
            add( pl);
        }

        // Empty layouts go first, so the column checks below only see layouts that still have
        // visible columns.
        removeIfEmpty("Quote Details");
        removeIfEmpty("Order Entry");

        Layout l = findLayout("Order Entry");
        if (l != null) {
            // A surviving Order Entry layout must also offer column 3240 among its available
            // columns, or it is dropped.
            if ( !l.getAvailableColumns().contains( 3240)) {
                remove(l);
            }
        }
        removeIfEmpty( "Order Entry Interactive");
        l = findLayout( "Order Entry Interactive");
        if (l != null) {
            if ( !l.getAvailableColumns().contains( 3240)) {
                remove(l);
            }
        }
        // Each of these layouts stays only if its visible columns support the given column.
        pruneUnlessColumn( "Spread Scanner", 2);
        pruneUnlessColumn( "Market Statistics", 2);
        pruneUnlessColumn( "Predefined Watchlist", 2);

        pruneUnlessColumn( "Option Exercise", 3);
        l = findLayout("Option Exercise");
        if (l != null) {
            // Both columns 3950 and 3955 must be available; missing either one removes the layout.
            if (!l.getAvailableColumns().contains( 3950) || !l.getAvailableColumns().contains( 3955)) {
                remove(l);
            }
        }

        // Each call looks the name up once, so only the first layout with that name is removed.
        remove(findLayout("Analyst Actions"));
        remove(findLayout("PennyOptionLayout"));
        remove(findLayout("Comparable Bonds All"));
        remove(findLayout("Greeks"));
        remove(findLayout("Ext Cross Entry"));
        remove(findLayout("Tmp Extended Order Entry"));
        remove(findLayout("Ext Cross Entry Advanced"));
        remove(findLayout("Analyst Actions"));
        remove(findLayout("Performance Portfolio Details"));
        l = findLayout("Backtesting Tool Investments");
        if (l != null) {
            remove(l);
            // The old layout is removed and a new one built from it is added at the end. The new
            // layout is initialized here because the initialize loop has already run, and adding
            // it notifies the listeners.
            final Layout pl = new BacktestingToolInvestmentsLayout(l);
            pl.initialize(client);
            add(pl);
        }

        // keep the portfolio partition layouts only where column 4202 is shown
        l = findLayout("Activity Monitor Portfolio Partition");
        if (l != null) {
            if (!l.getVisibleColumns().contains(4202)) {
                remove(l);
            }
        }

        l = findLayout("Classic Portfolio Partition");
        if (l != null) {
            if (!l.getVisibleColumns().contains(4202)) {
                remove(l);
            }
        }
        // This layout is disabled rather than removed. It stays enabled only when column 4202 is
        // visible and column 4203 is available.
        l = findLayout("Classic Interleave Orders Partition");
        if (l != null) {
            if (l.getVisibleColumns().contains(4202)) {
                if (!l.getAvailableColumns().contains(4203)) {
                    l.disable();
                }
            } else {
                l.disable();
            }
        }
        
        l = findLayout("Models Investment Panel");
        if (l != null) {
            // Column 4205 is added to the visible columns when it is missing, so this layout
            // always ends up showing it.
            if (!l.getVisibleColumns().contains(4205)) {
                l.getVisibleColumns().addColumn(4205);
            }
        }
        // Without option series permission, all three option series layouts are dropped.
        boolean bVG = client.getPermissions().allowsOptionSeries();
        if (!bVG) {
            remove(findLayout("Option Series"));
            remove(findLayout("Option Series Selector"));
            remove(findLayout("Option Series Trader"));
        }

        if ( Log.getState() != null)
        {
            // Column gets a fresh five-element state array only when Log reports a non-null state.
            Column.setState( new String[5]);
        }
    }
    
    /**
     * Removes the named layout when it has no visible columns at all, or when those columns do not
     * support col; a missing layout is ignored.
     */
    private void pruneUnlessColumn( String layoutName, int col)
    {
        Layout l = findLayout( layoutName);
        if ( l != null && !(l.getVisibleColumns() != null && l.getVisibleColumns().supports( col)) )
        {
            remove(l);
        }
    }
    
    /**
     * A null column set counts as empty here, so such a layout is removed too.
     */
    private void removeIfEmpty( String layoutName)
    {
        Layout l = findLayout( layoutName);
        if ( l != null && (l.getVisibleColumns() == null || l.getVisibleColumns().isEmpty()) )
        {
            remove(l);
        }
    }
    
    /**
     * Hook that lets a subclass turn off seeding of an empty list.
     */
    protected boolean isSeedable()
    {
        return true;
    }

    public void refreshAll()
    {
        for (int i = 0; i < size(); i++)
        {
            get( i).refresh();
        }
    }

    /** Returns the layout at the given index
     */
    @Deprecated
    public Layout layoutAt(int i)
    {
        return get( i);
    }
    
    /** Returns true if this set contains a layout with the given name
     */
    public boolean containsLayout(String name)
    {
        // Uses getName().equals, so every layout must have a non-null name or this throws
        // NullPointerException.
        for ( int i = 0; i < size(); i++)
        {
            Layout l = get( i);
            if ( l.getName().equals( name))
            {
                return true;
            }
        }
        return false;
    }
    
    /** Returns the first layout with the given name, or null if there is none
     */
    public Layout findLayout(String name)
    {
        Layout retval = null;
        for ( int i = 0; i < size(); i++)
        {
            Layout l = get( i);
            if ( l.getName().equals( name))
            {
                retval = l;
                break;
            }
        }
        return retval;
    }

    /** Hands the callback the saved layout of the layout's name, else the layout itself.
     */
    public void loadLayout(Layout layout, jtable.layout.LayoutCallback callback)
    {
        Layout saved = findLayout( layout.getName());
        callback.onLayout( saved != null ? saved : layout);
    }

    /** Returns the layout with the given name, else the default layout of the kind of that name (see LayoutConstants), or null
     */
    public Layout find(String name)
    {
        Layout layout = findLayout( name);
        // The kind is only looked up when no layout has that name. So a saved layout always wins
        // over the default, and null comes back only when neither matches.
        LayoutConstants kind = layout == null ? LayoutConstants.findByKey( name) : null;
        return kind != null ? kind.getDefault() : layout;
    }

    public Layout findByName(String name)
    {
        return findLayout( name);
    }

    public List<Layout> getScannerLayouts()
    {
        return filterByLocation( Layout.LayoutDisplayLocation.LOC_SCANNER);
    }
    
    private List<Layout> filterByLocation( Layout.LayoutDisplayLocation location)
    {
        // A null or default location also takes layouts with no location set. For LOC_SCANNER,
        // only layouts marked LOC_SCANNER are returned, and layouts with no location are left out.
        boolean includeDefaults = location == null || location == Layout.LayoutDisplayLocation.LOC_DEFAULT;
        List<Layout> list = new ArrayList<Layout>();
        for ( int i = 0; i < size(); i++)
        {
            Layout l = get( i);
            if ( includeDefaults && (l.getDisplayLocation() == null || l.getDisplayLocation() == Layout.LayoutDisplayLocation.LOC_DEFAULT))
            {
                list.add( l);
            }
            else if ( l.getDisplayLocation() == location)
            {
                list.add( l);
            }
        }
        return list;
    }

    /**
     * Transient, so the listeners are not written out by Java serialization.
     */
    private transient Set<LayoutListener> listeners = new OrderedSet<LayoutListener>();
    
    public void addListener( LayoutListener l)
    {
        listeners.add( l);
    }
    
    public void removeListener( LayoutListener l)
    {
        listeners.remove( l);
    }
    
    private void notifyAdded( Layout l)
    {
        for ( LayoutListener ll : listeners)
        {
            ll.layoutAdded( l);
        }
    }

    @Override
    public boolean add( Layout l)
    {
        // Listeners hear about a layout only when the underlying add reports success.
        boolean result = super.add( l);
        if ( result)
        {
            notifyAdded( l);
        }
        return result;
    }
    
    public void replaceLayout( Layout l)
    {
        Layout existing = findLayout( l.getName());
        if ( Log.isNull( existing))
        {
            add(l);
        }
        else
        {
            // The new layout takes the old one's index through set, which this class does not
            // override, so listeners are not told about a replacement.
            int i = indexOf( existing);
            set( i, l);
        }
    }

    public void dump( MessageWriter m)
    {
        // Writes a header line, then each layout's own dump in list order.
        m.write( "---------- Layouts ----------------------");
        for ( int i = 0; i < size(); i++)
        {
            Layout l = get( i);
            l.dump( m);
        }
    }
}
