/*
 * Column showing the high edge of an instrument's price level, drawn in white and sorted with an
 * AskComparator. It passes the fixed id 88 to the base configure whatever id the caller supplies.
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

public class PMBondaAskPrice extends AbstractPMColumn {
    /**
     * Transient, so it is not serialized and is rebuilt lazily on the first sort request after
     * deserialization.
     */
    private transient AskComparator sortComparator;

    public PMBondaAskPrice() {
        super(88, 1188);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, 88);
        headerName = Language.getString("Parm_Bonda_Ask_Price");
        initToolTip();
        
    }

    /**
     * While the shared tick levels are set, a row with no instrument or no price level yields
     * null. Otherwise the level formats its high edge for that instrument.
     */
    @Override
    public Object getValue(Position position) {
        int[] arr = getTickLevels();
        Instrument2 obj = position.getInstrument();
        if (arr != null && obj == null)
            return null;        
        PriceLevel level = position.getInstrument().getPriceLevel(); 
        if (arr != null && level == null)
            return null;
        else
            return level.formatHighEdge(position.getInstrument());
    }

    /**
     * Built on the first call and reused afterwards, so a sortspec passed on later calls is not
     * applied.
     */
    @Override
    public Comparator getSortComparator(SortSpec sortspec) {
        int[] arr = getTickLevels();
        if (arr != null && sortComparator == null) {
            sortComparator = new AskComparator(sortspec);   
        }
        return sortComparator;
    }

    /**
     * White is set after the base setup, so it replaces whatever foreground the base chose.
     */
    @Override
    public void prepareRenderer(Position position, boolean selected, Component renderer) {
        super.prepareRenderer(position, selected, renderer);
        renderer.setForeground(Color.WHITE);
    }

}
