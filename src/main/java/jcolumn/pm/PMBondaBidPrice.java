/*
 * Column showing the low edge of an instrument's price level, in white text and sorted with a
 * BidComparator. configure hands the fixed id 87 to the base class and sets the header before
 * initToolTip reads it.
 */
package jcolumn.pm;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import feature.pricing.PriceLevel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.sort.SortSpec;

import ji18n.Language;

public class PMBondaBidPrice extends AbstractPMColumn {

    public PMBondaBidPrice() {
        super(87, 1187);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, 87);
        headerName = Language.getString("Parm_Bonda_Bid_Price");
        initToolTip();
    }

    /**
     * While the shared tick levels are non-null, a missing instrument or price level gives null.
     * Otherwise the level formats its low edge for the row's instrument.
     */
    @Override
    public Object getValue(Position position) {
        int[] arr = getTickLevels();
        Instrument2 instrument = position.getInstrument();
        if (arr != null && instrument == null) {
            return null;
        }        
        PriceLevel level = position.getInstrument().getPriceLevel();
        if (arr != null && level == null) {
            return null;
        }else{
            return level.formatLowEdge(position.getInstrument());
        }    
    }

    /**
     * Lazily created from the first sortspec received; later calls return that same instance,
     * ignoring their sortspec.
     */
    @Override
    public Comparator getSortComparator(SortSpec sortspec) {
        int[] arr = getTickLevels();
        if (arr != null && sortComparator == null) {
            sortComparator = new BidComparator(sortspec);
        }
        return sortComparator;
    }

    /**
     * Sets the foreground to white after super.prepareRenderer, so the base foreground never shows
     * in this column.
     */
    @Override
    public void prepareRenderer(Position position, boolean selected, Component renderer) {
        super.prepareRenderer(position, selected, renderer);
        renderer.setForeground(Color.WHITE);
    }
    /**
     * Transient: not serialized, and rebuilt on the next sort request after deserialization.
     */
    private transient BidComparator sortComparator;

}
