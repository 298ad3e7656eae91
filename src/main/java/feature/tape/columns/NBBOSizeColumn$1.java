package feature.tape.columns;

import com.ib.chart.timesales.columns.BidSizeColumn;

/**
 * The bid side of a bid and ask size column; its width follows the widest bid the column showed.
 */
class NBBOSizeColumn$1 extends BidSizeColumn {

    private final NBBOSizeColumn owner;

    NBBOSizeColumn$1(NBBOSizeColumn owner) {
        this.owner = owner;
    }

    @Override
    public int getDefaultWidth() {
        return owner.fitBidWidth(super.getDefaultWidth());
    }
}
