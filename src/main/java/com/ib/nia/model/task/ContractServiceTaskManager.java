/*
 * Keeps a two-way index between result visitors and the contract ids they follow, plus the tasks
 * serving each visitor. createTasksFor picks or builds tasks by the visitor's service type,
 * records its contract subscriptions and stores the tasks. stopTasks undoes this: it detaches the
 * visitor from each task, unsubscribes its contracts and drops shared per-contract tasks once they
 * have no services left. When a contract loses its last visitor, it is looked up in the ref
 * store's contract cache and removed from the task scheduler. Pacing intervals for IV and vol
 * curve work are also kept here, with the vol curve interval held to a multiple of the IV
 * interval.
 */
package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.Sets;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.FundamentalDataSubscriber;
import com.ib.nia.service.PricingSubscriber;
import com.ib.nia.service.HistoricalPriceSubscriber;
import com.ib.nia.service.IvResultSubscriber;
import com.ib.nia.service.VolCurveTableSubscriber;
import com.ib.nia.service.ServicePacingControlIf.PacingType;
import com.ib.nia.service.ServiceType;
import com.ib.nia.service.FutureSubscriber;
import com.ib.nia.service.PositionSubscriber;
import com.ib.nia.service.IndexSubscriber;
import com.ib.nia.service.PriceSubscriber;
import com.ib.nia.service.ResultVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service/contract map. Store and manage tasks for each type of service.
 */
public class ContractServiceTaskManager implements Destroyable {

	/**
	 * Defaults in milliseconds; 4000 is a multiple of IV_INTERVAL (2000), which is the relation
	 * setPacingInterval maintains.
	 */
	public static final long VOL_CURVE_INTERVAL = 4000;

	public static final long IV_INTERVAL = 2000;

	/**
	 * Services by contract
	 */
	private final Map<ContractID, Set<ResultVisitor>> contractServices = new HashMap<>();

	/**
	 * contracts by service
	 */
	private final Map<ResultVisitor, Set<ContractID>> serviceContracts = new HashMap<>();

	/**
	 * tasks by service
	 */
	private final Map<ResultVisitor, Set<ServiceTask>> serviceTasks = new HashMap<>();

	/**
	 * One shared task per contract. stopTasks does not remove entries here; only clearPositionTask
	 * or destroy does, and isSubscribed counts a remaining entry as a subscription.
	 */
	private final Map<ContractID, PositionTask> positionTasks = new HashMap<>();

	/**
	 * One shared task per contract, removed by stopTasks once its service list is empty.
	 */
	private final Map<ContractID, FutureContractTask> futureTasks = new HashMap<>();

	private final Map<ContractID, IndexTask> indexTasks = new HashMap<>();

	private final Map<ContractID, PriceAggregationTask> priceTasks = new HashMap<>();

	/**
	 * Types absent from this map read as 3000 ms in getPacingInterval.
	 */
	private final Map<PacingType, Long> pacingIntervals = new HashMap<>();

	private final ServiceContext serviceContext;

	/**
	 * Created lazily and shared by every VOL_CURVE visitor, so it is added to the scheduler only
	 * once.
	 */
	private TaskNode defaultTask;

	/**
	 * Created lazily and shared by every TICKERTAPE visitor; destroy leaves it in place.
	 */
	private TaskHandler taskHandler;

	public ContractServiceTaskManager(ServiceContext serviceContext) {
		initPacingDefaults();
		this.serviceContext = serviceContext;
	}

	/**
	 * Each case casts the visitor to the subscriber type for its service, so a visitor whose
	 * service type does not match its class throws ClassCastException. Types with no case give an
	 * empty result and nothing is stored. The LinkedHashSet keeps task order and collapses
	 * repeats, such as two price notifiers sharing one conid.
	 */
	public Set<ServiceTask> createTasksFor(ResultVisitor v) {
		Set<ServiceTask> result = new LinkedHashSet<>();

		ServiceTask newTask = null;
		ServiceType serviceType = v.getServiceType();
		switch (serviceType) {
		case CONTENT_IV:
			newTask = createSnapshotTask((IvResultSubscriber) v);
			break;
		case HISTORICAL:
			newTask = createHistoricalTask((PricingSubscriber) v);
			break;
		case VOL_CURVE:
			// The default task gets no contract subscription recorded for this visitor.
			newTask = getDefaultTask();
			break;
		case VOL_CURVE_TABLE:
			result.addAll(createVolCurveTasks((VolCurveTableSubscriber) v));
			break;
		case POSITION:
			newTask = getPositionTask((PositionSubscriber) v);
			break;
		case FUTURE:
			newTask = getFutureTask((FutureSubscriber) v);
			break;
		case INDEX:
			newTask = getIndexTask((IndexSubscriber) v);
			break;
		case NEWS:
			newTask = createFundamentalTask((FundamentalDataSubscriber) v);
			break;
		case PRICE:
			result.addAll(getPriceTasks((PriceSubscriber) v));
			break;
		case TICKERTAPE:
			newTask = getHandler();
			break;
		}

		if (newTask != null) {
			result.add(newTask);
		}

		// Skipping empty results means getTasks returns null, not an empty set, for visitors that
		// got no tasks.
		if (!result.isEmpty()) {
			storeTasks(v, result);
		}

		return result;
	}

	/**
	 * Returns the internal set itself, or null for an unknown visitor.
	 */
	public Collection<ServiceTask> getTasks(ResultVisitor v) {
		return serviceTasks.get(v);
	}

	private void subscribeAll(Collection<ContractID> cons, ResultVisitor v) {
		for (ContractID contractCoid : cons) {
			subscribe(contractCoid, v);
		}
	}

	/**
	 * Both maps are updated together so they stay mirror images; adding an existing pair changes
	 * nothing because both sides are sets.
	 */
	private void subscribe(ContractID c, ResultVisitor v) {
		LogWriter.Debug(this, "#### adding ", v, " ", " to Contract #", c);

		Set<ResultVisitor> svcSet = contractServices.get(c);
		if (svcSet == null) {
			svcSet = new HashSet<>();
			contractServices.put(c, svcSet);
		}
		svcSet.add(v);

		Set<ContractID> conSet = serviceContracts.get(v);
		if (conSet == null) {
			conSet = new HashSet<>();
			serviceContracts.put(v, conSet);
		}
		conSet.add(c);
	}

	private void unsubscribeAll(Collection<ContractID> cons, ResultVisitor v) {
		for (ContractID c : cons) {
			unsubscribe(c, v);
		}
	}

	/**
	 * removeSubscriber on the ref store runs even if the pair was never recorded here.
	 */
	private void unsubscribe(ContractID c, ResultVisitor v) {
		LogWriter.Debug(this, "#### Removing service ", v, " with conid #", c);

		Set<ResultVisitor> svcSet = contractServices.get(c);
		if (svcSet != null) {
			svcSet.remove(v);
			if (svcSet.isEmpty()) {
				contractServices.remove(c);
				// last service for this contract: release the contract
				Contract con = serviceContext.getRefStore().getContractCache().findContract(c);
				if (con == null) {
					LogWriter.Debug(this, "con is already removed!");
				} else {
					serviceContext.getTaskScheduler().removeContract(con);
				}
			}
		}

		Set<ContractID> conSet = serviceContracts.get(v);
		if (conSet != null) {
			conSet.remove(c);
			if (conSet.isEmpty()) {
				serviceContracts.remove(v);
			}

		}
		serviceContext.getRefStore().removeSubscriber(c, v);
	}

	public boolean isSubscribed(ContractID c) {
		boolean result = contractServices.containsKey(c);
		if (!result) {
			result = positionTasks.containsKey(c);
		}
		return result;
	}

	public void clearPositionTask(ContractID con) {
		positionTasks.remove(con);
	}

	/**
	 * Returns the live internal set or null; changing it changes the index.
	 */
	public Set<ContractID> getContractIds(ResultVisitor v) {
		return serviceContracts.get(v);
	}

	/**
	 * removeService runs first so getServices reflects only the remaining visitors when deciding
	 * whether to drop a shared task. The instanceof checks run in order and the first match wins.
	 */
	public void stopTasks(ResultVisitor v) {
		Set<ServiceTask> tasks = serviceTasks.get(v);
		if (tasks != null) {
			for (ServiceTask task : tasks) {
				task.removeService(v);

				if (task instanceof ContractListTask) {
					unsubscribeAll(((ContractListTask) task).getContractIds(), v);
				} else if (task instanceof FutureContractTask) {
					FutureContractTask position = (FutureContractTask) task;
					ContractID conId = position.getContractId();
					unsubscribe(conId, v);
					Collection<ResultVisitor> positionSubscribers = task.getServices();

					if (positionSubscribers.isEmpty()) {
						futureTasks.remove(conId);
					}
				} else if (task instanceof PositionTask) {
					// The position task stays in positionTasks after its visitor leaves.
					PositionTask t = (PositionTask) task;
					unsubscribe(t.getContractId(), v);
				} else if (task instanceof IndexTask) {
					IndexTask t = (IndexTask) task;
					unsubscribe(t.getContractId(), v);
					Collection<ResultVisitor> indexSubscribers = task.getServices();

					if (indexSubscribers.isEmpty()) {
						indexTasks.remove(t.getContractId());
					}
				} else if (task instanceof PriceAggregationTask) {
					// The reverse lookup is needed because the contract of a price task is found
					// only through the priceTasks key; a null means the task is no longer mapped
					// and nothing is unsubscribed.
					ContractID conId = findPriceTaskContract((PriceAggregationTask) task);
					if (conId != null) {
						unsubscribe(conId, v);
						if (task.getServices().isEmpty()) {
							priceTasks.remove(conId);
						}
					}
				}
			}
		}
		// Runs even when the visitor had no tasks.
		serviceTasks.remove(v);
	}

	/**
	 * Only ContractListTask tasks keep their own contract list. The subscription is recorded even if the
	 * visitor has no tasks.
	 */
	public void addContractToTasks(ContractID contractCoid, ResultVisitor v) {
		Set<ServiceTask> tasks = serviceTasks.get(v);
		if (tasks != null) {
			for (ServiceTask task : tasks) {
				if (task instanceof ContractListTask) {
					((ContractListTask) task).addContract(contractCoid);
				}
			}
		}

		// Subscribing after the task update records the pair even when no ContractListTask exists.
		subscribe(contractCoid, v);
	}

	public void removeContractFromTasks(ContractID contractCoid, ResultVisitor v) {
		Set<ServiceTask> tasks = serviceTasks.get(v);
		if (tasks != null) {
			for (ServiceTask task : tasks) {
				if (task instanceof ContractListTask) {
					((ContractListTask) task).removeContract(contractCoid);
				}
			}
		}

		// May remove the contract from the scheduler if this visitor was its last subscriber.
		unsubscribe(contractCoid, v);
	}

	/**
	 * Merges into any existing set, so calling createTasksFor twice for one visitor accumulates
	 * tasks rather than replacing them.
	 */
	private void storeTasks(ResultVisitor v, Set<ServiceTask> tasks) {
		for (ServiceTask task : tasks) {
			Set<ServiceTask> selected = serviceTasks.get(v);
			if (selected == null) {
				selected = new LinkedHashSet<>();
				serviceTasks.put(v, selected);
			}
			selected.add(task);
		}
	}

	/**
	 * Re-runs update for every visitor of each future task whose contract settles in the previous
	 * currency; futures whose contract is missing from the ref store are skipped.
	 */
	public void onCurrencyChanged(Currency previousCurrency) {
		for (FutureContractTask p : futureTasks.values()) {
			RefStore refStore = serviceContext.getRefStore();
			Contract contract = refStore.getContract(p.getContractId());
			if (contract != null && contract.getSettlementCurrency().equals(previousCurrency)) {
				for (ResultVisitor v : p.getServices()) {
					p.update(v);
				}
			}
		}
	}

	/**
	 * Matches on the generic ultimate underlying's conid, so every future on that underlying is
	 * refreshed for each of its visitors.
	 */
	public void onUnderlyingChanged(ContractID underlyingId) {
		for (FutureContractTask p : futureTasks.values()) {
			Contract contract = serviceContext.getRefStore().getContract(p.getContractId());
			if (contract == null) {
				continue;
			}
			Contract underlying = contract.getGenericUltimateUnderlying();
			if (underlying.getConid().equals(underlyingId)) {
				for (ResultVisitor v : p.getServices()) {
					p.update(v);
				}
			}
		}
	}

	/**
	 * Called from the constructor and from destroy, so the IV and VOLCURVE entries are present
	 * whenever setPacingInterval reads them.
	 */
	private void initPacingDefaults() {
		pacingIntervals.put(PacingType.IV, new Long(IV_INTERVAL));
		pacingIntervals.put(PacingType.VOLCURVE, new Long(VOL_CURVE_INTERVAL));
	}

	/**
	 * Example: setting IV to 1530 rounds it to 1500; VOLCURVE 4000 % 1500 is 1000, so 500 is
	 * added, making 4500. A value under 50 rounds to 0, and an IV interval of 0 makes the modulo
	 * throw ArithmeticException. Setting VOLCURVE itself may be raised right back up to the next
	 * IV multiple.
	 */
	public void setPacingInterval(PacingType p, long ms) {
		// round down to a multiple of 50 ms
		ms -= ms % 50L;

		pacingIntervals.put(p, new Long(ms));

		long ivs = pacingIntervals.get(PacingType.IV).longValue();
		long vcs = pacingIntervals.get(PacingType.VOLCURVE).longValue();

		// keep the vol curve interval a multiple of the IV interval
		if (vcs % ivs != 0) {
			vcs += ivs - vcs % ivs;
			pacingIntervals.put(PacingType.VOLCURVE, vcs);
		}
	}

	public long getPacingInterval(PacingType p) {
		Long l = pacingIntervals.get(p);
		return l == null ? 3000L : l;
	}

	/**
	 * Does nothing if no index task exists for the contract.
	 */
	public void refreshIndexTask(ContractID con) {
		IndexTask t = indexTasks.get(con);
		if (t == null) {
			return;
		}
		t.refresh();
	}

	/**
	 * Only drops references; tasks already handed to the scheduler are not removed from it here.
	 */
	@Override
	public void destroy() {
		defaultTask = null;
		contractServices.clear();
		serviceContracts.clear();
		serviceTasks.clear();
		positionTasks.clear();
		futureTasks.clear();
		pacingIntervals.clear();
		indexTasks.clear();
		priceTasks.clear();
		initPacingDefaults();
	}

	/**
	 * A destroy resets this, so the next VOL_CURVE visitor creates and schedules a fresh node.
	 */
	private TaskNode getDefaultTask() {
		if (defaultTask == null) {
			defaultTask = new TaskNode(serviceContext);
			serviceContext.getTaskScheduler().addTask(defaultTask);
		}
		return defaultTask;
	}

	/**
	 * Contracts are subscribed before the task is built, and the manager passes itself to the
	 * task.
	 */
	private ImpliedVolatilityTask createSnapshotTask(IvResultSubscriber v) {
		Collection<ContractID> conList = v.getContractIds();
		subscribeAll(conList, v);
		return new ImpliedVolatilityTask(serviceContext, this, conList);
	}

	private HistoricalDataTask createHistoricalTask(PricingSubscriber v) {
		Collection<ContractID> conList = v.getContractIds();
		subscribeAll(conList, v);

		HistoricalDataTask result = null;
		// A ranged request is assumed to come from a HistoricalPriceSubscriber; the cast throws
		// otherwise.
		if (v.hasRange()) {
			HistoricalPriceSubscriber vs = (HistoricalPriceSubscriber) v;
			result = new HistoricalRangeTask(serviceContext, conList, vs.getStart(), vs.getEnd(), vs.getInterval());
		} else {
			result = new HistoricalDataTask(serviceContext, conList);
		}
		return result;
	}

	private FundamentalDataTask createFundamentalTask(FundamentalDataSubscriber v) {
		Collection<ContractID> conList = v.getContractIds();
		subscribeAll(conList, v);
		return new FundamentalDataTask(serviceContext, conList);
	}

	/**
	 * One check task per curve type but a single contract subscription; an empty type set yields
	 * no tasks, yet the subscription is still recorded.
	 */
	private Set<ServiceTask> createVolCurveTasks(VolCurveTableSubscriber v) {
		Set<VolCurveType> r = v.getVolCurveTypes();

		Set<ServiceTask> result = Sets.newHashSet(r.size());
		for (VolCurveType k : r) {
			result.add(new VolCurveCheckTask(serviceContext, v, k));
		}
		subscribe(v.getContractId(), v);

		return result;
	}

	/**
	 * Get-or-create keyed by contract, so every position visitor on one contract shares the same
	 * task.
	 */
	private PositionTask getPositionTask(PositionSubscriber v) {
		ContractID con = v.getContractId();
		PositionTask result = positionTasks.get(con);
		if (result == null) {
			result = new PositionTask(serviceContext, this, con);
			positionTasks.put(con, result);
		}

		subscribe(con, v);
		return result;
	}

	private FutureContractTask getFutureTask(FutureSubscriber v) {
		ContractID conId = v.getContractId();
		FutureContractTask result = futureTasks.get(conId);
		if (result == null) {
			result = new FutureContractTask(serviceContext, conId);
			futureTasks.put(conId, result);
		}

		subscribe(conId, v);
		return result;
	}

	private IndexTask getIndexTask(IndexSubscriber v) {
		ContractID conId = v.getContractId();
		IndexTask result = indexTasks.get(conId);
		if (result == null) {
			result = new IndexTask(serviceContext, conId);
			indexTasks.put(conId, result);
		}

		subscribe(conId, v);
		return result;
	}

	/**
	 * A notifier list with a repeated conid adds the same task twice here; createTasksFor's set
	 * removes the repeat.
	 */
	private List<ServiceTask> getPriceTasks(PriceSubscriber v) {
		List<ServiceTask> result = new ArrayList<>();

		PriceNotifierIf[] priceNotifiers = v.getPriceNotifiers();
		for (PriceNotifierIf n : priceNotifiers) {
			ContractID c = n.getConid();
			PriceAggregationTask task = priceTasks.get(c);
			if (task == null) {
				task = new PriceAggregationTask(serviceContext, c);
				priceTasks.put(c, task);
			}
			result.add(task);
			subscribe(c, v);
		}

		return result;
	}

	/**
	 * Linear scan comparing by identity, not equals.
	 */
	private ContractID findPriceTaskContract(PriceAggregationTask task) {
		for (Map.Entry<ContractID, PriceAggregationTask> e : priceTasks.entrySet()) {
			if (e.getValue() == task) {
				return e.getKey();
			}
		}
		return null;
	}

	public void refreshPriceTask(ContractID contractId) {
		PriceAggregationTask task = priceTasks.get(contractId);
		if (task == null) {
			return;
		}
		task.refresh();
	}

	/**
	 * Public, so callers outside the TICKERTAPE path get the same shared handler instance.
	 */
	public TaskHandler getHandler() {
		if (taskHandler == null) {
			taskHandler = new TickerTapeHandler(this, serviceContext);
		}
		return taskHandler;
	}
}
