/*
 * Bid-price column that creates a tick-dot post-renderer at the column's tick-dot location when
 * first asked, hides the tick dot on configured components and clears labels to null text. Its
 * change filter is always on, and isChanged works from the bid-missing flag and the bid price
 * against the previous bid price.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.BidPriceColumn;

import java.awt.Component;

import javax.swing.JLabel;

import jcolumn.PriceTextRenderer;

import jtable.basic.ColumnRenderer;

class TapeColumnFactory$Factory$4$1 extends BidPriceColumn {
    
    private ColumnRenderer postRenderer;
    
    final TapeColumnFactory$Factory$4 this$0;
    
    TapeColumnFactory$Factory$4$1(TapeColumnFactory$Factory$4 factory) {
        this.this$0 = factory;
    }
    
    @Override
    public ColumnRenderer getPostRenderer() {
        if (Bar2.isActive()) {
            if (postRenderer == null) {
                // Built once, on the first call made while Bar2.isActive() is true, then reused;
                // until then the getter returns null.
                postRenderer = new TickDotRenderer(getTickDotLocation());
            }
            return postRenderer;
        }
        return postRenderer;
    }
    
    @Override
    public void configureComponent(Component component) {
        final boolean bb = Bar2.isActive();
        // Superclass configuration runs before the tick dot is hidden; when Bar2.isActive() is
        // true, a component that is not a PriceTextRenderer returns before the cast.
        super.configureComponent(component);
        if (bb) {
            if (!(component instanceof PriceTextRenderer)) return;
        }
        ((PriceTextRenderer) component).setTickDotHidden();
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
        // With Bar2.isInactive() true the bid-missing flag is returned as is. Otherwise a missing
        // bid gives false, and a present bid gives true only when its price differs from the
        // previous bid price, so 10.00 after 10.00 gives false.
        final boolean bb = Bar2.isInactive();
        boolean result = tick.isBidMissing();
        if (bb) {
            return result;
        }
        if (result) return false;
        result = isValueChanged(tick.getBidPrice(), tick.getPrevBidPrice());
        return result ? true : false;
    }
}
