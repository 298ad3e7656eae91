/*
 * Reuses the NBBO price column's bid/ask delegation to show sizes, swapping in size-specific inner
 * columns, a BidAskCell with an "x" separator and an EmptySizeCell default renderer. Because
 * getRenderer is overridden, the inherited updateRenderer, width fitting and resetColumns work
 * against the size renderer's sub-renderers. Ask, bid and dot colour setters do nothing here, and
 * no post-renderer is used.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.MarketTickColumn;

import java.awt.Color;

import javax.swing.table.TableCellRenderer;

import cybezo.settings.ColumnDescription;
import cybezo.settings.ColumnDescriptions;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnRenderer;

public class NBBOSizeColumn extends NBBOPriceColumn {
    
    private static final String SEPARATOR2 = "x";
    private static final TableCellRenderer sizeCellRenderer = new EmptySizeCell();
    private static final BidAskCell sizeRenderer = new BidAskCell(SEPARATOR2, true);
    
    @Override
    public int getDefaultWidth() {
        return 85;
    }
    
    @Override
    public ColumnDescription getColumnDescription() {
        return ColumnDescriptions.NBBO_SIZE;
    }
    
    @Override
    public TableCellRenderer getDefaultRenderer() {
        return sizeCellRenderer;
    }
    
    @Override
    public ColumnRenderer getPostRenderer() {
        return ColumnRenderer.EMPTY;
    }
    
    @Override
    protected BidAskCell getRenderer() {
        return sizeRenderer;
    }
    
    /**
     * Called from NBBOPriceColumn's field initializers, so it runs before this class's constructor
     * body and must not rely on instance state.
     */
    @Override
    public MarketTickColumn createBidColumn() {
        return new NBBOSizeColumn$1(this);
    }
    
    @Override
    public MarketTickColumn createAskColumn() {
        return new NBBOSizeColumn$2(this);
    }
    
    @Override
    public TableCellRenderer getCellRenderer(BranchFlags<TapeTick> manager) {
        // Mirrors the parent on every request: bid display mode 2, then the shared static size
        // renderer is bound to this column.
        getBidColumn().setDisplayMode(2);
        sizeRenderer.setColumn(this);
        return sizeRenderer;
    }

    @Override
    public void setAskColor(Color ask) {}
    @Override
    public void setBidColor(Color bid) {}
    @Override
    public void setDotColor(Color dot) {}
}
