package feature.rss.newswire;

/**
 * The switch of the newswire table's rendering path: while its state is clear (as it starts),
 * the columns and the table draw as usual; set, they fall back to their plain checks.
 */
final class FlowGuard {
	private static volatile String[] state;

	private FlowGuard() {
	}

	static String[] state() {
		return state;
	}

	static void setState(String[] newState) {
		state = newState;
	}
}
