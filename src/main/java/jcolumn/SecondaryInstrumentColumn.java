package jcolumn;

/**
 * Marks a column that reads the row's secondary instrument instead of its own.
 */
public interface SecondaryInstrumentColumn {
}
