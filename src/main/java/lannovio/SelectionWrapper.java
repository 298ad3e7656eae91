package lannovio;

/**
 * Ties a book window to the selection of its window group while the window is open.
 */
public abstract class SelectionWrapper
{
    /** Unties the window. */
    public abstract void destroy();
}
