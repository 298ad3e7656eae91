package jalrotor;

/**
 * The key of the constructors that only the account tables hand their mouse handlers.
 */
final class MouseHandlerKey {

	private MouseHandlerKey() {
	}
}
