package belvalio;

/**
 * The saved columns of a table whose rows expand into child rows.
 */
public class ExpandableTableConfiguration extends TableConfiguration {
}
