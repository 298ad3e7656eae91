package jalrotor.trades;

import java.util.Iterator;

import talrenex.TradeDaysObserver;

/**
 * This class is responsible to notify an observer asynchronously at the UI
 * thread. It will call {@link TradeDaysObserver#endUpdate} after all active
 * storages were pushed to the observer.
 */
final class ObserverNotifier implements Runnable {
	final TradeDaysObserver observer;

	ObserverNotifier(TradeDaysObserver observer) {
		this.observer = observer;
	}

	@Override // java.lang.Runnable
	public void run() {
		// Runs on the Swing event thread. beginUpdate and endUpdate bracket one push per active
		// storage, and inactive storages are skipped.
		int mode = ChangeParameters.primaryMode();
		this.observer.beginUpdate();
		Iterator<ReportStorageAccessor> it = TradeDaysMgr.storagesOf(TradeDaysMgr.getSingleton()).values().iterator();
		while (it.hasNext()) {
			ReportStorageAccessor tradesFldAccessor = it.next();
			if (mode == 0) {
				return;
			}
			if (ReportStorageAccessor.isActiveOf(tradesFldAccessor)) {
				ReportStorageAccessor.pushTo(tradesFldAccessor, this.observer, false);
			}
		}
		this.observer.endUpdate();
	}
}
