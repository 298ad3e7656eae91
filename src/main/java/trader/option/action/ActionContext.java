package trader.option.action;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * What the option actions of a view act on: the contracts selected in it, the underlying first.
 */
public class ActionContext {

	private final List<Instrument2> contracts = new ArrayList<Instrument2>();

	public synchronized List<Instrument2> getContracts() {
		return new ArrayList<Instrument2>(contracts);
	}

	public synchronized void setContracts(List<Instrument2> selected) {
		contracts.clear();
		contracts.addAll(selected);
	}

	/** The first contract selected, or NONE. */
	public synchronized Instrument2 getContract() {
		return contracts.isEmpty() ? Instrument2.NONE : contracts.get(0);
	}
}
