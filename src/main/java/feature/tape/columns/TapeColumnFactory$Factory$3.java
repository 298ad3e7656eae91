package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

/**
 * Makes the bid size column of the tape.
 */
class TapeColumnFactory$Factory$3 extends TapeColumnFactory.Factory {

    TapeColumnFactory$Factory$3() {
        super("BID_SIZE");
    }

    @Override
    ColoredColumn create(ColumnManager manager) {
        return new TapeColumnFactory$Factory$3$1(this);
    }
}
