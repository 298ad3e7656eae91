package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

/**
 * Makes the conditions column of the tape.
 */
class TapeColumnFactory$Factory$11 extends TapeColumnFactory.Factory {

    TapeColumnFactory$Factory$11() {
        super("CONDITIONS");
    }

    @Override
    ColoredColumn create(ColumnManager manager) {
        return new TapeColumnFactory$Factory$11$1(this);
    }
}
