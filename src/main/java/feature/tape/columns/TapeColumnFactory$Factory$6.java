package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

/**
 * Makes the ask size column of the tape.
 */
class TapeColumnFactory$Factory$6 extends TapeColumnFactory.Factory {

    TapeColumnFactory$Factory$6() {
        super("ASK_SIZE");
    }

    @Override
    ColoredColumn create(ColumnManager manager) {
        return new TapeColumnFactory$Factory$6$1(this);
    }
}
