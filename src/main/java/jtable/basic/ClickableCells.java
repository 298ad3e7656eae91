package jtable.basic;

/**
 * Marks a column whose cells react to a click.
 */
public interface ClickableCells {
}
