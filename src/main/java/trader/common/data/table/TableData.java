package trader.common.data.table;

import javax.swing.table.TableModel;

/**
 * The rows and columns that a quote table shows.
 */
public interface TableData extends TableModel {
}
