package jtable.layout;

/**
 * A table that fits its columns to its parent's width until the user scales them.
 */
public interface ScalableLayout {
    void layoutToFitIfNotScaled(int parentWidth);

    /** Marks the columns as scaled by the user, so they are no longer fitted. */
    void markScaled();
}
