package veldaren;

/**
 * The up button of a roller panel.
 */
class UpEdgeButton extends EdgeButton {

	final RollerPanel panel;

	UpEdgeButton(RollerPanel panel, int direction) {
		super(direction);
		this.panel = panel;
	}
}
