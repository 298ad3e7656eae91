/*
 * Runnable that calls TradeDaysMgr.resetPanels when run.
 */
package talrenex;

class TradesResetTask implements Runnable {

	final ExecContext owner;

	TradesResetTask(ExecContext owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		jalrotor.trades.TradeDaysMgr.resetPanels();
	}
}
