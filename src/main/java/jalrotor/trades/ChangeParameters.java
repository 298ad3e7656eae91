package jalrotor.trades;

/**
 * The switches that the trade day code reads before each step. On the normal path primaryMode is
 * non-zero and secondaryMode is zero.
 */
final class ChangeParameters {

	private static volatile int primary = 1;

	private static volatile int secondary;

	private ChangeParameters() {
	}

	/**
	 * @return non-zero on the normal path
	 */
	static int primaryMode() {
		return primary;
	}

	/**
	 * @return zero on the normal path
	 */
	static int secondaryMode() {
		return secondary;
	}
}
