package feature.partitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.KeyValuePair;

/**
 * A partition with the partitions below it, as one client reads them: detach() takes the client
 * off the partition manager, destroy() lets the set go. A client may subscribe to the partitions'
 * P&L: once started, the set reads it from the account's values and tells its listeners, at once
 * and after each account update, until it is destroyed.
 */
public class PartitionSet {
	/** Hears that the P&L values of the set's partitions changed. */
	public interface Listener {
		void valuesChanged(PartitionSet partitions);
	}

	/** The account value each P&L kind is read from. */
	private static final Map<PortfolioPartitionPnLKind, String> KEYS = new EnumMap<PortfolioPartitionPnLKind, String>(PortfolioPartitionPnLKind.class);

	static {
		KEYS.put(PortfolioPartitionPnLKind.DAILY_PNL, "DailyPnL");
		KEYS.put(PortfolioPartitionPnLKind.DAILY_TODAY_ONLY_PNL, "DailyPnL");
		KEYS.put(PortfolioPartitionPnLKind.REALIZED_PNL, "RealizedPnL");
		KEYS.put(PortfolioPartitionPnLKind.UNREALIZED_PNL, "UnrealizedPnL");
		KEYS.put(PortfolioPartitionPnLKind.MARKET_PRICE, "StockMarketValue");
	}

	private final Partition m_root;
	private final PartitionClient m_client;
	private final List<Listener> m_listeners = new CopyOnWriteArrayList<Listener>();
	private final EnumSet<PortfolioPartitionPnLKind> m_kinds = EnumSet.noneOf(PortfolioPartitionPnLKind.class);
	private final Runnable m_updater = this::fire;
	private volatile String m_tag;
	private volatile boolean m_started;
	private volatile boolean m_destroyed;

	public PartitionSet(Partition root, PartitionClient client) {
		m_root = root;
		m_client = client;
	}

	/** The root partition, then the partitions below it in order; empty once destroyed. */
	public List<Partition> list() {
		List<Partition> list = new ArrayList<Partition>();
		if (!m_destroyed) {
			list.add(m_root);
			list.addAll(m_root.getChildren());
		}
		return list;
	}

	/** The partition the client opened the set on. */
	public Partition getActive() {
		return m_root;
	}

	public List<Listener> listeners() {
		return m_listeners;
	}

	/** Asks for the P&L of the kinds; the tag names the subscriber. */
	public void subscribe(EnumSet<PortfolioPartitionPnLKind> kinds, String tag) {
		m_kinds.addAll(kinds);
		m_tag = tag;
	}

	public String getTag() {
		return m_tag;
	}

	/** Tells the listeners the values now and after each account update. */
	public void start() {
		if (m_started || m_destroyed) {
			return;
		}
		m_started = true;
		jclient.ClientApp app = jclient.ClientApp.instance();
		if (app != null && app.getConfig() != null) {
			app.getConfig().addValueListener(m_updater);
		}
		fire();
	}

	/**
	 * The subscribed P&L values of the partition's account, as the account's values hold them; a
	 * kind without a value is left out (with SKIP_ERRORS, so is one that is no number).
	 */
	public Map<PortfolioPartitionPnLKind, Double> getValues(Partition partition) {
		jclient.ClientApp app = jclient.ClientApp.instance();
		if (app == null || app.getConfig() == null || !list().contains(partition)) {
			return Collections.emptyMap();
		}
		Map<String, KeyValuePair> values = app.getConfig().getAllAccountValues().getValues();
		Map<PortfolioPartitionPnLKind, Double> result = new EnumMap<PortfolioPartitionPnLKind, Double>(PortfolioPartitionPnLKind.class);
		for (PortfolioPartitionPnLKind kind : m_kinds) {
			KeyValuePair value = KEYS.containsKey(kind) ? values.get(KEYS.get(kind)) : null;
			if (value != null && (value.isNumeric() || !m_kinds.contains(PortfolioPartitionPnLKind.SKIP_ERRORS))) {
				result.put(kind, Double.valueOf(value.getAmount()));
			}
		}
		return result;
	}

	private void fire() {
		if (m_destroyed) {
			return;
		}
		for (Listener listener : m_listeners) {
			listener.valuesChanged(this);
		}
	}

	/** The client hears the partition's events no more. */
	public void detach() {
		PartitionManager.getInstance().removeClient(m_root, m_client);
	}

	public void destroy() {
		m_destroyed = true;
		jclient.ClientApp app = jclient.ClientApp.instance();
		if (m_started && app != null && app.getConfig() != null) {
			app.getConfig().removeValueListener(m_updater);
		}
	}
}
