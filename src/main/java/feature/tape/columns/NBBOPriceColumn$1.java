package feature.tape.columns;

import com.ib.chart.timesales.columns.BidPriceColumn;

/**
 * The bid side of a bid and ask price column; its width follows the widest bid the column showed.
 */
class NBBOPriceColumn$1 extends BidPriceColumn {

    private final NBBOPriceColumn owner;

    NBBOPriceColumn$1(NBBOPriceColumn owner) {
        this.owner = owner;
    }

    @Override
    public int getDefaultWidth() {
        return owner.fitBidWidth(super.getDefaultWidth());
    }
}
