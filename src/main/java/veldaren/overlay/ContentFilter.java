package veldaren.overlay;

import java.awt.Component;

/**
 * Tells which components count as part of a list overlay's anchor, for its key handling.
 */
public interface ContentFilter
{
	boolean accept(Component component);
}
