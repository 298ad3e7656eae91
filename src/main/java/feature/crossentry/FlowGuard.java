package feature.crossentry;

/**
 * The switch of the cross entry window's full rules (which orders and contracts may open it, how
 * its frame is set up): while its state is set, they run as usual; cleared, they fall back to
 * their plain checks. Its state is set.
 */
final class FlowGuard {
	private static final String[] state = new String[0];

	private FlowGuard() {
	}

	static String[] check() {
		return state;
	}
}
