/*
 * Exchange column whose header tooltip is the tape-details tag text and whose cell tooltip is
 * derived from the tick's exchange.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.ExchangeColumn;

import java.awt.event.MouseEvent;

import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

class TapeColumnFactory$Factory$10$1 extends ExchangeColumn {
    final TapeColumnFactory$Factory$10 this$0;
    
    TapeColumnFactory$Factory$10$1(TapeColumnFactory$Factory$10 factory) {
        this.this$0 = factory;
    }

    @Override
    public String getHeaderToolTip(BranchFlags<TapeTick> tableManager) {
        return TagType.TAPE_DETAILS.text();
    }

    @Override
    public String getToolTipText(BranchFlags<TapeTick> tableManager, TapeTick tick, MouseEvent event) {
        // With Bar2.isInactive() true the exchange itself is the tooltip; otherwise the tag text
        // shows only when the exchange is null, and a tick with an exchange gets no tooltip.
        final boolean bb = Bar2.isInactive();
        final String exchange = tick.getExchange();
        if (bb) {
            return exchange;
        }
        return exchange == null ? TagType.TAPE_DETAILS.text() : null;
    }
}
