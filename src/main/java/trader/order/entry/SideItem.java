package trader.order.entry;

/** An item of a ticket's choice of side: its label and the side (OpenOrder.BUY, SELL ...) it stands for. */
class SideItem {

	private final String label;
	private final char value;

	SideItem(String label, char value) {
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
