package jtable.row;

/**
 * A cell that takes a slot of a row, such as an order cell.
 */
public interface Slotted {
    /** @return the index of the slot the cell takes, -1 while it has none */
    int getSlotIndex();
}
