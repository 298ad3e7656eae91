/*
 * Table header that asks ClearingTable for its table's header renderer on each getDefaultRenderer
 * call, instead of using the JTableHeader default.
 */
package feature.clearing;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

class ClearingTableHeader extends JTableHeader {
    final ClearingTable table;

    ClearingTableHeader(ClearingTable clearingTable, TableColumnModel columnModel) {
        super( columnModel );
        table = clearingTable;
    }

    @Override
    public TableCellRenderer getDefaultRenderer() {
        return ClearingTable.headerRendererOf( table );
    }
}
