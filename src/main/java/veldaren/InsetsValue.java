package veldaren;

import java.awt.Insets;

/**
 * Margin of a command button: top, left, bottom and right insets.
 */
public class InsetsValue extends Insets {

	public InsetsValue(int top, int left, int bottom, int right) {
		super(top, left, bottom, right);
	}
}
