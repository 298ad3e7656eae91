/*
 * Ask-size column for the tape that uses no post-renderer and clears labels to null text.
 * Depending on Bar2, it cancels the tick dot on a PriceTextRenderer and chooses plain formatting
 * from the display-settings flag. Its change filter is always on, and isChanged decides from the
 * ask-missing flag and from the ask price and size compared with the previous tick's values.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.AskSizeColumn;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jcolumn.PriceTextRenderer;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnRenderer;

class TapeColumnFactory$Factory$6$1 extends AskSizeColumn {
    
    final TapeColumnFactory$Factory$6 this$0;
    
    TapeColumnFactory$Factory$6$1(TapeColumnFactory$Factory$6 factory) {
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
        final boolean bb = Bar2.isActive();
        final TableCellRenderer renderer = super.getCellRenderer(tableManager);
        // The tick dot is cancelled only with Bar2 active and only on a PriceTextRenderer; every
        // other case returns the superclass renderer untouched.
        if (bb) {
            if (renderer instanceof PriceTextRenderer) {
                ((PriceTextRenderer)renderer).cancelTickDot();
            }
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
        // With Bar2.isActive() false the result is tick.isAskMissing(). Otherwise a missing ask
        // gives false, and true needs both the ask price and the ask size to change: price 10.05
        // to 10.06 with size 200 to 300 gives true.
        final boolean bb = Bar2.isActive();
        boolean result = tick.isAskMissing();
        if (!bb) {
            return result;
        }
        if (result) return false;
        result = isValueChanged(tick.getAskPrice(), tick.getPrevAskPrice());
        if (!result) return false;
        result = isValueChanged(tick.getAskSize(), tick.getPrevAskSize());
        return result ? true : false;
    }
}
