package jtable.row;

/**
 * Marks a cell that takes a slot of a row, such as an order cell.
 */
public interface Slotted {
}
