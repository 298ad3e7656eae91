package jtable.basic;

/**
 * Marks the secondary (order) table of a page.
 */
public interface SecondaryTable {
}
