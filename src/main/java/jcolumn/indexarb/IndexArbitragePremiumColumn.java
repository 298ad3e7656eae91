/*
 * Column that shows an index arbitrage premium as a coloured progress bar and declares the premium
 * generic tick and close price as its data needs. A value flows from computeSortValue through the
 * inherited sort value into toBarValue, which feeds the bar, the tooltip and getValue. The static
 * sizes array, shared with PremiumBarRenderer, switches behaviour: when null, bar values collapse
 * to -1, 0 or 1 and the raw fair value is the sort value. configure must run first, since the
 * renderer exists only after it.
 */
package jcolumn.indexarb;

import torlerel.GenericTick;
import torlerel.TorleRelBase;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.MarketDataUnit;

import jcolumn.ColumnDefaults;
import jcolumn.Layout;
import jcolumn.TickDependentColumn;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

public class IndexArbitragePremiumColumn extends SnapshotSortableTickerColumn implements TickDependentColumn    {

    private static final List<MarketDataUnit> closePriceUnits = listOf( new MarketDataUnit[] { MarketDataUnit.CLOSE_PRICE } ) ;
    private static final int minBarValue = 0;
    private static final int maxBarValue = 100;
    private transient PremiumBarRenderer renderer;
    /**
     * Declares GenericTick.PREMIUM as the generic tick this column depends on.
     */
    private final static TorleRelBase[] dependencies = { GenericTick.PREMIUM };

    private static int[] sizes = new int[4];

    @Override
    public boolean isEditable() {
        return false;
    }

    public IndexArbitragePremiumColumn( ) {
        super( 303, 2350, ColumnDefaults.INDEX_ARBITRAGE );
        setWidth(140);
    }

    @Override
    public void configure( ClientApp app, Layout layout, int key ) {

        super.configure(app, layout, key );

        setHeaderText( TagType.INDEX_ARB_PREMIUM.getText() );

        setHeaderToolTip((String) null);

        // The renderer keeps a reference back to this column and calls updateComponent while
        // painting.
        renderer = new PremiumBarRenderer( this );


    }

    @Override
    public TableCellRenderer getCellRenderer( BranchFlags flags )    {
        return renderer;
    }

    @Override
    public TorleRelBase[] getGenericTicks() {
        return dependencies;
    }

    @Override
    public void updateComponent( BranchFlags flags, Object data, Component cmp, boolean isSelected, boolean cellHasFocus) {
        // data will be an instance of Position class
        //
        Position position = (Position)data;

        // The cell component is not touched here; the value goes to the renderer, which owns the
        // progress bar.
        int barVal = toBarValue(position);

        renderer.setBarValue(barVal);
    }

    @Override
    public Object getValue( Position position) {

        return toBarValue(position);
    }

    @Override
    public String getToolTipText( BranchFlags flags, Object data, MouseEvent e) {

        final int[] l_sizes = getSizes();

        Position position = (Position)data;
        final int barValue = toBarValue(position);

        // With sizes set, a missing premium (bar value 0) and a negative one such as -3 both
        // return null.
        if( l_sizes != null && barValue <= 0) {
            return null;
        }

        return String.valueOf(barValue);
    }

    @Override
    protected double computeSortValue( Position position) {

        final int[] l_sizes = getSizes();

        OptionQuote quote = getQuote( position);

        // A missing quote or a zero fair value sorts as Double.MAX_VALUE, which toBarValue turns
        // into an empty bar.
        if( l_sizes != null && OptionQuote.isEmpty( quote) ) {
            return Double.MAX_VALUE;
        }

        double fv = quote.getFairValue();

        if( l_sizes == null) {
            return fv;
        }

        final double value = fv == 0 ? Double.MAX_VALUE : quote.getPremium();

        return value;
    }

    private int toBarValue(Position position) {
        final int[] l_sizes = getSizes();
        final double dv = getSortValue( position);
        // Yields 1 only for positive infinity, 0 for exactly Double.MAX_VALUE and -1 otherwise.
        // With sizes set the real value replaces this, truncated toward zero: 12.7 gives 12, -3.4
        // gives -3, MAX_VALUE stays 0.
        int barValue = dv > Double.MAX_VALUE ? 1 : dv == Double.MAX_VALUE ? 0 : -1;
        if( l_sizes != null) {
            // a missing value (MAX_VALUE) shows an empty bar
            barValue = barValue != 0 ? (int)dv : 0;
        }
        return barValue;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return closePriceUnits;
    }

    public static void setSizes(int[] sizes) {
        IndexArbitragePremiumColumn.sizes = sizes;
    }

    public static int[] getSizes() {
        return sizes;
    }
}
