package jtable.layout;

import javax.swing.table.TableModel;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.ActiveTable;

/**
 * A table whose columns come from a layout.
 */
public class LayoutTable extends ActiveTable {
    private static final long serialVersionUID = 1L;

    private final NewsPlacement newsSection;

    public LayoutTable(TableModel model) {
        super(model, null);
        this.newsSection = NewsPlacement.DEFAULT;
    }

    /** @param visible true if the table is shown at once */
    public LayoutTable(Layout layout, NewsPlacement newsSection, boolean visible) {
        super(new LayoutTableModel(layout, ColumnMode.BOTH, visible), null);
        this.newsSection = newsSection;
    }

    public NewsPlacement getNewsSection() {
        return newsSection;
    }

    /** @return the model of the rows, when it is a layout model, or null */
    public LayoutTableModel dataTableModel() {
        return getModel() instanceof LayoutTableModel ? (LayoutTableModel) getModel() : null;
    }

    /** @return the columns of the layout, or null for a model that has no layout */
    public LayoutModel layoutModel() {
        LayoutTableModel model = dataTableModel();
        return model == null ? null : model.layoutModel();
    }

    /** @return the layout column shown at the view index, or null */
    public Column getColumn(int viewColumn, int row) {
        LayoutModel model = layoutModel();
        return model == null || viewColumn < 0 ? null : model.getColumn(convertColumnIndexToModel(viewColumn), row);
    }
}
