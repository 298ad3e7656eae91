package com.ib.nia.omed.view.volcurve;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Strokes and colors of a model curve: plain, under the mouse and selected.
 */
final class CurveStyle {

	static final BasicStroke DEFAULT_STROKE = new BasicStroke(1f);
	static final Color DEFAULT_COLOR = Color.BLUE;

	static final BasicStroke ALT_STROKE = new BasicStroke(2f);
	static final Color ALT_COLOR = new Color(80, 80, 255);

	static final BasicStroke HIGHLIGHT_STROKE = new BasicStroke(3f);
	static final Color HIGHLIGHT_COLOR = Color.RED;

	private CurveStyle() {
	}
}
