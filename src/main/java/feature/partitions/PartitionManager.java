package feature.partitions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import feature.combo.position.ComboPositionAggregation;

import jalrotor.def.AccountSpec;

import jmarketrules.TickRules;

import jutils.async.AsyncCallback;
import jutils.thread.ResultCallback;

/**
 * Makes the partitions of the session's accounts and models, and tells the clients registered for
 * a partition of its events.
 */
public class PartitionManager {
	private static final PartitionManager s_instance = new PartitionManager();

	private final AtomicInteger m_nextId = new AtomicInteger(1);
	private final Map<AccountSpec, Partition> m_partitions = new ConcurrentHashMap<AccountSpec, Partition>();
	private final Map<Partition, List<PartitionClient>> m_clients = new ConcurrentHashMap<Partition, List<PartitionClient>>();

	public static PartitionManager getInstance() { return s_instance; }

	public static PartitionManager instance() { return getInstance(); }

	/** True once a partition was made for the account or model. */
	public static boolean isPartitioned(AccountSpec spec) {
		return spec != null && s_instance.m_partitions.containsKey(spec);
	}

	/** True when the user's features allow accounts to be partitioned (+PARTACCT). */
	public boolean isEnabled() {
		jclient.ClientApp app = jclient.ClientApp.instance();
		return app != null && app.features().hasPartitionAccounts();
	}

	/** True while any partition is made. */
	public boolean isActive() {
		return !m_partitions.isEmpty();
	}

	/**
	 * The partition of the spec's account or model, made on first use; the spec's definition is
	 * set to it.
	 */
	public Partition createPartition(PartitionSpec spec, ComboPositionAggregation aggregation, TextLines lines) {
		Partition partition = m_partitions.computeIfAbsent(spec.getAccountSpec(), account -> new Partition(m_nextId.getAndIncrement(), account, 0));
		spec.setDefinition(partition);
		return partition;
	}

	/**
	 * Hands the partitions made for the request's account (the account's own and its models') to
	 * the callback one by one, then finishes it.
	 */
	public void requestPartitions(PartitionRequest request, ResultCallback<Partition> callback) {
		String account = request.getAccountSpec() == null ? null : request.getAccountSpec().getAccountCode();
		for (Partition partition : m_partitions.values()) {
			AccountSpec spec = partition.getAccountSpec();
			if (spec != null && account != null && account.equalsIgnoreCase(spec.getAccountCode())) {
				callback.onResult(partition);
			}
		}
		callback.onFinish();
	}

	/** Hands the callback the open partition of the id; an error when none is open under it. */
	public void load(int id, jutils.async.AsyncCallback<Partition> callback) {
		for (Partition partition : m_partitions.values()) {
			if (partition.getId() == id) {
				callback.onValue(partition);
				return;
			}
		}
		callback.onError(new IllegalArgumentException("No partition " + id));
	}

	/**
	 * Opens the partition of the account or model, made on first use, for the client: the client
	 * is registered for its events and told of the partition at once.
	 */
	public Partition open(AccountSpec spec, PartitionClient client) {
		Partition partition = m_partitions.computeIfAbsent(spec, account -> new Partition(m_nextId.getAndIncrement(), account, 0));
		addClient(partition, client);
		client.onPartitionEvent(new PartitionEvent(partition));
		return partition;
	}

	public void addClient(Partition partition, PartitionClient client) {
		m_clients.computeIfAbsent(partition, p -> new CopyOnWriteArrayList<PartitionClient>()).add(client);
		client.configure(new PartitionSet(partition, client));
	}

	public void removeClient(Partition partition, PartitionClient client) {
		List<PartitionClient> clients = m_clients.get(partition);
		if (clients != null) {
			clients.remove(client);
		}
	}

	/** Tells the clients registered for the event's partition. */
	public void fire(PartitionEvent event) {
		List<PartitionClient> clients = m_clients.get(event.getPartition());
		if (clients != null) {
			for (PartitionClient client : clients) {
				client.onPartitionEvent(event);
			}
		}
		for (java.util.function.Consumer<PartitionEvent> listener : m_listeners) {
			listener.accept(event);
		}
		if (event.getPartition() != null) {
			publish(event.getPartition().getAccountSpec());
		}
	}

	// deleting a partition
	/**
	 * Deletes the partition of the account or model: its clients are told a last time, then
	 * dropped. False when it had none.
	 */
	public boolean delete(AccountSpec spec) {
		Partition partition = spec == null ? null : m_partitions.remove(spec);
		if (partition == null) {
			return false;
		}
		for (Partition child : partition.getChildren()) {
			m_partitions.remove(child.getAccountSpec(), child);
			m_clients.remove(child);
		}
		fire(new PartitionEvent(partition));
		m_clients.remove(partition);
		return true;
	}

	/**
	 * Saves the properties of the account's or model's partition: the request holds them from now
	 * on, and the callback is handed the request.
	 */
	public void updateProperties(PartitionRequest request, Map<String, String> properties, AsyncCallback<PartitionRequest> callback) {
		request.setProperties(properties);
		callback.onValue(request);
	}

	/**
	 * Adds a model partition below the request's account or model for each key, holding the share
	 * (a fraction of the parent) that the key maps to; the callback is handed the parent.
	 */
	public void addPartitions(PartitionRequest request, Map<String, TickRules> shares, AsyncCallback<Partition> callback) {
		AccountSpec spec = request.getAccountSpec();
		if (AccountSpec.isNull(spec)) {
			callback.onError(new IllegalArgumentException("no account"));
			return;
		}
		Partition parent = m_partitions.computeIfAbsent(spec, account -> new Partition(m_nextId.getAndIncrement(), account, 0));
		for (Map.Entry<String, TickRules> entry : shares.entrySet()) {
			AccountSpec childSpec = new AccountSpec(spec.getAccountCode(), entry.getKey());
			Partition child = m_partitions.computeIfAbsent(childSpec, account -> new Partition(m_nextId.getAndIncrement(), account, 0));
			child.setShare(entry.getValue());
			if (!parent.getChildren().contains(child)) {
				parent.addChild(child);
			}
		}
		fire(new PartitionEvent(parent));
		callback.onValue(parent);
	}

	/** The name of the partition with the id (a model's name), or null when there is none. */
	public String getName(int id) {
		for (Partition partition : m_partitions.values()) {
			if (partition.getId() == id) {
				return partition.getName();
			}
		}
		return null;
	}

	private final Map<AccountSpec, PortfolioSummary> m_portfolios = new ConcurrentHashMap<AccountSpec, PortfolioSummary>();
	private final Map<AccountSpec, List<jutils.async.Callback<PortfolioSummary>>> m_portfolioListeners = new ConcurrentHashMap<AccountSpec, List<jutils.async.Callback<PortfolioSummary>>>();
	private final Map<AccountSpec, List<jutils.async.Callback<PortfolioSummary>>> m_portfolioRequests = new ConcurrentHashMap<AccountSpec, List<jutils.async.Callback<PortfolioSummary>>>();

	/** Hands the account's portfolio to the callback: at once when it is known, else when it arrives. */
	public void requestPortfolio(AccountSpec spec, jutils.async.Callback<PortfolioSummary> callback) {
		PortfolioSummary summary = knownPortfolio(spec);
		if (summary != null) {
			callback.execute(summary);
			return;
		}
		final PortfolioSummary[] arrived = new PortfolioSummary[1];
		m_portfolioRequests.compute(spec, (k, list) -> {
			arrived[0] = m_portfolios.get(k);
			if (arrived[0] != null) {
				return list;
			}
			if (list == null) {
				list = new CopyOnWriteArrayList<jutils.async.Callback<PortfolioSummary>>();
			}
			list.add(callback);
			return list;
		});
		if (arrived[0] != null) {
			callback.execute(arrived[0]);
		}
	}

	/** The listener is told of each portfolio of the account, the one known now first. */
	public void addPortfolioListener(AccountSpec spec, jutils.async.Callback<PortfolioSummary> listener) {
		m_portfolioListeners.computeIfAbsent(spec, k -> new CopyOnWriteArrayList<jutils.async.Callback<PortfolioSummary>>()).add(listener);
		PortfolioSummary summary = knownPortfolio(spec);
		if (summary != null) {
			listener.execute(summary);
		}
	}

	public void removePortfolioListener(AccountSpec spec, jutils.async.Callback<PortfolioSummary> listener) {
		List<jutils.async.Callback<PortfolioSummary>> listeners = spec == null ? null : m_portfolioListeners.get(spec);
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	/** The account's portfolio as last set, else as the account's trading summary tells it; null while unknown. */
	private PortfolioSummary knownPortfolio(AccountSpec spec) {
		PortfolioSummary summary = m_portfolios.get(spec);
		if (summary != null) {
			return summary;
		}
		brokerage.AccountSummary account = spec == null ? null : jtable.row.AccountSummaryLookup.find(spec);
		if (account == null || !jutils.Log.isValid(account.getNetLiquidation())) {
			return null;
		}
		return new PortfolioSummary(account.getNetLiquidation(), account.getBaseCurrency());
	}

	/** The account's portfolio arrived: pending requests and the listeners get it. */
	public void setPortfolio(AccountSpec spec, PortfolioSummary summary) {
		m_portfolios.put(spec, summary);
		List<jutils.async.Callback<PortfolioSummary>> requests = m_portfolioRequests.remove(spec);
		if (requests != null) {
			for (jutils.async.Callback<PortfolioSummary> request : requests) {
				request.execute(summary);
			}
		}
		List<jutils.async.Callback<PortfolioSummary>> listeners = m_portfolioListeners.get(spec);
		if (listeners != null) {
			for (jutils.async.Callback<PortfolioSummary> listener : listeners) {
				listener.execute(summary);
			}
		}
	}

	// the portfolio view's subscriptions: listeners of every partition event, the providers told
	// of the models of the subscribed accounts, and the callbacks of each account's partitions
	private final List<java.util.function.Consumer<PartitionEvent>> m_listeners = new CopyOnWriteArrayList<java.util.function.Consumer<PartitionEvent>>();
	private final List<jalrotor.models.AccountModelProvider> m_providers = new CopyOnWriteArrayList<jalrotor.models.AccountModelProvider>();
	private final Map<AccountSpec, List<AsyncCallback<PartitionResult>>> m_subscribers = new ConcurrentHashMap<AccountSpec, List<AsyncCallback<PartitionResult>>>();

	/** The listener hears every partition event. */
	public void addListener(java.util.function.Consumer<PartitionEvent> listener) {
		m_listeners.add(listener);
	}

	/** Registers the provider for the models of the subscribed accounts; true while any partition is made. */
	public boolean hasPartitions(jalrotor.models.AccountModelProvider provider) {
		if (provider != null && !m_providers.contains(provider)) {
			m_providers.add(provider);
		}
		return isActive();
	}

	/**
	 * Registers the provider, and tells whether the partition views show (partitions are allowed or
	 * made) and can be picked (a partition of the account, or of any account when it is null, is made).
	 */
	public PartitionVisibility getVisibility(jalrotor.models.AccountModelProvider provider, AccountSpec spec) {
		hasPartitions(provider);
		boolean made = spec == null ? isActive() : isPartitioned(spec);
		return new PartitionVisibility(isEnabled() || made, made);
	}

	public void removeProvider(jalrotor.models.AccountModelProvider provider) {
		m_providers.remove(provider);
	}

	/** The callback gets the account's partitions now and after each of their events. */
	public void subscribe(AccountSpec spec, AsyncCallback<PartitionResult> callback) {
		if (spec == null) {
			return;
		}
		m_subscribers.computeIfAbsent(spec, k -> new CopyOnWriteArrayList<AsyncCallback<PartitionResult>>()).add(callback);
		publish(spec);
	}

	public void unsubscribe(AccountSpec spec, AsyncCallback<PartitionResult> callback) {
		List<AsyncCallback<PartitionResult>> callbacks = spec == null ? null : m_subscribers.get(spec);
		if (callbacks != null) {
			callbacks.remove(callback);
		}
	}

	/** Hands the account's partitions to its subscribers, and the specs of its models to the providers. */
	private void publish(AccountSpec spec) {
		List<AsyncCallback<PartitionResult>> callbacks = spec == null ? null : m_subscribers.get(spec);
		if (callbacks == null || callbacks.isEmpty()) {
			return;
		}
		List<Partition> partitions = new java.util.ArrayList<Partition>();
		java.util.Set<AccountSpec> models = new java.util.LinkedHashSet<AccountSpec>();
		Partition own = m_partitions.get(spec);
		if (own != null) {
			partitions.add(own);
			for (Partition child : own.getChildren()) {
				partitions.add(child);
				if (child.isModel()) {
					models.add(child.getAccountSpec());
				}
			}
		}
		PartitionResult result = new PartitionResult(spec, partitions);
		for (AsyncCallback<PartitionResult> callback : callbacks) {
			callback.onValue(result);
		}
		for (jalrotor.models.AccountModelProvider provider : m_providers) {
			provider.onModels(spec.getAccount(), models);
		}
	}
}
