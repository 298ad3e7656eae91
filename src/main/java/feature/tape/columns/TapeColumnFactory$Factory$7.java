package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

/**
 * Makes the last price column of the tape.
 */
class TapeColumnFactory$Factory$7 extends TapeColumnFactory.Factory {

    TapeColumnFactory$Factory$7() {
        super("LAST_PRICE");
    }

    @Override
    ColoredColumn create(ColumnManager manager) {
        return new TapeColumnFactory$Factory$7$1(this, manager);
    }
}
