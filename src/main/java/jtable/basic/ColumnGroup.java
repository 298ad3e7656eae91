package jtable.basic;

/**
 * Marks a column made of member columns; a popup on it is narrowed to the member under the mouse.
 */
public interface ColumnGroup {
}
