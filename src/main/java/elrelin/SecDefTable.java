/*
 * Table of security definitions backed by SecDefTableModel. Every cell is drawn by the shared
 * SecDefCellRenderer, and each column header gets an aligned renderer. A header click is turned
 * from a view column into a model column and passed to the sort handler, and rebuildColumns
 * reinstalls the header renderers after the superclass rebuilds the columns. Selected rows are
 * collected into a DefinitionList. packColumns sizes each column to its widest rendered cell and
 * also gives the expiry and strike columns a minimum width. Static helpers expose private members
 * to classes in the same package.
 */
package elrelin;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import veldaren.BaseTable;

public class SecDefTable extends BaseTable {
    //\-------------------------------------------------------------------------------------------------------

    private static final HashSet<ColumnIdEnum> SPECIAL_COLUMNS = new HashSet<ColumnIdEnum>();

    static {
        // Columns that packColumns also gives a minimum width, so they don't shrink below their
        // content.
        SPECIAL_COLUMNS.add(ColumnIdEnum.EXPIRY);
        SPECIAL_COLUMNS.add(ColumnIdEnum.STRIKE);
    }

    private static final String TITLE= "Security Definition Table";
    /**
     * Extra pixels added to the minimum width of the special columns.
     */
    private static final int HEADER_PADDING = 4;

    //\-------------------------------------------------------------------------------------------------------

    private final SortHandler        sortHandler;
    private final TableCellRenderer  headerRenderer; // Keep the renderer defined by the L&F

    //\-------------------------------------------------------------------------------------------------------

    private SecDefTableModel getSecDefModel() {
        return (SecDefTableModel)getModel();
    }

    //\-------------------------------------------------------------------------------------------------------

    public SecDefTable(SortHandler sortHandler, SecDefTableModel secDefModel) {
        super(sortHandler, TITLE, secDefModel, null);

        this.sortHandler = sortHandler;

        this.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        this.addMouseListener(new DoubleClickOkListener(this));
        this.getTableHeader().addMouseListener(new HeaderMouseAdapter(this));
        jtable.basic.TableDecorator.apply(this, false);

        // Read after TableDecorator.apply, so the renderer kept is the header default in effect at
        // that point.
        this.headerRenderer = getTableHeader().getDefaultRenderer();

        // Aligned header renderers are installed last, once the model's columns exist in the
        // column model.
        installHeaderRenderers();
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    public TableCellRenderer getDefaultRenderer(Class<?> columnClass) {
        // All columns share one renderer.
        return SecDefCellRenderer.INSTANCE;
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // The header follows the table font, so header and cell text stay the same size.
        getTableHeader().setFont(font);
    }

    //\-------------------------------------------------------------------------------------------------------

    private void handleHeaderClick(MouseEvent e) {
        TableColumnModel columnModel = getColumnModel();
        // A click to the right of the last column gives -1, and convertColumnIndexToModel returns
        // negative indexes unchanged.
        int               viewIndex = columnModel.getColumnIndexAtX(e.getX());
        int               modelIndex = convertColumnIndexToModel(viewIndex);

        // Sorting is by model column, so it follows the data even after columns are dragged into a
        // new order.
        sortHandler.sortByColumn(modelIndex);
    }

    //\-------------------------------------------------------------------------------------------------------

    public DefinitionList getSelectedItems() {

        DefinitionList newDefSet;

        boolean   logged;
        boolean   valid;

        int[]     selectedRows = getSelectedRows();

        logged     = BatchDefinition.getTokens() != null;

        newDefSet = new DefinitionList();

        for (int i=0; i < selectedRows.length; ++i) {
            // With token data present isEvenRow is a bounds check, so rows outside 0..rowCount-1
            // are skipped; e.g. with 3 rows and selection {0, 2, 5}, rows 0 and 2 are added.
            valid = getSecDefModel().isEvenRow(selectedRows[i]);

            if (logged && valid) {
                newDefSet.add(getSecDefModel().getRow(selectedRows[i]));
            }
            if (!logged) {
                break;
            }
        }

        return newDefSet;
    }
    //\-------------------------------------------------------------------------------------------------------

    private boolean isSpecialColumn(int column) {
        // Takes a view column; looking up the model column makes the check follow the column
        // itself, not its position.
        int modelIndex = convertColumnIndexToModel(column);

        return SPECIAL_COLUMNS.contains(getSecDefModel().getColumnId(modelIndex));
    }

    //\-------------------------------------------------------------------------------------------------------

    void packColumns() {
        boolean logged;

        int width;
        int i1;

        logged    = BatchDefinition.getTokens() != null;
        // With token data present, a table with no columns or no rows is left alone; width is
        // reused for those counts and then restarts at 0 as the column index.
        width     = this.getColumnCount();

        if (logged) {
            if (width == 0) {
                return;
            }
            width = this.getRowCount();
        }

        if (logged) {
            if (width == 0) {
                return;
            }
            width      = 0;
        }

        for (; width < this.getColumnCount(); width++) {

            // Start with three times the font size.
            i1 = getFont().getSize() * 3;

            // Every row is rendered through prepareRenderer, so its font, icon and border count
            // toward the width; e.g. a 12-point font starts at 36, and a 50-pixel cell raises that
            // to 50. The cost grows with rows times columns.
            for (int j = 0; j < this.getRowCount(); j++) {
                final TableCellRenderer renderer = this.getCellRenderer(j, width);
                final Component c = this.prepareRenderer(renderer, j, width);
                final int colWidth = c.getPreferredSize().width;

                // The widest renderer wins.
                i1 = Math.max(colWidth, i1);
            }

            // columnModel is JTable's protected field; width is a view index here, the same as in
            // getCellRenderer above.
            final TableColumn col = columnModel.getColumn(width);
            col.setPreferredWidth(i1);

            // Keep expiry and strike columns from shrinking below their content
            if (this.isSpecialColumn(width)) {
                // The minimum is set only when the content is narrower than half the table; e.g.
                // on a 600-pixel table a 120-pixel column gets a minimum of 124, and a 320-pixel
                // column gets none.
                if (i1 < (this.getWidth() / 2)) {
                    col.setMinWidth(i1 + HEADER_PADDING);
                }
            }
        }
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    public void rebuildColumns() {
        super.rebuildColumns();
        // The instanceof check in installHeaderRenderers skips columns that already have an
        // aligned renderer, so repeating this is harmless.
        installHeaderRenderers();
    }

    //\-------------------------------------------------------------------------------------------------------

    private void installHeaderRenderers() {
        boolean logged;

        TableColumn col;
        TableCellRenderer renderer;

        logged    = BatchDefinition.getTokens() != null;

        // The bound is the model's column count while getColumn takes a view index, so the column
        // model must hold at least as many columns as the model.
        for (int i = 0; i < getSecDefModel().getColumnCount(); ++i) {
            col = getColumnModel().getColumn(i);
            renderer = col.getHeaderRenderer();

            if (!logged) {
                break;
            }

            // Only columns without an AlignedCellRenderer get one, with the alignment of the
            // column id found through the view-to-model conversion.
            if (!(renderer instanceof AlignedCellRenderer)) {
                // Install aligned header renderer
                int index = convertColumnIndexToModel(i);
                col.setHeaderRenderer(new AlignedCellRenderer(this, getSecDefModel().getColumnId(index).alignment()));
            }
        }
    }

    //\-------------------------------------------------------------------------------------------------------

    static SortHandler sortHandlerOf(SecDefTable table) {
        // Static accessors that expose private state and methods within the package.
        return table.sortHandler;
    }

    static void headerClicked(SecDefTable table, MouseEvent e) {
        table.handleHeaderClick(e);
    }

    static boolean isSpecialColumnIn(SecDefTable table, int column) {
        return table.isSpecialColumn(column);
    }

    static TableColumnModel columnModelOf(SecDefTable table) {
        // Returns JTable's protected column model field directly.
        return table.columnModel;
    }

    static TableCellRenderer defaultHeaderRendererOf(SecDefTable table) {
        return table.headerRenderer;
    }

    //\-------------------------------------------------------------------------------------------------------


} // end of elrelin.SecDefTable
