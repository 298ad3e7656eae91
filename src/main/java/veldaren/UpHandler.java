package veldaren;

/**
 * Rolls a roller panel up.
 */
class UpHandler extends RollerHandler {

	UpHandler(RollerPanel panel) {
		super(panel);
	}

	@Override
	protected int step() {
		return 1;
	}
}
