/*
 * Connects one named day's execution-report storage to the observers held by the TradeDaysMgr
 * singleton. It attaches to the storage when the day is inside the reporting window or when its
 * date tag is selected, and detaches on deselection or overnight. Storage callbacks arrive through
 * update: a single element is published to each relevant observer, while a whole-file or pending
 * update goes in full to every observer, followed by state and refresh. Combo-leg trades reach
 * only ComboObserver subscribers.
 */
package jalrotor.trades;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import feature.filestorage.FileStorageEvent;
import feature.filestorage.FileStorageListener;
import feature.filestorage.StorageMode;

import talrenex.ComboObserver;
import talrenex.ExecObserver;
import talrenex.ExecReportElement;
import talrenex.ExecRules;
import talrenex.ExecState;

import jutils.CalendarWrapper;
import jutils.ReportCalendars;
import jutils.Log;

public class ReportStorageAccessor  implements FileStorageListener, TradingDayFeed, ItemListener {
	private DayExecReportStorage storage;
	private String reportName;

public boolean isActive() {
		return active;
}

private boolean active;
	private boolean pending;
	private Date date;

	ReportStorageAccessor(String reportName, Date date) {
		// The storage is opened before the window check because startUpdates attaches to it.
		storage = DayExecReportStorage.open(reportName, date);
		this.date = date;
		if (isInWindow(date))
			startUpdates(!storage.isPending());
		this.reportName = reportName;
    }

    public void onOvernight() {
        stopUpdates();
    }

    private void startUpdates(boolean pending) {
		active = true;
		this.pending = true;
		storage.attach(this, pending, StorageMode.NORMAL);
	}

	private void stopUpdates() {
		active = false;
		pending = false;
		storage.detach(this);
	}
	
	//Push data from storage to the subscriber
	private void pushToSubscriber(ExecObserver subscriber, boolean endOfUpdate) {
		// Nothing is pushed until the storage reports ready; reading the data or fallback and
		// pushing it all happen while holding the storage's monitor.
		if (!storage.isReady())
			return;
		
		synchronized (storage) {
			Object data = storage.getData();

			if (data == null)
				data = storage.getFallback();
			pushData(data, subscriber, endOfUpdate, storage.getState());
		}
	}

private synchronized void pushToAll(Object data) {
		// Holds this accessor's monitor for the whole loop; every observer gets the state and a
		// refresh after its trades.
		for (ExecObserver subscriber : TradeDaysMgr.observersOf(TradeDaysMgr.getSingleton())) {
			pushData(data, subscriber, true, storage.getState());
		}
	}

    private static void pushData(Object data, ExecObserver subscriber,
            boolean endOfUpdate, ExecState state) {
		@SuppressWarnings("unchecked")
        List<ExecReportElement> trades = (List<ExecReportElement>) data;
		// Each relevant trade is delivered with the updated flag true; onState and, when
		// endOfUpdate is set, refresh follow once per subscriber after all its trades.
		for (ExecReportElement trade : trades) {
			boolean sub = isRelevant(trade, subscriber);
			if (sub)
				subscriber.onTrade(trade, true);
		}

		subscriber.onState(state);

		if (endOfUpdate)
			subscriber.refresh();
	}

	/**
	 * A single trade goes out with the flag as given (update passes false), and neither state nor
	 * refresh follows.
	 */
	private static void publishTrade(final ExecReportElement newTrade, boolean isElementUpdated) {
		Iterator<ExecObserver> it = TradeDaysMgr.observersOf(TradeDaysMgr.getSingleton()).iterator();
		while (it.hasNext()) {
			ExecObserver subscriber = it.next();
		
			if (isRelevant(newTrade, subscriber))
				subscriber.onTrade(newTrade, isElementUpdated);
		}
	}


	// combo legs only go to combo subscribers
	private static boolean isRelevant(ExecReportElement trade, ExecObserver subscriber) {
		return !ExecRules.isComboLeg(trade) || subscriber instanceof ComboObserver;
	}


	/**
	 * Called when the observed storage changes its state.
	 */
	@Override
	public void update(FileStorageEvent observable, Object updateDetail, boolean wholeFile) {
		if (observable == storage) {
			//if we received a single trade
			if (updateDetail instanceof ExecReportElement) {
				publishTrade((ExecReportElement) updateDetail, false);
				return;
			}
			
			// A whole-file update, or any update while the pending flag is set, is pushed to every
			// observer and clears the flag. Later partial updates are pushed only while the
			// storage itself reports pending; otherwise they are logged and dropped.
			if (wholeFile || pending) {
                pushToAll(updateDetail);
				pending = false;
			} else if (storage.isPending()) {
				pushToAll(updateDetail);
				pending = false;
			} else
				Log.warn("Unexpected update in ReportStorageAccessor "+reportName);
		} else
			Log.warn("Unexpected Observable in ReportStorageAccessor.update() "+reportName);
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		// The event source must be a DateTagItem. After the state is applied, each font-source
		// panel's item is synced to it, and each observer is told whether any day remains
		// selected.
		DateTagItem source = (DateTagItem) itemEvent.getSource();
		applyState(source.isSelected());
		for (FontSource fontSource: (List<FontSource>) TradeDaysMgr.panelsOf(TradeDaysMgr.getSingleton()))
			TradeDaysMgr.syncPanelItem(fontSource, source);
		boolean isSelection = TradeDaysMgr.isAnySelected();
		for (ExecObserver subscriber: TradeDaysMgr.observersOf(TradeDaysMgr.getSingleton()))
			subscriber.onSelectionChanged(isSelection);
	}

	/**
	 * Selecting attaches with pending true. Deselecting detaches and then refreshes each observer:
	 * ready observers get this date, others are initialised first.
	 */
	public void applyState(boolean isSelected) {
		if (isSelected) {
			startUpdates(true);
			return;
		}
		stopUpdates();	
		refreshSubscribers();
	}

	private void refreshSubscribers() {
		for (ExecObserver subscriber: TradeDaysMgr.observersOf(TradeDaysMgr.getSingleton())) {
			refreshSubscriber(subscriber);
		}
	}

	private void refreshSubscriber(ExecObserver subscriber) {
		if (subscriber.isReady()) {
			subscriber.setDate(date);
		} else {
			TradeDaysMgr.initSubscriber(subscriber);
		}
		subscriber.refresh();	
	}

	/**
	 * Only the storage and the date are replaced; neither detach nor attach is called here.
	 */
	public void setDate(Date date) {
		storage = DayExecReportStorage.open(reportName, date);
		this.date = date;
	}

	public void flush() {
		// Storage is disabled only when this accessor is active and the storage is not pending.
		if (storage.isPending()) return;
		if (!active) return;
		storage.setEnabled(false);
	}

	private boolean isInWindow(Date day) {
		boolean isInWindow = false;
		if (!Log.isClosedDay(day)) {
			CalendarWrapper today = CalendarWrapper.today();
			ReportCalendars.truncateTime((Calendar) today);
			// With getReportDay() of 3, before is today's midnight minus 2 days, and the day must
			// be strictly later than that instant; with 1 it is today's midnight. A day for which
			// Log.isClosedDay returns true is never in the window.
			CalendarWrapper before =  today.addDays(-1*(TradeDaysMgr.getSingleton().getReportDay()-1));
			isInWindow = new CalendarWrapper(day).after(before);
		}
        return isInWindow;
    }

	/**
	 * These static accessors expose private state to other classes in the package.
	 */
	static DayExecReportStorage storageOf(ReportStorageAccessor accessor) {
		return accessor.storage;
	}

	static boolean isActiveOf(ReportStorageAccessor accessor) {
		return accessor.active;
	}

	static void pushTo(ReportStorageAccessor accessor, ExecObserver subscriber, boolean endOfUpdate) {
		accessor.pushToSubscriber(subscriber, endOfUpdate);
	}
}
