package trader.tab;

/**
 * Loads a tab once its constructor has returned: queued on the event thread.
 */
class DeferredLoad implements Runnable {

	final Tabable tab;

	DeferredLoad(Tabable tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
		tab.onLoad();
	}
}
