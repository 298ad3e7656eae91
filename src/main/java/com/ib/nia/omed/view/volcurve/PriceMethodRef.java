package com.ib.nia.omed.view.volcurve;

import java.awt.Color;

/**
 * The colors of the quote intervals of the two sides of a curve.
 */
final class PriceMethodRef {

	static final Color PUT_INTERVAL = new Color(255, 160, 160);
	static final Color CALL_INTERVAL = new Color(160, 200, 255);

	private PriceMethodRef() {
	}
}
