package feature.tape.query;

import feature.tape.navigation.Navigator;

import java.util.List;

import jutils.thread.SyncValue;

/**
 * Task to be used in load request
 */
class ChunkLoadTask implements Runnable {
	final Navigator navigator;
	final ScheduleManager owner;
	final SyncValue source;
	final List events;
	final boolean isFuture;

	ChunkLoadTask(ScheduleManager owner, 
		Navigator navigator, 
		boolean isFuture,
		SyncValue source, 
		List events) {
		this.owner = owner;
		this.navigator = navigator;
		this.isFuture = isFuture;
		this.source = source;
		this.events = events;
	}

	@Override
	public void run() {
		// The table is read when the task runs, not when it is created, and must be a QueryTarget.
		ScheduleManager.loadChunk(this.owner, this.navigator, this.isFuture, (QueryTarget) this.source.getValue(), this.events);
	}
}
