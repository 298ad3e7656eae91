package pelbetec.privatehk;

import optionmodel.ComputationListener;
import optionmodel.MarketDataEvent;
import optionmodel.SymbolSnapshot;

/**
 * Hears the option model that Simulation 88 subscribed to: writes each calculation with the time
 * since the one before, and flags an interval longer than the maximum given.
 */
class OptionModelListener implements ComputationListener {
	final PrivateHotkeyAction action;
	final int maxInterval;
	private long last;
	private int count;

	OptionModelListener(PrivateHotkeyAction action, int maxInterval) {
		this.action = action;
		this.maxInterval = maxInterval;
	}

	@Override
	public synchronized void onModelChanged(MarketDataEvent model) {
		long now = System.currentTimeMillis();
		String name = model instanceof SymbolSnapshot ? String.valueOf(((SymbolSnapshot) model).getInstrument().getSymbol()) : String.valueOf(model);
		count++;
		if (last == 0) {
			action.getOutput().println("Option model of " + name + " calculated");
		}
		else {
			long interval = now - last;
			action.getOutput().println("Option model of " + name + " calculated again after " + interval + " ms"
					+ (interval > maxInterval ? " (more than " + maxInterval + " ms)" : ""));
		}
		last = now;
	}

	@Override
	public void completeSnapshot() {
		action.getOutput().println("Option model snapshot complete after " + count + " calculations");
	}

	@Override
	public void cancel() {
		action.getOutput().println("No option model to subscribe to");
	}
}
