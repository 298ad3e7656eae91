package feature.pricehistory.navigation;

import solleza.xml.Bar;
import solleza.xml.Gap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import feature.pricehistory.PriceBar;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.Log;

import twslaunch.jutils.Asserts;
import twslaunch.jutils.Debug;

/**
 * Receives the ticks and gaps of one load session and routes them into the price history model.
 */
final class SessionDataSink {

	/**
	 * Compared with the model's pending, session and gap counters to route data; when several
	 * match, the pending check wins.
	 */
	private final int sessionId;

	private final int windowSize;

	private final PriceHistoryModel model;

	private int pendingCount() {
		return model.getPendingCount();
	}

	private int sessionCount() {
		return model.getSessionCount();
	}

	private int gapCount() {
		return model.getGapCount();
	}

	public SessionDataSink(int sessionId, int windowSize, PriceHistoryModel navigator) {
		this.sessionId = sessionId;
		this.windowSize = windowSize;
		this.model = navigator;
	}

	/**
	 * Gaps are accepted only while this sink's session matches the pending counter.
	 */
	public void addGap(Gap gap) {
		// not for another session id
		if (pendingCount() != sessionId) {
			return;
		}

		model.addGap(gap);
	}

	public void addTick(Bar tick) {
		if (pendingCount() == sessionId) {
			// A single tick is wrapped in a list so that it goes through the same path as a batch.
			List<Bar> ticks = new ArrayList<>();
			ticks.add(tick);
			addHistoricalTicks(ticks);
		} else if (sessionCount() == sessionId) {
			addNowTick(tick);
		} else if (gapCount() == sessionId) {
			List<Bar> ticks = new ArrayList<>();
			ticks.add(tick);
			addExportTicks(ticks);
		}
	}

	public void addTicks(Collection<Bar> ticks) {
		if (pendingCount() == sessionId) {
			addHistoricalTicks(ticks);
		} else if (sessionCount() == sessionId) {
			addNowTicks(ticks);
		} else if (gapCount() == sessionId) {
			addExportTicks(ticks);
		}
	}

	public void onTick(Bar tick) {
		addTick(tick);
	}

	public void onTicks(Collection<Bar> ticks) {
		addTicks(ticks);
	}

	/**
	 * Exactly one branch runs, in the same pending, session, gap order that addTick and addTicks
	 * use.
	 */
	public void finishLoad() {
		if (pendingCount() == sessionId) {
			Runnable advance;
			// the window is advanced outside of the lock on the bars
			synchronized (model.getBars()) {
				int resultCount = model.getBars().size();

				if (Debug.isEnabled()) {
					StringBuilder msg = new StringBuilder("PriceHistory resultCount = " + resultCount);
					msg.append("\nrequested tick = "
							+ model.getTimeFormat().format(model.getRequestedTick()));

					// First and last tick are read only when bars exist.
					if (resultCount > 0) {
						msg.append("\nfirst tick = " + model.getTimeFormat()
								.format(model.getBars().get(0).getTime()));
						msg.append("\nlast tick = " + model.getTimeFormat().format(
								model.getBars().get(model.getBars().size() - 1).getTime()));
					}

					// add gap information
					msg.append("\ngap = " + model.getGap());

					Log.debug(msg.toString());
				}

				advance = new Runnable() {
					@Override
					public void run() {
						advanceWindow();
					}
				};
			}

			// advanceWindow takes the bar lock itself; onResultsLoaded runs only after the window
			// has moved.
			advance.run();
			model.onResultsLoaded();

			return;
		}

		if (sessionCount() == sessionId) {
			model.fireChanged();
			return;
		}

		if (gapCount() == sessionId) {
			model.getNavigator().fireNavigationEvents();
			return;
		}
	}

	/**
	 * Removes the ticks that the model reports as out of range.
	 */
	private void removeOutOfRange() {
		for (Iterator<PriceBar> i = model.getBars().iterator(); i.hasNext();) {
			PriceBar tick = i.next();

			if (model.isOutOfRange(tick)) {
				i.remove();
			}

		}
	}

	/**
	 * Advances the window view to the newly loaded ticks.
	 */
	private void advanceWindow() {
		synchronized (model.getBars()) {
			if (model.getDirection() == NavigationDirection.BACKWARD) {
				int resultCount = model.getBars().size();

				if (model.getGap() != null && resultCount < windowSize) {
					// disable gap load if fewer ticks than the window came back
					model.setBackwardLoad(false);
				}

				removeOutOfRange();
			} else {
				// remove out of range ticks
				removeOutOfRange();
			}

			// Ensure the new window is within bounds
			trimToWindow();
		}

		// fireChanged runs after either branch, and once more inside this branch.
		if (model.getLoadedCount() == windowSize) {
			model.fireChanged();
		} else {
			// Reset window when fewer ticks than the window size are loaded
			model.resetWindow();
		}

		model.fireChanged();
	}

	/**
	 * Positions the window at the start (forward) or at the end (backward) of the loaded ticks.
	 */
	private void trimToWindow() {
		// move window to start
		if (model.getDirection() == NavigationDirection.FORWARD) {
			model.setWindowStart(0);
			// Example: with 30 bars and a window of 20 the window is 0..19; with 5 bars it is
			// 0..4; with no bars the end is -1.
			model.setWindowEnd(Math.min(model.getBars().size() - 1, windowSize - 1));
		} else if (model.getDirection() == NavigationDirection.BACKWARD) {
			// move window to end
			model.setWindowStart(Math.max(0, model.getBars().size() - windowSize));
			model.setWindowEnd(model.getBars().size() - 1);
		} else {
			Asserts.fail("Unexpected direction:" + model.getDirection());
		}
	}

	/**
	 * Adds historical ticks to the current model.
	 */
	private void addHistoricalTicks(Collection<Bar> ticks) {
		// the bar updater is guarded by the lock on the model's bars
		synchronized (model.getBars()) {
			model.getBarUpdater().addBars(ticks);
		}

		// Only non-empty lists are logged; other collections are still added.
		if (ticks instanceof List && ticks.size() > 0) {
			List<Bar> allTimings = (List<Bar>) ticks;
			Bar first = allTimings.get(0);
			Bar last = allTimings.get(allTimings.size() - 1);
			Log.info("addHistoricalTicks: sessionId=%s numTicks=%s firstTickTime=%s lastTickTime=%s",
					sessionId, ticks.size(), first.getTime(), last.getTime());
		}
	}

	/**
	 * Adds a single new tick.
	 */
	private void addNowTick(Bar tick) {
		Log.info("addNowTick: sessionId=%s tickTime=%s", sessionId, tick.getTime());

		// add data to the model
		model.getBarUpdater().addBar(tick);
	}

	/**
	 * Empty collections, and collections that are not lists, are neither passed to the model nor
	 * logged.
	 */
	private void addExportTicks(Collection<Bar> ticks) {
		if (ticks instanceof List && ticks.size() > 0) {
			List<Bar> allTimings = (List<Bar>) ticks;
			Bar first = allTimings.get(0);
			Bar last = allTimings.get(allTimings.size() - 1);

			// add data to the model
			model.getBarUpdater().notifyBars(ticks);

			Log.info("addExportTicks: sessionId=%s numTicks=%s firstTickTime=%s lastTickTime=%s",
					sessionId, ticks.size(), first.getTime(), last.getTime());

		}
	}

	/**
	 * Only the last tick of the batch reaches the model; empty collections and collections that
	 * are not lists add nothing.
	 */
	private void addNowTicks(Collection<Bar> ticks) {
		if (ticks instanceof List && ticks.size() > 0) {
			List<Bar> allTimings = (List<Bar>) ticks;
			Bar last = allTimings.get(allTimings.size() - 1);
			// add data to the model
			model.getBarUpdater().addBar(last);
			Log.info("addNowTicks: sessionId=%s numTicks=%s lastTickTime=%s",
					sessionId, ticks.size(), last.getTime());
		}
	}

}
