package jtable.basic;

/**
 * Marks a column of a RowItemTable that renders its cells with the cell's focus handler; such a
 * column is a {@link CommandRegistry}.
 */
public interface ContractListener extends CommandRegistry {
}
