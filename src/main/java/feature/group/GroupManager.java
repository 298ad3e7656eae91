package feature.group;

import java.awt.Window;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import belvalio.WindowGroup;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionInfo;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.ActionBundle;

/**
 * Keeps the windows of a linked group on one contract: a selection published by a grouped window
 * becomes the contract of its group, and the group's listeners are told of it.
 */
public class GroupManager implements SelectionListener {

    private static final GroupManager         instance  = new GroupManager();

    /**
     * The contract of each group, keyed as the group entries of the workspace are
     */
    private final Map<String, Instrument2>    charts    = new ConcurrentHashMap<>();

    private final List<GroupListener>         listeners = new CopyOnWriteArrayList<>();

    private GroupManager () {
    }

    public static GroupManager getInstance () {
        return instance;
    }

    public static GroupManager instance () {
        return instance;
    }

    /**
     * The listener that windows hand their selection changes to.
     */
    public static SelectionListener getSelectionListener () {
        return instance;
    }

    static Map<String, Instrument2> chartsOf ( GroupManager m ) {
        return m.charts;
    }

    static String keyOf ( WindowGroup group ) {
        return String.valueOf( group.getId() );
    }

    /**
     * Only linked groups share a contract.
     */
    public static boolean isGrouped ( WindowGroup group ) {
        return WindowGroup.isValid( group ) && group.isLinked();
    }

    /**
     * A pinned groupable window keeps its contract when its group changes.
     */
    public static boolean isLocked ( Window window ) {
        return window instanceof GroupableWindow && ( (GroupableWindow) window ).isPinned();
    }

    /**
     * The contract the group selected last, or null.
     */
    public Instrument2 getInstrument ( WindowGroup group ) {
        return isGrouped( group ) ? charts.get( keyOf( group ) ) : null;
    }

    public void addGroupListener ( GroupListener listener ) {
        if ( !listeners.contains( listener ) ) {
            listeners.add( listener );
        }
    }

    public void removeGroupListener ( GroupListener listener ) {
        listeners.remove( listener );
    }

    public void add ( OrderSelection selection ) {
        publish( selection );
    }

    @Override
    public void selectionChanged ( OrderSelection selection ) {
        publish( selection );
    }

    /**
     * The first item of a grouped window sets the contract of its group; listeners of that group
     * are told, except the window the selection came from.
     */
    public void publish ( OrderSelection selection ) {
        if ( selection == null || selection.isEmpty() ) {
            return;
        }
        SelectionItem item = selection.getItems()[0];
        SelectionInfo info = item.getInfo();
        if ( info == null || !isGrouped( info.getWindowGroup() ) ) {
            return;
        }
        WindowGroup group = info.getWindowGroup();
        Instrument2 contract = item.getContract();
        if ( Instrument2.isValid( contract ) ) {
            charts.put( keyOf( group ), contract );
        }
        GroupEvent event = new GroupEvent( group, contract, item.getOrder() );
        for ( GroupListener listener : listeners ) {
            if ( listener == info.getSource() || WindowGroup.of( listener ) != group ) {
                continue;
            }
            listener.onGroupChanged( event );
        }
    }

    /** Writes the contract of each group and the listeners, for the diagnostics. */
    public void dump ( twslaunch.jutils.MessageWriter writer ) {
        writer.writeLine( "Window groups: " + charts.size() + " with a contract, " + listeners.size() + " listeners" );
        for ( Map.Entry<String, Instrument2> entry : charts.entrySet() ) {
            writer.writeLine( "  group " + entry.getKey() + ": " + entry.getValue().getSymbol() );
        }
    }

    /** Publishes the actions a window took to its group, as a selection of their items. */
    public void dispatch ( ActionBundle bundle ) {
        publish( bundle );
    }
}
