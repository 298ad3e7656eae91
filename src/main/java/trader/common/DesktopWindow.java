package trader.common;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * A component of the desktop whose sizes are kept within the usable area of the screen.
 */
public interface DesktopWindow {

    /** The usable area of the screen: without task bars and docks. */
    default Rectangle screenArea() {
        if (GraphicsEnvironment.isHeadless()) {
            return new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }

    default Dimension adjustPreferredSize(Dimension size) {
        Rectangle area = screenArea();
        return new Dimension(Math.min(size.width, area.width), Math.min(size.height, area.height));
    }

    default Dimension adjustMaximumSize(Dimension size) {
        return adjustPreferredSize(size);
    }

    /** A minimum size never larger than the screen, so that the window always fits. */
    default Dimension adjustMinimumSize(Dimension size) {
        return adjustPreferredSize(size);
    }
}
