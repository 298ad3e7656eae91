package pelbetec;

import java.awt.Rectangle;

/**
 * A menu item or button that tells where on the screen the window of its action should open.
 */
public interface ActionBoundsProvider {

    Rectangle actionBounds();
}
