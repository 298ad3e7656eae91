package jalrotor.trades;

/**
 * The reconnect fill-up that TradeDaysMgr postponed while the overnight procedure ran: tries it
 * again.
 */
final class ReconnectFillUpTask implements Runnable {

	@Override
	public void run() {
		TradeDaysMgr.fillUpAfterReconnect();
	}
}
