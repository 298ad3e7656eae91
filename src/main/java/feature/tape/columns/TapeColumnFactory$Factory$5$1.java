/*
 * Ask-price column that creates a tick-dot post-renderer at the column's tick-dot location when
 * first asked, hides the tick dot on configured components and clears labels to null text. Its
 * change filter is always on, and isChanged works from the ask-missing flag and the ask price
 * against the previous ask price.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.AskPriceColumn;

import java.awt.Component;

import javax.swing.JLabel;

import jcolumn.PriceTextRenderer;

import jtable.basic.ColumnRenderer;

class TapeColumnFactory$Factory$5$1 extends AskPriceColumn {
    
    private ColumnRenderer postRenderer;
    final TapeColumnFactory$Factory$5 this$0;
    
    TapeColumnFactory$Factory$5$1(TapeColumnFactory$Factory$5 factory) {
        this.this$0 = factory;
    }
    
    @Override
    public ColumnRenderer getPostRenderer() {
        // While Bar2.isInactive() is true the stored renderer is returned without creating one, so
        // it stays null until a call is made with Bar2 active.
        if (Bar2.isInactive()) {
            return postRenderer;
        }
        if (postRenderer == null) {
            postRenderer = new TickDotRenderer(getTickDotLocation());
        }
        return postRenderer;
    }
    
    @Override
    public void configureComponent(Component component) {
        super.configureComponent(component);
        // Superclass configuration runs first; when Bar2.isInactive() is false, the instanceof
        // test decides whether the tick dot is hidden.
        final boolean bb = Bar2.isInactive();
        if (bb || (component instanceof PriceTextRenderer)) {
            ((PriceTextRenderer) component).setTickDotHidden();
        }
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
        // With Bar2.isInactive() true the ask-missing flag is returned as is. Otherwise a missing
        // ask gives false, and a present ask gives true only when its price differs from the
        // previous ask price, so 10.05 after 10.04 gives true.
        final boolean bb = Bar2.isInactive();
        boolean result = tick.isAskMissing();
        if (bb) {
            return result;
        }
        if (result) return false;
        result = isValueChanged(tick.getAskPrice(), tick.getPrevAskPrice());
        return result ? true : false;
    }
}
