package veldaren;

import javax.swing.JSlider;

/**
 * Slider that also remembers the divider location it stands for, so settings can restore the
 * position either way.
 */
public class ExtendedSlider extends JSlider {

	/** Divider location while none is known. */
	public static final int UNKNOWN = -1;

	private int dividerLocation = UNKNOWN;

	public ExtendedSlider() {
		this(0, 100, 0);
	}

	public ExtendedSlider(int min, int max, int value) {
		super(min, max, value);
	}

	public int getDividerLocation() {
		return dividerLocation;
	}

	public void setDividerLocation(int location) {
		dividerLocation = location;
	}
}
