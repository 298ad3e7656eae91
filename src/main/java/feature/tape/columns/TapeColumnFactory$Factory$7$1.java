/*
 * Last-price column whose change filtering follows the column manager's filter-disabled flag. It
 * creates a tick-dot post-renderer when first asked and clears labels to null text. isChanged
 * checks the filter flag and the tick's contract, then that contract's configured price type, then
 * the last price and last size against the previous tick's values.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.LastPriceColumn;
import com.ib.chart.timesales.columns.ColumnManager;

import solleza.settings.TimeSalesColumn;
import solleza.settings.SubscriptionKey;
import solleza.xml.TapeFilterParameters;

import javax.swing.JLabel;

import jclient.Instrument2;

import jtable.basic.ColumnRenderer;

class TapeColumnFactory$Factory$7$1 extends LastPriceColumn {
    
    private ColumnRenderer postRenderer;
    /**
     * Passed in by the factory; isChangeFilterEnabled and isChanged both read its filter-disabled
     * flag on every call.
     */
    final ColumnManager columnMgr;
    final TapeColumnFactory$Factory$7 this$0;
    
    TapeColumnFactory$Factory$7$1(TapeColumnFactory$Factory$7 factory, ColumnManager columnMgr) {
        this.this$0 = factory;
        this.columnMgr = columnMgr;
    }

    @Override
    public ColumnRenderer getPostRenderer() {
        if (Bar2.isInactive()) {
            return postRenderer;
        }
        if (postRenderer == null) {
            postRenderer = new TickDotRenderer(getTickDotLocation(), true);
        }
        return postRenderer;
    }

    @Override
    public void clearLabel(JLabel label) {
        label.setText(null);
    }

    @Override
    protected boolean isChangeFilterEnabled() {
        // With Bar2 active, the filter is enabled only while the manager's filter is not disabled;
        // otherwise the disabled flag is returned directly.
        if (Bar2.isActive()) {
            return !columnMgr.isFilterDisabled();
        }
        return columnMgr.isFilterDisabled();
    }

    @Override
    public boolean isChanged(TapeTick tick) {
        final boolean bb = Bar2.isActive();
        final Instrument2 contract = tick.getContract();
        
        boolean result = columnMgr.isFilterDisabled();
        // With Bar2.isActive() false the result is just the filter-disabled flag; otherwise a
        // disabled filter or a special contract gives false.
        if (!bb) {
            return result;
        }
        if (result) return false;
        result = Instrument2.isSpecialContract(contract);
        if (result) return false;
        final TimeSalesColumn priceType = TapeFilterParameters.getPriceType(contract);
        // For a LAST_PRICE price type, a last price of Double.MAX_VALUE returns true before any
        // comparison.
        if (priceType == SubscriptionKey.LAST_PRICE) {
            if (tick.getLastPrice() == Double.MAX_VALUE) {
                return true;
            }
        }
        // An unchanged last price returns true before the size is looked at, so 10.00 after 10.00
        // gives true.
        if (tick.getLastPrice() == tick.getPrevLastPrice()) {
            return true;
        }
        if (priceType == SubscriptionKey.LAST_SIZE) {
            if (tick.getLastSize() == Double.MAX_VALUE) {
                return true;
            }
        }
        // Reached only when the last price moved; the result is true when the last size equals the
        // previous size, so 100 after 100 gives true and 100 after 200 gives false.
        result = tick.getLastSize() == tick.getPrevLastSize();
        return result ? true : false;
    }
}
