package veldaren;

import javax.swing.JButton;

/**
 * Small arrow button at an edge of a control, pointing in a direction (a SwingConstants value:
 * NORTH, EAST, SOUTH or WEST).
 */
public class EdgeButton extends JButton {

	private final int direction;

	public EdgeButton(int direction) {
		this.direction = direction;
		setFocusPainted(false);
		setRolloverEnabled(true);
	}

	public int getDirection() {
		return direction;
	}
}
