package belvalio;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * The contracts last entered in the quote editors, the latest first; a contract entered again
 * moves to the front. The history keeps at most MAX_SIZE of them.
 */
public class ContractHistory {
	public static final int MAX_SIZE = 20;

	private final List<Instrument2> entries = new ArrayList<Instrument2>();

	/** Records the contract; null and empty contracts are not recorded. */
	public synchronized void add(Instrument2 contract) {
		if (Instrument2.isEmpty(contract)) {
			return;
		}
		entries.remove(contract);
		entries.add(0, contract);
		while (entries.size() > MAX_SIZE) {
			entries.remove(entries.size() - 1);
		}
	}

	public synchronized List<Instrument2> getEntries() {
		return new ArrayList<Instrument2>(entries);
	}

	/** Writes the contracts of the history, newest first, for the diagnostics. */
	public synchronized void dump(twslaunch.jutils.MessageWriter writer) {
		writer.writeLine("Contract history: " + entries.size());
		for (Instrument2 contract : entries) {
			writer.writeLine("  " + contract.getSymbol() + " " + contract.getConid());
		}
	}
}
