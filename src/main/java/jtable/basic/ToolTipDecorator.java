package jtable.basic;

/**
 * A column that rewrites the tooltip of its cells after the table found it.
 */
public interface ToolTipDecorator {
    /** @return the tooltip to show, which may be null */
    String decorateToolTip(String toolTip, IColumn column, Object row);
}
