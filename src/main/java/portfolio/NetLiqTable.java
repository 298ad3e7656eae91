package portfolio;

import jtable.basic.BasicTable;
import jtable.basic.TableColumns;

/**
 * The table of a portfolio's net liquidation value; its percentage columns are shares of the
 * net liquidation value, and their tooltips say so.
 */
public class NetLiqTable extends BasicTable {

    public NetLiqTable(TableColumns columns) {
        super(columns);
    }
}
