/*
 * Common base for the news tab panels. It fixes the default background and panel type, takes its
 * trader config from the owning Tabable, and declares the instrument operations subclasses
 * implement. One static state int, shared by every panel, is read by the close action and the tab
 * lookup, and set by the action registry.
 */
package feature.rss.tabable;

import feature.rss.ContentWriter;

import java.awt.Color;
import java.util.Collection;

import jclient.Instrument2;

import jfix.ArConidExchangePair;

import veldaren.wintab.PanelType;
import veldaren.wintab.Tabable;
import veldaren.wintab.TabablePanel;

import trader.configuration.data.TraderConfig;

public abstract class NewsTabableBase extends TabablePanel {
    // Non-zero makes the close action and the tab lookup skip their checks.
    private static int state;

    public NewsTabableBase(Tabable tabable, boolean toplevel) {
        super(tabable, toplevel);
    }

    @Override
    public Color getBackgroundColor() {
        return getDefaultBackground();
    }
    
    @Override
    public TraderConfig getTraderConfig() {
        return getTabable().getTraderConfig();
    }
    
    /**
     * @see TabablePanel#getPanelType()
     */
    @Override
    public PanelType getPanelType() {
        return PanelType.DEFAULT;
    }

    /**
     * Rows are written through the client's news content writer.
     */
    protected static ContentWriter getRowModel() {
        return getClient().getNewsManager().getContentWriter();
    }

    public abstract ArConidExchangePair getExchangePair();

    public abstract boolean accepts(Instrument2 instrument);

    public abstract void addInstruments(Collection<Instrument2> items);

    public abstract void removeInstruments(Collection<Instrument2> items);

    public static void setState(int state) {
        NewsTabableBase.state = state;
    }

    public static int getState() {
        return state;
    }

    /**
     * Returns 105 when state is 0 and 0 otherwise; the action registry adds 1 before storing the
     * result.
     */
    public static int getAlternateState() {
        int state = 0;
        if (getState() == 0)
            state = 105;
        return state;
    }

    static {
        if (getState() != 0) {
            setState(112);
        }
    }
}
