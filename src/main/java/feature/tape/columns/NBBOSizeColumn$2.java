package feature.tape.columns;

import com.ib.chart.timesales.columns.AskSizeColumn;

/**
 * The ask side of a bid and ask size column; its width follows the widest ask the column showed.
 */
class NBBOSizeColumn$2 extends AskSizeColumn {

    private final NBBOSizeColumn owner;

    NBBOSizeColumn$2(NBBOSizeColumn owner) {
        this.owner = owner;
    }

    @Override
    public int getDefaultWidth() {
        return owner.fitAskWidth(super.getDefaultWidth());
    }
}
