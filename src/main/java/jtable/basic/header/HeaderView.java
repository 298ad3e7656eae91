package jtable.basic.header;

import java.awt.Insets;

/**
 * The header of one column, made of a center part and strips of cells at its sides.
 */
public interface HeaderView {
    /** @return the room the side strips take */
    Insets getSideInsets();

    void applySizes(HeaderSizes sizes);
}
