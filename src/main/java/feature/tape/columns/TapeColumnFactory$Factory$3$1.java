/*
 * Bid-size column for the tape that uses no post-renderer and clears labels to null text.
 * Depending on Bar2, it cancels the tick dot on a PriceTextRenderer and chooses plain formatting
 * from the display-settings flag. Its change filter is always on, and isChanged decides from the
 * bid-missing flag and from the bid price and size compared with the previous tick's values.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.BidSizeColumn;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jcolumn.PriceTextRenderer;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnRenderer;

class TapeColumnFactory$Factory$3$1 extends BidSizeColumn {
    final TapeColumnFactory$Factory$3 this$0;
    
    TapeColumnFactory$Factory$3$1(TapeColumnFactory$Factory$3 factory) {
        super();
        this.this$0 = factory;
    }
    @Override
    public ColumnRenderer getPostRenderer() {
        return ColumnRenderer.EMPTY;
    }
    
    @Override
    protected boolean isPlainFormat() {
        // The display-settings flag is inverted when Bar2.isActive() is true and used as is
        // otherwise.
        if (Bar2.isActive()) { 
            return !getContext().getSettings().getDisplaySettings().isEnabled();
        }
        return getContext().getSettings().getDisplaySettings().isEnabled();
    }

    @Override
    public TableCellRenderer getCellRenderer(BranchFlags<TapeTick> tableManager) {
        final boolean bb = Bar2.isInactive();
        final TableCellRenderer renderer = super.getCellRenderer(tableManager);
        if (bb) {
            return renderer;
        }
        // Only a PriceTextRenderer has its tick dot cancelled; any other renderer is returned
        // unchanged.
        if (renderer instanceof PriceTextRenderer) {
            ((PriceTextRenderer)renderer).cancelTickDot();
        }
        return renderer;
    }

    @Override
    public void clearLabel(JLabel label) {
        label.setText(null);
    }
    
    @Override
    protected boolean isChangeFilterEnabled() {
        return true;
    }
    
    @Override
    public boolean isChanged(TapeTick tick) {
        // With Bar2.isActive() false the result is tick.isBidMissing(). Otherwise a missing bid
        // gives false, and true needs both the bid price and the bid size to differ from the
        // previous tick: 10.00 to 10.01 with size 100 to 100 gives false.
        final boolean bb = Bar2.isActive();
        boolean result = tick.isBidMissing();
        if (!bb) {
            return result;
        }
        if (result) return false;
        result = isValueChanged(tick.getBidPrice(), tick.getPrevBidPrice());
        if (!result) return false;
        result = isValueChanged(tick.getBidSize(), tick.getPrevBidSize());
        return result ? true : false;
    }
}
