package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

/**
 * Makes the bid price column of the tape.
 */
class TapeColumnFactory$Factory$4 extends TapeColumnFactory.Factory {

    TapeColumnFactory$Factory$4() {
        super("BID_PRICE");
    }

    @Override
    ColoredColumn create(ColumnManager manager) {
        return new TapeColumnFactory$Factory$4$1(this);
    }
}
