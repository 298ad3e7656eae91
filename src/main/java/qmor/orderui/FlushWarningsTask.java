package qmor.orderui;

import jutils.thread.DelayedAction;

/**
 * When run, flushes the pending warnings held by its warnings. The delay is passed to DelayedAction.
 */
class FlushWarningsTask extends DelayedAction {
	final OrderEditWarnings warnings;

	FlushWarningsTask(OrderEditWarnings warnings, int delay) {
		super(delay);
		this.warnings = warnings;
	}

	@Override
	public void run() {
		OrderEditWarnings.flushWarnings(warnings);
	}
}
