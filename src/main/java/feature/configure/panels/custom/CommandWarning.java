package feature.configure.panels.custom;

/**
 * A row of a product universe table: the rows that a {@link ProgressIndicator} model holds.
 */
public interface CommandWarning {
}
