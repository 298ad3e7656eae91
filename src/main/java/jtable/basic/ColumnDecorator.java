package jtable.basic;

/**
 * A column of a RowItemTable that rewrites the tooltip its row item gave.
 */
public interface ColumnDecorator {
    /** @return the tooltip to show, which may be null */
    String decorateToolTip(String toolTip, IColumn column, Object item);
}
