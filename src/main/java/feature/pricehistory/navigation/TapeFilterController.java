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
	 * The jump to a date and time (which the panel turns on to show its search bar) and HIDE_BLOCKS
	 * are handled, and the event fires only when the state actually changes; other types are
	 * logged and ignored.
	 */
	public void setFilter(TapeFilterActionType type, boolean on) {
		if (on) {
			switch (type) {
			case JUMP_TO_SPECIFIC_DATE_TIME:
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
			case JUMP_TO_SPECIFIC_DATE_TIME:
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
