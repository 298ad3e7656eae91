package feature.tape.query;

import feature.tape.navigation.Navigator;

import java.util.List;

import jutils.thread.SyncValue;

/**
 * Offset calculation function
 */
class TimeOffsetFunction implements TimeFunction {
	final Navigator navigator;
	final boolean mode;
	final SyncValue source;
	final List events;
	final ScheduleManager header;

	/**
	 * Create model backed function object
	 *
	 * @param header header object
	 * @param navigator navigator
	 * @param mode operation mode
	 * @param source table model wrapper
	 * @param events event list
	 */
	TimeOffsetFunction(ScheduleManager header, Navigator navigator, boolean mode, SyncValue source, List events) {
		this.header = header;
		this.navigator = navigator;
		this.mode = mode;
		this.source = source;
		this.events = events;
	}

	@Override
	public long apply(long pointer) {
		// The table is read from the SyncValue on every call, so the offset uses the current table
		// rather than the one present when this object was built. The value must be a QueryTarget or
		// the cast throws.
		return ScheduleManager.computeOffset(this.header, this.navigator, this.mode, (QueryTarget) this.source.getValue(), this.events, pointer);
	}
}
