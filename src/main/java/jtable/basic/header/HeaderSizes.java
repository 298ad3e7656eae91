package jtable.basic.header;

import java.awt.Dimension;

/**
 * The sizes a column header's parts are given: the preferred and the minimum size.
 */
public class HeaderSizes {
    private final Dimension preferredSize;
    private final Dimension minimumSize;

    public HeaderSizes(Dimension preferredSize, Dimension minimumSize) {
        this.preferredSize = new Dimension(preferredSize);
        this.minimumSize = new Dimension(minimumSize);
    }

    public Dimension getPreferredSize() {
        return new Dimension(preferredSize);
    }

    public Dimension getMinimumSize() {
        return new Dimension(minimumSize);
    }
}
