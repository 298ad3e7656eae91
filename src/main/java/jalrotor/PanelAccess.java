package jalrotor;

/**
 * The key of the constructors that only the account window hands its helpers: its listeners and
 * queue are made for it alone.
 */
final class PanelAccess {

	private PanelAccess() {
	}
}
