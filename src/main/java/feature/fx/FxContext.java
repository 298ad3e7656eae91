package feature.fx;

import jclient.ActionContext;
import jclient.Instrument2;

import trader.tab.tab;

/**
 * Where the cells of an FX trader work: the tab that shows them (the owner of their messages and
 * questions), and the handler that takes over an instrument's orders when a cell lets go of it.
 */
public class FxContext {

	private final tab tab;
	private final Handler handler;

	public FxContext(tab tab, Handler handler) {
		this.tab = tab;
		this.handler = handler;
	}

	public tab getTab() {
		return tab;
	}

	public Handler getHandler() {
		return handler;
	}

	/** Takes over the orders of an instrument that a cell stops showing. */
	public interface Handler {
		void handle(Instrument2 instrument, boolean selectedOnly, ActionContext context);
	}
}
