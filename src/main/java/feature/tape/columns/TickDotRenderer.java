package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Component;

import jcolumn.PriceTextRenderer;

import jtable.basic.ColumnRenderer;

import qmor.tickdot.TickDotLocation;

/**
 * Marks a tick whose price moved with a dot at the location: the last trade's price, or with
 * quotes the bid or the ask price.
 */
class TickDotRenderer extends ColumnRenderer {

    private final TickDotLocation location;
    private final boolean trades;

    TickDotRenderer(TickDotLocation location) {
        this(location, false);
    }

    TickDotRenderer(TickDotLocation location, boolean trades) {
        this.location = location;
        this.trades = trades;
    }

    @Override
    public void apply(Component c, Object row, boolean isSelected) {
        if (!(c instanceof PriceTextRenderer) || !(row instanceof TapeTick)) {
            return;
        }
        final TapeTick tick = (TapeTick) row;
        final boolean moved = trades ? tick.getLastPrice() != tick.getPrevLastPrice()
                : tick.getBidPrice() != tick.getPrevBidPrice() || tick.getAskPrice() != tick.getPrevAskPrice();
        ((PriceTextRenderer) c).tickDotLocation(moved ? location : TickDotLocation.NONE);
    }
}
