package portfolio.view;

/**
 * Tells whether the page shown holds changes that are not saved yet, which a refresh would lose.
 */
public interface DirtyChecker {
    boolean isDirty();
}
