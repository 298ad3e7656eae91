package jcolumn;

import javax.swing.Box;

/**
 * Holds the prefix view of an attached order's cell, laid out along the axis given.
 */
class PrefixWrapper extends Box {

    final AttachedOrderDecoratedRenderer renderer;

    PrefixWrapper(AttachedOrderDecoratedRenderer renderer, int axis) {
        super(axis);
        this.renderer = renderer;
        setOpaque(false);
    }
}
