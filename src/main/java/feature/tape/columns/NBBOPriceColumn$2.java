package feature.tape.columns;

import com.ib.chart.timesales.columns.AskPriceColumn;

/**
 * The ask side of a bid and ask price column; its width follows the widest ask the column showed.
 */
class NBBOPriceColumn$2 extends AskPriceColumn {

    private final NBBOPriceColumn owner;

    NBBOPriceColumn$2(NBBOPriceColumn owner) {
        this.owner = owner;
    }

    @Override
    public int getDefaultWidth() {
        return owner.fitAskWidth(super.getDefaultWidth());
    }
}
