package trader.order.entry;

/**
 * Runs when the user turned the short sale of the held order down: the hedged order gets back
 * the short sale details it had when the holder was made.
 */
class ShortSaleRestorer implements Runnable {
	final ShortSaleCheckAction action;

	ShortSaleRestorer(ShortSaleCheckAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.owner.restoreShortSale();
	}
}
