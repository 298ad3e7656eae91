package veldaren.plaf;

import java.awt.Color;

/**
 * A component that paints in a background colour of its own.
 */
public interface ColoredComponent {

	Color getBackgroundColor();
}
