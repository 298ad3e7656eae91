package trader.option.logic;

import trader.option.OptionContext;

/**
 * The logic of an option window: started once the window has loaded, and destroyed with it. A
 * subclass loads what the window shows when it starts.
 */
public class OptionLogic {
	private final OptionContext context;
	private boolean started;

	public OptionLogic(OptionContext context) {
		this.context = context;
	}

	public OptionContext getContext() {
		return context;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public void destroy() {
		started = false;
	}
}
