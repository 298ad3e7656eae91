package feature.fx.cell;

import java.awt.Color;

import twslaunch.veldaren.effect.FocusStyle;

/**
 * The focus ring of a cell: in the look's focus colour when none is given, one pixel thicker than
 * a plain component's.
 */
class CellFocusRing extends FocusStyle {

    CellFocusRing(Color color) {
        super(color, 3);
    }
}
