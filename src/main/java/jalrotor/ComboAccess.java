package jalrotor;

/**
 * Selects the package constructor of AccountNameFormatter; callers pass null.
 */
final class ComboAccess {

	private ComboAccess() {
	}
}
