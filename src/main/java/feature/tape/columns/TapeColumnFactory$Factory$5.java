package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

/**
 * Makes the ask price column of the tape.
 */
class TapeColumnFactory$Factory$5 extends TapeColumnFactory.Factory {

    TapeColumnFactory$Factory$5() {
        super("ASK_PRICE");
    }

    @Override
    ColoredColumn create(ColumnManager manager) {
        return new TapeColumnFactory$Factory$5$1(this);
    }
}
