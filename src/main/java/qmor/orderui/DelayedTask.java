package qmor.orderui;

import jutils.thread.DelayedAction;

/**
 * When run, flushes the pending warnings held by cw. The delay is passed to DelayedAction.
 */
class DelayedTask extends DelayedAction {
	final CommandWarning cw;

	DelayedTask(CommandWarning cw, int delay) {
		super(delay);
		this.cw = cw;
	}

	@Override
	public void run() {
		CommandWarning.flushWarnings(cw);
	}
}
