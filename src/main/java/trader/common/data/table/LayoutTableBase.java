package trader.common.data.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumnModel;

import jclient.RowBase;

import jtable.basic.BranchFlags;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * A table whose columns follow a layout; its selection is the instruments of its selected rows.
 */
public class LayoutTableBase extends TableComponent {

    public LayoutTableBase(BranchFlags<RowBase> model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    /**
     * One item for each selected row that holds a row, in view order.
     *
     * @param provider the provider that the items name as their source
     * @return the items; empty when no row is selected
     */
    public SelectionItem[] getSelections(SelectionProvider provider) {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        for (int viewRow : getSelectedRows()) {
            RowBase row = dataTableModel().getRowAt(convertRowIndexToModel(viewRow), 0);
            if (row != null) {
                items.add(new SelectionItem(row.getInstrument(), null, provider));
            }
        }
        return items.toArray(new SelectionItem[items.size()]);
    }
}
