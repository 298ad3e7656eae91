package trader.order.entry;

/** An item of a ticket's choice of side: its label and the side (OpenOrder.BUY, SELL ...) it stands for. */
class ActionHandler {

	private final String label;
	private final char value;

	ActionHandler(String label, char value) {
		this.label = label;
		this.value = value;
	}

	char getValue() {
		return value;
	}

	@Override
	public String toString() {
		return label;
	}
}
