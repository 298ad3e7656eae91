package feature.details.order.composite;

/**
 * The branch flags of the composite order details: primary set and secondary clear, so that
 * their rules and views take their full paths.
 */
final class FlowControl {
	private static int primary = 1;
	private static int secondary;

	private FlowControl() {
	}

	static int primary() {
		return primary;
	}

	static int secondary() {
		return secondary;
	}

	static void update(int value) {
		secondary = value;
	}
}
