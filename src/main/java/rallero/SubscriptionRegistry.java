package rallero;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;
import jccp.ServerTagKey;

import jclient.ClientApp;
import jclient.SubscriptionKey;

import jconnection.service.ServiceContext;

import jutils.Log;

/**
 * A farm service's market data subscriptions: each local subscription by its key, and the keys
 * that the farm's server tags carry data for. Its depth listeners are those of the service.
 */
public class SubscriptionRegistry extends ServiceContext
{
	private final ClientApp app;
	private final Map<SubscriptionKey, SubscriptionEntry> entries = new ConcurrentHashMap<SubscriptionKey, SubscriptionEntry>();
	/** The source of each key, kept after the subscription closed so that it can be made again. */
	private final Map<SubscriptionKey, MarketDataRecipient<?>> sources = new ConcurrentHashMap<SubscriptionKey, MarketDataRecipient<?>>();
	private final Map<ServerTagKey, List<SubscriptionKey>> serverTags = new ConcurrentHashMap<ServerTagKey, List<SubscriptionKey>>();
	private volatile boolean traceEnabled;

	public SubscriptionRegistry(ClientApp app) {
		this.app = app;
	}

	public ClientApp getClientApp() {
		return app;
	}

	public boolean isTraceEnabled() {
		return traceEnabled;
	}

	public void setTraceEnabled(boolean traceEnabled) {
		this.traceEnabled = traceEnabled;
	}

	public void trace(String text) {
		Log.debug("farm: " + text); // $NON-NLS-1$
	}

	/**
	 * A new subscription of the source on the farm connection: the key's id is the server tag that
	 * its request names and its updates come on.
	 */
	public SubscriptionKey add(MarketDataRecipient<?> source, MarketDataType dataType, TopQuote topQuote, int connectionId) {
		SubscriptionKey key = SubscriptionKey.create();
		sources.put(key, source);
		entries.put(key, new SubscriptionEntry(source, dataType, topQuote, dataType, false));
		ServerTagKey serverTag = new ServerTagKey(connectionId, Integer.parseInt(key.text()));
		serverTags.computeIfAbsent(serverTag, tag -> new CopyOnWriteArrayList<SubscriptionKey>()).add(key);
		return key;
	}

	/** The subscription is made again for its source, with the data it asked for before. */
	public void reopen(SubscriptionKey key, MarketDataRecipient<?> source, MarketDataType dataType, TopQuote topQuote) {
		sources.put(key, source);
		entries.put(key, new SubscriptionEntry(source, dataType, topQuote, dataType, false));
	}

	public void close(SubscriptionKey key) {
		SubscriptionEntry entry = entries.get(key);
		if (entry != null) {
			entry.close();
		}
	}

	/** Every subscription closes, as when the farm's connection is lost; each keeps its source. */
	public void closeAll() {
		for (SubscriptionEntry entry : entries.values()) {
			entry.close();
		}
	}

	/** The subscription ended: the key is forgotten, so that its server tag's updates no longer reach it. */
	public void remove(SubscriptionKey key) {
		entries.remove(key);
		sources.remove(key);
		for (Map.Entry<ServerTagKey, List<SubscriptionKey>> e : serverTags.entrySet()) {
			if (e.getValue().remove(key)) {
				serverTags.computeIfPresent(e.getKey(), (tag, keys) -> keys.isEmpty() ? null : keys);
			}
		}
	}

	/**
	 * The local subscriptions that the server tag carries data for: only the key, when it is one
	 * of them, else all.
	 */
	public List<SubscriptionKey> getSubscriptions(SubscriptionKey key, ServerTagKey serverTag) {
		List<SubscriptionKey> keys = serverTags.get(serverTag);
		if (keys == null) {
			return Collections.emptyList();
		}
		if (key != null && keys.contains(key)) {
			return Collections.singletonList(key);
		}
		return new ArrayList<SubscriptionKey>(keys);
	}

	public SubscriptionEntry getEntry(SubscriptionKey key) {
		return entries.get(key);
	}

	/** The source that the key was made for, also after it closed; null for an unknown key. */
	public MarketDataRecipient<?> lookup(SubscriptionKey key) {
		return sources.get(key);
	}

	/** The instruments with an open subscription to the kind of data, each once. */
	public List<jclient.Instrument2> getInstruments(MarketDataType dataType) {
		List<jclient.Instrument2> instruments = new ArrayList<jclient.Instrument2>();
		for (SubscriptionEntry entry : entries.values()) {
			if (!entry.isClosed() && entry.getDataType() == dataType && entry.getSource() instanceof jclient.Instrument2
					&& !instruments.contains(entry.getSource())) {
				instruments.add((jclient.Instrument2)entry.getSource());
			}
		}
		return instruments;
	}

	/** The open subscriptions by their key's text, each named by its source and kind of data (diagnostics lists them). */
	public Map<String, Set<feature.subscription.SubscriptionEntry>> getSubscriptionsByKey() {
		Map<String, Set<feature.subscription.SubscriptionEntry>> byKey = new TreeMap<String, Set<feature.subscription.SubscriptionEntry>>();
		for (Map.Entry<SubscriptionKey, SubscriptionEntry> e : entries.entrySet()) {
			if (!e.getValue().isClosed()) {
				byKey.computeIfAbsent(e.getKey().text(), k -> new java.util.LinkedHashSet<feature.subscription.SubscriptionEntry>())
						.add(new feature.subscription.SubscriptionEntry(e.getValue().getSource() + " " + e.getValue().getDataType()));
			}
		}
		return byKey;
	}

	/** The open subscriptions whose instrument has had no data for them yet, by key. */
	public Map<SubscriptionKey, SubscriptionEntry> getPendingSubscriptions() {
		Map<SubscriptionKey, SubscriptionEntry> pending = new TreeMap<SubscriptionKey, SubscriptionEntry>();
		for (Map.Entry<SubscriptionKey, SubscriptionEntry> e : entries.entrySet()) {
			SubscriptionEntry entry = e.getValue();
			if (!entry.isClosed() && entry.getSource() instanceof jclient.Instrument2
					&& ((jclient.Instrument2) entry.getSource()).getMarketDataState().getDataType(e.getKey()) == null) {
				pending.put(e.getKey(), entry);
			}
		}
		return pending;
	}

	/** Writes the open subscriptions by key, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		Map<String, Set<feature.subscription.SubscriptionEntry>> byKey = getSubscriptionsByKey();
		writer.writeLine("Market data subscriptions: " + byKey.size() + " open of " + entries.size());
		for (Map.Entry<String, Set<feature.subscription.SubscriptionEntry>> entry : byKey.entrySet()) {
			writer.writeLine("  " + entry.getKey() + ": " + entry.getValue());
		}
	}
}
