package jtable.layout;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * Makes the column model of a table from the visible columns of its layout.
 */
public class ColumnModelFactory {
    public TableColumnModel createColumnModel(JComponent table, Layout layout, ColumnCreator creator) {
        DefaultTableColumnModel model = new DefaultTableColumnModel();
        List<Column> columns = new LayoutModel(layout, ColumnMode.BOTH).columns();
        for (int i = 0; i < columns.size(); i++) {
            model.addColumn(creator.create(columns.get(i), i));
        }
        return model;
    }
}
