/*
 * Wraps a TimeSalesListener so that several sources can feed one delegate. Most calls pass
 * straight through, while load, message and data callbacks use passed-in state. startLoad raises a
 * counter and endLoad lowers it, so the delegate gets one endLoad only after every started load
 * has ended. onMessage, onNotice and onError log each text and record the current source, and they
 * forward only when a new source brings the count of seen sources to the limit. onData stores the
 * latest market price before forwarding.
 */
package feature.tape.query;

import com.ib.chart.timesales.TimeSalesListener;

import feature.mdbuttons.MarketDataButtons;

import solleza.settings.Settings;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Instrument2;
import jclient.record.SearchAction;

import jmarketrules.MarketRules;

import jutils.thread.SyncValue;

/**
 * Listener that forwards to a delegate. Message callbacks are forwarded only once the expected number of distinct sources
 * has reported.
 */
class GuardedTimeSalesListener implements TimeSalesListener {
	final ScheduleManager owner;
	private final TimeSalesListener delegate;
	private final boolean active;
	private final SyncValue<QueryTarget> source;
	/**
	 * Number of distinct sources that must report before a message callback reaches the delegate.
	 */
	private final int limit;
	/**
	 * Sources that have already reported; access is synchronized on the set itself.
	 */
	private final Set<QueryTarget> seen;
	private final List<String> log;
	private final boolean enabled;
	private final SyncValue<Double> prices;
	/**
	 * Count of loads started but not yet ended, raised by startLoad and lowered by endLoad.
	 */
	private final AtomicInteger openCount;

	public GuardedTimeSalesListener(ScheduleManager owner,  
		TimeSalesListener delegate, 
		boolean active,
		SyncValue source, 
		int limit, 
		Set seen,
		SyncValue prices,
		boolean enabled, 
		AtomicInteger openCount, 
		List log) {
		this.owner = owner;
		this.delegate = delegate;
		this.active = active;
		this.source = source;
		this.limit = limit;
		this.seen = seen;
		this.prices = prices;
		this.enabled = enabled;
		this.openCount = openCount;
		this.log = log;
	}

	@Override
	public Object getContext() {
		return delegate.getContext();
	}

	@Override
	public Instrument2 getInstrument() {
		return delegate.getInstrument();
	}

	@Override
	public int getPositionLine() {
		return delegate.getPositionLine();
	}

	@Override
	public MarketDataButtons getButtons() {
		return delegate.getButtons();
	}

	@Override
	public SearchAction getSearchAction() {
		return delegate.getSearchAction();
	}

	@Override
	public String getSymbol() {
		// Appends the current source's title to the delegate's symbol through the owner, so the
		// text follows whichever source is set now.
		return owner.composeSymbol(delegate.getSymbol(), source.getValue().getTitle());
	}

	@Override
	public boolean isWaiting() {
		String licenseState = TapeSchedule.getKey();

		if (licenseState == null) {
			return enabled;
		}

		// With a key set, waiting means this listener is not enabled, is active, and the current
		// source reports ready.
		return !enabled && active && source.getValue().isReady();
	}

	@Override
	public void destroyWindow(boolean okToContinue) {
		delegate.destroyWindow(okToContinue);
	}

	@Override
	public boolean destroyed() {
		return delegate.destroyed();
	}

	@Override
	public void update() {
		delegate.update();
	}

	@Override
	public void refresh() {
		delegate.refresh();
	}

	@Override
	public void reset() {
		delegate.reset();
	}

	@Override
	public void setPositionLine(int nPositionLine) {
	}

	@Override
	public boolean isSuspended() {
		return delegate.isSuspended();
	}

	@Override
	public void startLoad() {
		openCount.incrementAndGet();
		delegate.startLoad();
	}

	@Override
	public void endLoad() {
		String licenseState = TapeSchedule.getKey();
		TimeSalesListener target = this;

		if (licenseState != null) {
			// Example: three startLoad calls raise the count to 3; the first two endLoad calls
			// return here and the third reaches the delegate.
			if (openCount.decrementAndGet() != 0) {
				return;
			}
			target = delegate;
		}

		target.endLoad();
	}

	@Override
	public void onData(Instrument2 inst, MarketRules marketRules, Settings settings) {
		String licenseState = TapeSchedule.getKey();
		if (licenseState != null) {

			// The price is stored only when market rules are given, but the delegate is called
			// either way.
			if (marketRules != null) {

				prices.setValue(Double.valueOf(marketRules.getPrice()));

			}

			delegate.onData(inst, marketRules, settings);
		}
	}

	@Override
	public void setTime(long timestamp) {
		delegate.setTime(timestamp);
	}

	@Override
	public void onMessage(String header) {
		String licenseState = TapeSchedule.getKey();
		TimeSalesListener target = this;

		if (licenseState != null) {
			// Dropped unless this call is the one that completes the set of sources.
			if (!addAndCheckLimit(header)) {
				return;
			}
			target = delegate;
		}

		target.onMessage(header);
	}

	@Override
	public void onDataClientConnected() {
		delegate.onDataClientConnected();
	}

	@Override
	public void onNotice(String header) {
		String licenseState = TapeSchedule.getKey();
		TimeSalesListener target = this;

		if (licenseState != null) {
			if (!addAndCheckLimit(header)) {
				return;
			}
			target = delegate;
		}

		target.onNotice(header);
	}

	@Override
	public void onError(String header) {
		String licenseState = TapeSchedule.getKey();
		TimeSalesListener target = this;

		if (licenseState != null) {
			if (!addAndCheckLimit(header)) {
				return;
			}
			target = delegate;
		}

		target.onError(header);
	}

	/**
	 * Records the message and the current source.
	 *
	 * @return {@code true} if the source was new and the number of seen sources has reached the limit
	 */
	private boolean addAndCheckLimit(String header) {
		String licenseState = TapeSchedule.getKey();
		this.log.add(header);
		boolean reached;

		synchronized (this.seen) {
			// add returns false for a source already present. With a limit of 2: A gives size 1
			// (false), A again adds nothing (false), B gives size 2 (true), and a later C gives
			// size 3 (false), so only one report is forwarded.
			boolean added = this.seen.add(this.source.getValue());

			if (licenseState != null) {
				reached = added && (this.seen.size() == this.limit);
			} else {
				reached = added;
			}
		}

		return reached;
	}
}
