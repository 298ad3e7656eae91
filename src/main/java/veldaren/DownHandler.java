package veldaren;

/**
 * Rolls a roller panel down.
 */
class DownHandler extends RollerHandler {

	DownHandler(RollerPanel panel) {
		super(panel);
	}

	@Override
	protected int step() {
		return -1;
	}
}
