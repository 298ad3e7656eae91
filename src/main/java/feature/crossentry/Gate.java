package feature.crossentry;

/**
 * The switch of the cross entry ticket's full checks (contract fields, clearing, table columns):
 * while its state is set, they run as usual; cleared, they fall back to their plain paths. Its
 * state is set.
 */
final class Gate {
	private static final String[] state = new String[0];

	private Gate() {
	}

	static String[] check() {
		return state;
	}
}
