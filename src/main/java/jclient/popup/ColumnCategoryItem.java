package jclient.popup;

import javax.swing.JRadioButtonMenuItem;

import jclient.CustomTable;

import jcolumn.CategoryColumn;
import jcolumn.Column;

import trader.common.tag.TagDescription;

/**
 * One of the two modes of a category column: primary (titled with the title tag) or secondary
 * (titled with the subtitle tag). It is checked while the clicked column is in its mode, and
 * choosing it switches the column to that mode.
 */
public class ColumnCategoryItem extends JRadioButtonMenuItem {

    private final boolean secondary;
    private final Class<?> columnType;
    private CategoryColumn column;
    private CustomTable table;

    public ColumnCategoryItem(boolean secondary, TagDescription title, TagDescription subtitle, Class<?> columnType) {
        super(secondary ? subtitle.getText() : title.getText());
        this.secondary = secondary;
        this.columnType = columnType;
        addActionListener(e -> apply());
    }

    /**
     * Points the item at the clicked column; it shows only for columns of its type.
     */
    public void update(Column column, CustomTable table) {
        this.table = table;
        this.column = columnType.isInstance(column) ? (CategoryColumn) column : null;
        setVisible(this.column != null);
        if (this.column != null) {
            setSelected(this.column.isPrimary() != secondary);
        }
    }

    private void apply() {
        if (column == null) {
            return;
        }
        column.setPrimary(!secondary);
        if (table != null) {
            table.repaint();
        }
    }
}
