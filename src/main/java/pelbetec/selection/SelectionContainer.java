package pelbetec.selection;

/**
 * A panel that holds the selection provider of the rows it shows; the tab focus goes back to the
 * target of that provider.
 */
public interface SelectionContainer extends SelectionProviderLocator {
}
