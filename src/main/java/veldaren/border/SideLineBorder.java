package veldaren.border;

import java.awt.Color;

/**
 * A SideBorder whose sides are named as a grid cell names them: left, right, top, bottom. Cells
 * of a grid draw their left and top lines, and the last column and row also their right and
 * bottom ones, so no line is drawn twice.
 */
public class SideLineBorder extends SideBorder {

	private static final long serialVersionUID = 1L;

	public SideLineBorder(Color color, int thickness, boolean left, boolean right, boolean top, boolean bottom) {
		super(color, thickness, top, left, bottom, right);
	}
}
