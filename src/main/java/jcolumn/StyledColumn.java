package jcolumn;

import java.awt.Color;

/**
 * A column with colors of its own that panels showing its values apply.
 */
public interface StyledColumn {

    Color getForeground();

    Color getBackground();
}
