package feature.pricehistory.navigation;

import feature.tape.navigation.TapeNavigationEvent;

import solleza.data.TapeFilterActionType;

import belvalio.chart.TapeFilterState;

import jutils.Log;

/**
 * Manage tape filter states.
 */
public class TapeFilterController {
	private final PriceHistoryNavigator owner;
	private final TapeFilterState filterState = new TapeFilterState();

	public TapeFilterController(PriceHistoryNavigator host) {
		this.owner = host;
	}

	/**
	 * Only HIDE_BLOCKS is handled, and the event fires only when the state actually changes; other
	 * types are logged and ignored.
	 */
	public void setFilter(TapeFilterActionType type, boolean on) {
		if (on) {
			switch (type) {
			case HIDE_BLOCKS:
				if (!filterState.add(type)) {
					return;
				}
				break;
			default:
				Log.error("Invalid choice to reset filter:" + String.valueOf(type));
				return;
			}
		} else {
			switch (type) {
			case HIDE_BLOCKS:
				if (!filterState.remove(type)) {
					return;
				}
				break;
			default:
				Log.error("Invalid choice to reset filter:" + String.valueOf(type));
				return;
			}
		}
		owner.fireEvent(TapeNavigationEvent.EventType.FILTER_STATE);
	}

	/**
	 * Returns a snapshot of the current filter state.
	 */
	public TapeFilterState getFilterState() {
		return filterState.snapshot();
	}

	/**
	 * Fires no FILTER_STATE event, unlike setFilter.
	 */
	public void clearFilters() {
		this.filterState.clear();
	}
}
