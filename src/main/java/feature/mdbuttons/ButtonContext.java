package feature.mdbuttons;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * What the market data buttons of a window act on: the contract of the view that registered last
 * (a view that leaves takes its contract with it).
 */
public class ButtonContext {

	private final List<Object> owners = new CopyOnWriteArrayList<Object>();
	private final List<Instrument2> contracts = new CopyOnWriteArrayList<Instrument2>();

	/** Makes the owner's contract the one the buttons act on. */
	public synchronized void register(Object owner, Instrument2 contract) {
		unregister(owner);
		owners.add(owner);
		contracts.add(contract);
	}

	public synchronized void unregister(Object owner) {
		int index = owners.indexOf(owner);
		if (index >= 0) {
			owners.remove(index);
			contracts.remove(index);
		}
	}

	/** The contract the buttons act on, or NONE. */
	public synchronized Instrument2 getContract() {
		return contracts.isEmpty() ? Instrument2.NONE : contracts.get(contracts.size() - 1);
	}
}
