package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

/**
 * Makes the exchange column of the tape.
 */
class TapeColumnFactory$Factory$10 extends TapeColumnFactory.Factory {

    TapeColumnFactory$Factory$10() {
        super("EXCHANGE");
    }

    @Override
    ColoredColumn create(ColumnManager manager) {
        return new TapeColumnFactory$Factory$10$1(this);
    }
}
