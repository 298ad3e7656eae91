package jtable.row;

import jclient.Instrument;
import jclient.PortfolioRow;

/**
 * A portfolio table model that finds its rows by name, and the tests that tell the kinds of
 * portfolio rows apart.
 */
public interface RowUtil {
    /**
     * @param name an account's name, "Core" or "Models Root Row"
     * @return the row of that name (a sleeve or summary row), or null
     */
    PortfolioRow findRow(String name);

    /** @return true for a row that holds an instrument position, false for sleeves and rows with no instrument */
    static boolean isPositionRow(PortfolioRow row) {
        return row != null && !row.isSleeve() && !Instrument.isEmpty(row.getInstrument());
    }

    /** @return true for an open position row in a cash instrument */
    static boolean isCashRow(PortfolioRow row) {
        return isPositionRow(row) && !row.isClosed() && Instrument.isCash(row.getInstrument());
    }
}
