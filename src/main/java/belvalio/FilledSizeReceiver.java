package belvalio;

/**
 * Takes the short sale size of an order's filled part and hands the map the open part: the size
 * computed for the whole order less that of the filled part.
 */
class FilledSizeReceiver implements ShortSaleSettingsMap.IShortSaleSizeComputer {
	private final FilledOrderSizeComputer computer;
	/** The short sale size computed for the whole order. */
	private final int orderSize;

	FilledSizeReceiver(FilledOrderSizeComputer computer, int orderSize) {
		this.computer = computer;
		this.orderSize = orderSize;
	}

	@Override
	public void onSizeComputed(int filledSize) {
		computer.map.onOrderSizeComputed(computer.order, Math.max(0, orderSize - filledSize));
	}
}
