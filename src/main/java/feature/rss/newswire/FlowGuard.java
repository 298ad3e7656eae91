package feature.rss.newswire;

/**
 * The switch of the newswire table's normal rendering path: while its state is set, columns
 * and the table draw as usual; cleared, they fall back to their plain checks.
 */
final class FlowGuard {
	private static volatile String[] state = new String[0];

	private FlowGuard() {
	}

	static String[] state() {
		return state;
	}

	static void setState(String[] newState) {
		state = newState;
	}
}
