package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;

/**
 * Static helpers for {@link Rectangle2D}.
 */
public final class RectangleUtils {

	private RectangleUtils() {
	}

	/** @return a new rectangle with the same bounds as r. */
	public static Rectangle2D copy(Rectangle2D r) {
		return (Rectangle2D) r.clone();
	}

	/** Moves r so that its top left corner is at (x, y), keeping its size. @return r */
	public static Rectangle2D moveTo(Rectangle2D r, double x, double y) {
		r.setRect(x, y, r.getWidth(), r.getHeight());
		return r;
	}
}
