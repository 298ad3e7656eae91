package belvalio;

/**
 * The saved columns of a sortable table.
 */
public class SortableTableConfiguration extends TableConfiguration {
}
