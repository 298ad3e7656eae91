package jtable.row;

/**
 * Marks a renderer whose tooltip depends on the row's tooltip column.
 */
public interface TooltipKey {
}
