package feature.blotter.columns;

/**
 * A blotter column whose cells are painted in the ticket's column colours.
 */
public interface HighlightedColumn {
}
