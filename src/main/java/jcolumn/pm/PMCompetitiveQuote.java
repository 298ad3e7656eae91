/*
 * Column showing a competitive quote edge from an instrument's price level. Both the text and the
 * colour depend on whether this column's CompetitiveQuoteComparator reports itself active. The
 * comparator is created lazily by getSortComparator and read back by isQuoteSortActive. Until the
 * first sort request, the quote is formatted and coloured as if sorting were inactive. configure
 * always passes id 92 to the base class.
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

public class PMCompetitiveQuote extends AbstractPMColumn {
   
    public PMCompetitiveQuote() {
        super(92, 1192);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, 92);
        headerName = Language.getString("Parm_Competitive_Quote");
        initToolTip();
    }

    /**
     * The comparator receives this column as well as the sortspec. It is kept after the first
     * call, so later sortspecs are not applied.
     */
    @Override
    public Comparator getSortComparator(SortSpec sortspec) {
        int[] arr = getTickLevels();
        if (arr != null && sortComparator == null) {
            sortComparator = new CompetitiveQuoteComparator(this, sortspec);            
        }
        return sortComparator;
    }

    /**
     * While tick levels are set, a missing instrument or price level returns null. Otherwise
     * formatEdge gets the instrument and the current sort-active state.
     */
    @Override
    public Object getValue(Position position) {
        int[] arr = getTickLevels();        
        PriceLevel level;
        Instrument2 instrument = position.getInstrument();
        if (arr != null && instrument == null) {
            level = null;
        }else{
            instrument = position.getInstrument();
            level = instrument.getPriceLevel();
        }
        if (arr != null && level == null) {
            return null;
        }else{       
            return level.formatEdge(position.getInstrument(), isQuoteSortActive());
        }    
    }

    /**
     * While tick levels are set, this returns false until a comparator exists; after that it
     * returns the comparator's own isActive result.
     */
    private boolean isQuoteSortActive() {
        int[] arr = getTickLevels();
        CompetitiveQuoteComparator obj = sortComparator;
        if (arr != null && obj == null) {
            return false;
        }   
        return obj.isActive();
    }

    /**
     * Unlike the ask and bid columns, the base setup runs first. The method then returns early,
     * leaving the base foreground, when the instrument or price level is missing and tick levels
     * are set.
     */
    @Override
    public void prepareRenderer(Position position, boolean selected, Component renderer) {
        int[] arr = getTickLevels();
        super.prepareRenderer(position, selected, renderer);
        Color color;
        PriceLevel level;
        Instrument2 instrument = position.getInstrument();
        if (arr != null && instrument == null) {
            return;
        }else{
            instrument = position.getInstrument();
            level = instrument.getPriceLevel();
        }
        if (arr != null && level == null) {
            return;
        }else{
            // The level chooses the colour from the sort-active state, so toggling the sort can
            // recolour every cell in this column.
            color = level.colorOf(isQuoteSortActive());
        }
        if (color != null)
            renderer.setForeground(color);
    }


    /**
     * Transient, so after deserialization it is null until the next sort request, and the quote is
     * shown as unsorted until then.
     */
    private transient CompetitiveQuoteComparator sortComparator;

}
