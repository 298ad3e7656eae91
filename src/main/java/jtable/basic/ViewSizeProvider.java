package jtable.basic;

import java.awt.Dimension;

/**
 * A table that says how big its view should be, and fits itself to the size it is given.
 */
public interface ViewSizeProvider {
    Dimension getMinimumViewSize();

    Dimension getPrefferedViewSize();

    void adjustToViewSize(int width, int height);
}
