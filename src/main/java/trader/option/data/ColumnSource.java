package trader.option.data;

import javax.swing.table.TableColumnModel;

/**
 * The columns an option panel's table shows.
 */
public interface ColumnSource extends TableColumnModel {
}
