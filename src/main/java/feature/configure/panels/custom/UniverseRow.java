package feature.configure.panels.custom;

/**
 * A row of a product universe table: the rows that a {@link UniverseTableModel} model holds.
 */
public interface UniverseRow {
}
