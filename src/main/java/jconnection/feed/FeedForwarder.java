package jconnection.feed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import jccp.DeepLevel;

import jclient.ContractInfo;
import jclient.Instrument2;

//-----------------------------------------------------------------------
/**
 * Passes on what the quote handlers forward: depth events and raw snapshot bytes to their
 * listeners; the contracts that the farms describe are kept by contract id, where the quote
 * handlers look them up again.
 */
public class FeedForwarder {
	//-----------------------------------------------------------------------
	private final Map<Integer, ContractInfo> contracts = new ConcurrentHashMap<Integer, ContractInfo>();
	private final List<Consumer<DeepLevel>> levelListeners = new CopyOnWriteArrayList<Consumer<DeepLevel>>();
	private final List<BiConsumer<Instrument2, byte[]>> bytesListeners = new CopyOnWriteArrayList<BiConsumer<Instrument2, byte[]>>();
	//-----------------------------------------------------------------------

	/** The contracts forwarded so far, by contract id. */
	public Map<Integer, ContractInfo> getContracts() {
		return contracts;
	}

	public void addLevelListener(final Consumer<DeepLevel> listener) {
		levelListeners.add(listener);
	}

	public void addBytesListener(final BiConsumer<Instrument2, byte[]> listener) {
		bytesListeners.add(listener);
	}

	public void forward(final DeepLevel l) {
		for (Consumer<DeepLevel> listener : levelListeners) {
			listener.accept(l);
		}
	}

	public void forward(final ContractInfo q) {
		contracts.put(Integer.valueOf(q.getConid()), q);
	}

	public void forward(final Instrument2 c, final byte[] extra) {
		for (BiConsumer<Instrument2, byte[]> listener : bytesListeners) {
			listener.accept(c, extra);
		}
	}

	/** Writes the contracts whose ticks are forwarded, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		writer.writeLine("Tick feed: " + contracts.size() + " contracts, " + levelListeners.size() + " depth listeners, " + bytesListeners.size() + " raw listeners");
	}
}
