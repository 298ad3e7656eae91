/*
 * Condition column whose header tooltip is the tape-details tag text and whose cell tooltip
 * depends on the tick's condition string. It also creates a tick-dot post-renderer when first
 * asked for one.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.ConditionColumn;

import java.awt.event.MouseEvent;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnRenderer;

import qmor.tickdot.TickDotLocation;

import trader.common.tag.TagType;

class TapeColumnFactory$Factory$11$1 extends ConditionColumn {
    
    /**
     * Created on the first getPostRenderer call made while Bar2.isActive() is true, with
     * TickDotLocation.NONE and the flag set, then reused; before that the getter returns null.
     */
    private ColumnRenderer postRenderer;
    
    final TapeColumnFactory$Factory$11 this$0;
    
    TapeColumnFactory$Factory$11$1(TapeColumnFactory$Factory$11 factory) {
        this.this$0 = factory;
    }

    @Override
    public ColumnRenderer getPostRenderer() {
        if (Bar2.isActive()) {
            if (postRenderer == null) {
                postRenderer = new TickDotRenderer(TickDotLocation.NONE, true);
            }
            return postRenderer;
        }
        return postRenderer;
    }

    @Override
    public String getHeaderToolTip(BranchFlags<TapeTick> tableManager) {
        return TagType.TAPE_DETAILS.text();
    }

    @Override
    public String getToolTipText(BranchFlags<TapeTick> tableManager, TapeTick tick, MouseEvent event) {
        // With Bar2.isInactive() true the condition string is the tooltip; otherwise the tag text
        // shows only for a null condition string, and any other value gets no tooltip.
        final boolean bb = Bar2.isInactive();
        final String conditions = tick.getConditions();
        if (bb) {
            return conditions;
        }
        return conditions == null ? TagType.TAPE_DETAILS.text() : null;
    }
}
