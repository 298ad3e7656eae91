package jtable.basic;

/**
 * A column that rewrites the tooltip of its cells.
 */
public interface TooltipColumn {
    /** @return the tooltip to show for the row */
    String formatTooltip(String tooltip, Object column, Object row);
}
