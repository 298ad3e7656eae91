package feature.pb.ui.tile_control;

import java.awt.Color;

/**
 * A triangle pointing left, in the given color or the button's foreground, of a size set from the
 * button's height.
 */
class PreviousArrowIcon extends NextArrowIcon {

    PreviousArrowIcon(Color color) {
        super(color, true);
    }
}
