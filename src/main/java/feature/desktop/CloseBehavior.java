package feature.desktop;

/**
 * How a desktop-managed window closes: at once, or once the user confirmed it.
 */
public enum CloseBehavior {
	CLOSE,
	CONFIRM;

	public boolean isConfirmRequired() {
		return this == CONFIRM;
	}
}
