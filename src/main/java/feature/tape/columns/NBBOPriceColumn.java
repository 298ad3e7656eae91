/*
 * Shows a combined bid/ask column in the time-and-sales tape by delegating to two inner columns,
 * one for the bid and one for the ask. Each instance builds its inner columns once, through
 * overridable factory methods. A shared BidAskCell draws the cell with a "/" separator.
 * updateRenderer sends each paint to the inner column whose sub-renderer is the component being
 * painted, after pointing that column at the tick's contract. Colour, time-zone and contract
 * setters go to both inner columns, and the width-fitting methods keep running maxima until
 * resetColumns clears them.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.MarketTickColumn;

import solleza.settings.TimeSalesColumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.TimeZone;

import javax.swing.table.TableCellRenderer;

import jclient.Instrument2;

import jcolumn.MaxColumnWidthPriceTextRenderer;

import cybezo.settings.ColumnDescription;
import cybezo.settings.ColumnDescriptions;

import jmarketrules.MarketRules;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnRenderer;

import veldaren.ComponentSettings;

import jutils.Log;

import qmor.tickdot.TickDotSettings;

public class NBBOPriceColumn extends MarketTickColumn {
    
    private static final String SEPARATOR = "/";
    /**
     * Static, so every instance shares one cell renderer; getCellRenderer rebinds it to whichever
     * column asked last through setColumn.
     */
    private static final BidAskCell priceRenderer = new BidAskCell(SEPARATOR, false);

    /**
     * Running widest bid and ask widths returned by fitBidWidth and fitAskWidth; transient, so
     * they are not serialized, and they start at zero.
     */
    private transient int maxBidWidth = 0;
    private transient int maxAskWidth = 0;

    public MarketTickColumn getBidColumn() {
        return bidColumn;
    }

    public MarketTickColumn getAskColumn() {
        return askColumn;
    }
    
    @Override
    protected boolean isChangeFilterEnabled() {
        return true;
    }
    
    /**
     * Subclasses override this to supply a different cell; the bid and ask sub-renderer lookups
     * below go through it, so they follow any override.
     */
    protected BidAskCell getRenderer() {
        return priceRenderer;
    }
    
    private MaxColumnWidthPriceTextRenderer getBidRenderer() {
        return getRenderer().getBidCellRenderer();
    }
    
    private MaxColumnWidthPriceTextRenderer getAskRenderer() {
        return getRenderer().getAskCellRenderer();
    }

    /**
     * These initializers run during NBBOPriceColumn construction, before any subclass instance
     * field is set, so an overriding createBidColumn or createAskColumn must not depend on
     * subclass instance state.
     */
    private final transient MarketTickColumn bidColumn = createBidColumn();
    private final transient MarketTickColumn askColumn = createAskColumn();
    
    protected MarketTickColumn createBidColumn() {
        return new NBBOPriceColumn$1(this);
    }

    protected MarketTickColumn createAskColumn() {
        return new NBBOPriceColumn$2(this);
    }

    @Override
    public void updateRenderer(BranchFlags<TapeTick> tableManager, TapeTick tick, Component c, boolean draw,
            boolean tickDot) {
        final boolean bb = Bar2.isInactive();
        MaxColumnWidthPriceTextRenderer renderer = getAskRenderer();
        // When Bar2.isInactive() is false, a match with the ask sub-renderer updates the ask
        // column and returns; otherwise the bid sub-renderer is tried next.
        if (!bb) {
            if (renderer == c) {
                // The contract is set before each update so the inner column formats with this
                // tick's contract and market rules rather than whatever was set on it earlier.
                askColumn.setContract(tick.getContract(), tick.getContract().getMarketRules());
                askColumn.updateRenderer(tableManager, tick, c, draw, tickDot);
                return;
            }
            renderer = getBidRenderer();
        }
        // Identity comparison: a component that is not the chosen sub-renderer returns without
        // changes, so each inner column paints only its own half.
        if (renderer != c) {
            return;
        }
        bidColumn.setContract(tick.getContract(), tick.getContract().getMarketRules());
        bidColumn.updateRenderer(tableManager, tick, c, draw, tickDot);
    }
    
    /**
     * Detaches both inner columns from their sub-renderers and zeroes both width maxima, so the
     * next fit calls start growing again from the sizes they receive.
     */
    public void resetColumns() {
        getAskRenderer().destroyColumn(askColumn);
        getBidRenderer().destroyColumn(bidColumn);
        maxBidWidth = 0;
        maxAskWidth = 0;
    }

    // Keeps the widest bid width seen since the last reset.
    public int fitBidWidth(int size) {
        // With Bar2.isActive() true the width only grows: sizes 40, 60, 50 return 40, 60, 60.
        // Otherwise the size passes through unchanged.
        if (Bar2.isActive()) {
            if (size > maxBidWidth) {
                maxBidWidth = size;
            }
            return maxBidWidth;
        }
        return size;
    }

    // Keeps the widest ask width seen since the last reset.
    public int fitAskWidth(int size) {
        // Same ratchet as fitBidWidth with the test written the other way round: an inactive Bar2
        // returns the size as is, else maxAskWidth rises to the larger value and is returned.
        if (Bar2.isInactive()) {
            return size;
        }
        if (size > maxAskWidth) {
            maxAskWidth = size;
        }
        return maxAskWidth;
    }
    
    @Override
    public void applyTickDotSettings(ComponentSettings component, TickDotSettings settings) {}
    
    @Override
    public ColumnDescription getColumnDescription() {
        return ColumnDescriptions.NBBO_PRICE;
    }

    @Override
    public int getDefaultWidth() {
        return 102;
    }
    
    @Override
    public String getToolTipText(BranchFlags<TapeTick> tableManager, TapeTick tick, MouseEvent event) {
        final boolean bb = Bar2.isActive();
        final StringBuilder sb = new StringBuilder();
        // Both inner tooltips are fetched before the branch, ask first and then bid.
        String strA = askColumn.getToolTipText(tableManager, tick, event);
        String strB = bidColumn.getToolTipText(tableManager, tick, event);
        
        if (bb) {
            // Both quotes go on separate lines; otherwise only the one that has text.
            if (Log.hasText(strA) && Log.hasText(strB)) {
                // When both have text, the ask line comes before the bid line, split by a
                // paragraph tag inside an html wrapper, which Swing tooltips render as two lines.
                sb.append("<html>").append(strA).append("<p>").append(strB).append("</html>");
            } else {
                if (Log.hasText(strB)) {
                    sb.append(strB);
                }
                if (Log.hasText(strA)) {
                    sb.append(strA);
                }
            }
        } else if (Log.hasText(strA)) {
            sb.append(strA);
        }
        String result = sb.toString();
        // Only the active branch turns an empty result into null. The other branch returns the ask
        // text alone, possibly as an empty string.
        if (bb) {
            return Log.hasText(result) ? result : null;
        }
        return result;
    }
    
    @Override
    public TableCellRenderer getCellRenderer(BranchFlags<TapeTick> manager) {

        // On every request the bid column is put in display mode 2 and the shared renderer is
        // bound to this column before it is returned.
        bidColumn.setDisplayMode(2);
        priceRenderer.setColumn(this);
        return priceRenderer;
    }

    @Override
    public ColumnRenderer getPostRenderer() {
        return priceRenderer.getColumnRenderer();
    }

    @Override
    public void setAskColor(Color ask) {
        // Colour changes go to both inner columns so the bid and ask halves draw alike.
        bidColumn.setAskColor(ask);
        askColumn.setAskColor(ask);
        
    }

    @Override
    public void setBidColor(Color bid) {
        bidColumn.setBidColor(bid);
        askColumn.setBidColor(bid);
    }

    @Override
    public void setDotColor(Color dot) {
        bidColumn.setDotColor(dot);
        askColumn.setDotColor(dot);
    }

    @Override
    public void setNegativeTickColor(Color negativeTick) {
        bidColumn.setNegativeTickColor(negativeTick);
        askColumn.setNegativeTickColor(negativeTick);      
    }
    
    @Override
    public void setTimeZone(TimeZone tz) {
        bidColumn.setTimeZone(tz);
        askColumn.setTimeZone(tz);
    }
    
    @Override
    public boolean matches(TimeSalesColumn o) {
        // When Bar2.isInactive() is true only the bid column is consulted; otherwise a match by
        // either inner column counts as a match.
        final boolean bb = Bar2.isInactive();
        boolean result = bidColumn.matches(o);
        if (bb) {
            return result;
        }
        if (result) {
            return true;
        }
        if (askColumn.matches(o)) {
            return true;
        }
        return false;
    }

    @Override
    public void setContract(Instrument2 contract, MarketRules contractMetaProvider) {
        bidColumn.setContract(contract, contractMetaProvider);
        askColumn.setContract(contract, contractMetaProvider);
    }
}
