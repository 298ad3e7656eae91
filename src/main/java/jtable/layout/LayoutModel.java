package jtable.layout;

import java.util.ArrayList;
import java.util.List;

import jclient.Position;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.BranchFlags;
import java.awt.Font;

/**
 * The columns a layout table shows: the visible columns of its layout, primary, secondary or
 * both as its column mode says, primary first. It is the table model its columns edit and render for.
 */
public class LayoutModel extends BranchFlags<Position> {
    private final Layout layout;
    private final ColumnMode mode;
    private HeaderStyle headerStyle = HeaderStyle.SINGLE_ROW;
    private int focusedRow = -1;
    private int focusedColumn = -1;

    public LayoutModel(Layout layout, ColumnMode mode) {
        super(null);
        this.layout = layout;
        this.mode = mode;
    }

    public Layout layout() {
        return layout;
    }

    public Layout getLayout() {
        return layout;
    }

    public ColumnMode getMode() {
        return mode;
    }

    /** @return the key the layout is known by: its name */
    public String getKey() {
        return layout.getName();
    }

    public HeaderStyle headerStyle() {
        return headerStyle;
    }

    public void setHeaderStyle(HeaderStyle headerStyle) {
        this.headerStyle = headerStyle;
    }

    /** @return the shown columns, in order */
    public List<Column> columns() {
        List<Column> columns = new ArrayList<>();
        if (mode.showsPrimary() && layout.getPrimaryColumns() != null) {
            columns.addAll(layout.getPrimaryColumns().visibleColumns());
        }
        if (mode.showsSecondary() && layout.getSecondaryColumns() != null) {
            columns.addAll(layout.getSecondaryColumns().visibleColumns());
        }
        return columns;
    }

    @Override
    public int getColumnCount() {
        return columns().size();
    }

    /** @return the column at the index, or null past the ends; the row is not used */
    @Override
    public Column getColumn(int column, int row) {
        List<Column> columns = columns();
        return column >= 0 && column < columns.size() ? columns.get(column) : null;
    }

    @Override
    public Column getColumnAt(int column, int row) {
        return getColumn(column, row);
    }

    /** Records the cell that has the focus in the table: its row and model column. */
    public void setFocusedCell(int row, int column) {
        this.focusedRow = row;
        this.focusedColumn = column;
    }

    /** @return the row of the focused cell, -1 while no cell has the focus */
    public int getFocusedRow() {
        return focusedRow;
    }

    /** @return the model column of the focused cell, -1 while no cell has the focus */
    public int getFocusedColumn() {
        return focusedColumn;
    }

    private volatile Font font;

    /** The font the table draws the model's cells in; null for the table's own. */
    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
