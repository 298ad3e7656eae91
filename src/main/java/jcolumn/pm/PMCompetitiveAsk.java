/*
 * Column showing the high price of an instrument's price level, coloured by that level's high
 * colour and sorted with an AskComparator. The same instrument-to-level lookup is used for both
 * the value and the colour. getAskColor is static, so it can be called for a position without a
 * column instance. configure always passes id 91 to the base class.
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

public class PMCompetitiveAsk extends AbstractPMColumn{
    
    public PMCompetitiveAsk() {
        super(91, 1191);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, 91);
        headerName = Language.getString("Parm_Competitive_Ask");
        initToolTip();
    }

    /**
     * Created from the first sortspec and cached, so later sortspec arguments have no effect.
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
     * While tick levels are set, a missing instrument makes the level null and the method returns
     * null. Otherwise the level formats its high price for the row's instrument.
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
            return level.formatHighPrice(position.getInstrument());
        }    
    }

    /**
     * The colour is read before the base setup and applied after it, so it overrides the base
     * foreground. A null colour keeps whatever the base set.
     */
    @Override
    public void prepareRenderer(Position position, boolean selected, Component renderer) {
        Color color = getAskColor(position);
        super.prepareRenderer(position, selected, renderer);
        if (color != null)
            renderer.setForeground(color);
    }

    /**
     * Yields null when the row has no instrument or no price level and tick levels are set.
     * Otherwise it yields the level's high colour.
     */
    public static Color getAskColor(Position position) {
        int[] arr = getTickLevels();
        Color color;        
        PriceLevel level;
        Instrument2 instrument = position.getInstrument();
        if (arr != null && instrument == null) {
            level = null;
        }else{
            instrument = position.getInstrument();
            level = instrument.getPriceLevel();
        }
        if (arr != null && level == null) {
            color = null;
        }else{
            color = level.getHighColor();
        }
        return color;
    }


    /**
     * Transient, so it is not serialized and is rebuilt lazily after deserialization.
     */
    private transient AskComparator sortComparator;

}
