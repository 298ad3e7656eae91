package trader.workspace.predefined;

import java.awt.Rectangle;

/**
 * A screen as ScreenLayout finds it for a window or a component.
 */
public class ScreenInfo extends ScreenArea {

	ScreenInfo(Rectangle bounds, Rectangle usableBounds) {
		super(bounds, usableBounds);
	}
}
