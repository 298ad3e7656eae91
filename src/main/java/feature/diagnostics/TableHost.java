package feature.diagnostics;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A diagnostics table whose header and cells may follow models of their own: a header model
 * labels the columns through its labeler, a cell model has the cells drawn by the columns' cell
 * renderers; without them the table's own column names and header renderers serve.
 */
class TableHost extends JTable {

    /** Gives the label of a column from the header model. */
    interface HeaderLabeler {
        String getLabel(TableModel headerModel, int column);
    }

    private TableModel headerModel;
    private HeaderLabeler headerLabeler;
    private TableModel cellModel;
    /** The column widths of the last layout; null until the table is laid out again. */
    private int[] layoutCache;
    final RendererCache rendererCache = new RendererCache(this);

    TableHost(TableModel model) {
        super(model);
    }

    void setHeaderModel(TableModel headerModel, HeaderLabeler labeler) {
        this.headerModel = headerModel;
        this.headerLabeler = labeler;
        refresh();
    }

    void setCellModel(TableModel cellModel) {
        this.cellModel = cellModel;
        refresh();
    }

    @Override
    public void doLayout() {
        super.doLayout();
        TableColumnModel columns = getColumnModel();
        int[] widths = new int[columns.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = columns.getColumn(i).getWidth();
        }
        layoutCache = widths;
    }

    /** Draws the header and the cells again. */
    void refresh() {
        if (getTableHeader() != null) {
            getTableHeader().repaint();
        }
        revalidate();
        repaint();
    }

    static TableModel getHeaderModel(TableHost table) {
        return table.headerModel;
    }

    static HeaderLabeler getHeaderLabeler(TableHost table) {
        return table.headerLabeler;
    }

    static TableModel getCellModel(TableHost table) {
        return table.cellModel;
    }

    static int[] getLayoutCache(TableHost table) {
        return table.layoutCache;
    }

    static void setLayoutCache(TableHost table, int[] widths) {
        table.layoutCache = widths;
    }
}
