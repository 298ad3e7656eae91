package pelbetec.selection;

/**
 * A window or panel that knows the selection provider of the hotkeys invoked in it.
 */
public interface SelectionProviderLocator {

    SelectionProvider getSelectionProvider();
}
