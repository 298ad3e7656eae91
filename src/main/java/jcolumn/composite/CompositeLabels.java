package jcolumn.composite;

/**
 * Labels that composite cells share while they are rendered.
 */
public final class CompositeLabels {

    /** The label added to a composite renderer for a row's extra text. */
    public static final CompositeColumnLabel sharedLabel = new CompositeColumnLabel();

    private CompositeLabels() {
    }
}
