package veldaren.overlay;

import java.awt.Component;

/**
 * Sizes and places a list overlay against its anchor.
 */
public interface OverlayPositioner
{
	void position(Component anchor, ListOverlay<?> overlay);
}
