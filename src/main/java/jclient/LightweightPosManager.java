/*
 * Tracks position subscriptions per account and routes position requests and responses between the
 * app and PosSubscriber objects. Subscribers live in two maps, one for ordinary positions and one
 * for ideal positions; within this class each map is read and written only while synchronized on
 * it. A subscriber is replaced when its session id no longer matches the current connection id.
 * Requests pass through a batch queue whose handler ends in processRequest, and responses enter
 * through onPositionResponse, which feeds subscribers, fills the position cache, notifies one-shot
 * listeners and records main-session pairs.
 */
package jclient;

import jalrotor.def.AccountSpec;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.models.Callback;
import jclient.login.SessionAccounts;
import jclient.status.StatusDump;
import jconnection.Session;
import jfix.AccountIds;
import jfix.SessionFixMessage;
import jfix.PositionData;
import jfix.PositionResponse;
import jutils.BatchQueue;
import jutils.Log;
import trader.cm.ClientConfig;

public class LightweightPosManager
{
	/**
	 * Ordinary subscribers by account; the map itself is also given to each subscriber created for
	 * it.
	 */
	private final HashMap<AccountSpec, PosSubscriber> subscribers = new HashMap<AccountSpec, PosSubscriber>();
	/**
	 * Subscribers for ideal requests and responses, kept apart from the ordinary ones under the
	 * same locking rule.
	 */
	private final HashMap<AccountSpec, PosSubscriber> iPosSubscribers = new HashMap<AccountSpec, PosSubscriber>();
	/**
	 * One-shot listeners per account; onPositionResponse removes an account's whole list when a
	 * non-ideal response for it gets past the early returns.
	 */
	private final Map<AccountSpec, List<PosListener>> callbacks = new ConcurrentHashMap<AccountSpec, List<PosListener>>();
	private final BatchQueue<PosRequest, PositionData> queue = new BatchQueue<PosRequest, PositionData>(4, 50, new LightweightPosCallback(this));
	/**
	 * Wrapped by Collections.synchronizedSet, so single add and contains calls from different
	 * threads are synchronized.
	 */
	private final Set<Integer> allSlowSessions = Collections.synchronizedSet(new HashSet<Integer>());
	private final SessionAccounts perAccountSessions = new SessionAccounts();
	/**
	 * Session/account pairs that received a main position response; updateMainSessions fills it
	 * and onOvernight empties it.
	 */
	private final SessionAccounts mainSessions = new SessionAccounts();


	/**
	 * True once updateMainSessions has recorded the pair, until onOvernight or unsubscribeSession
	 * clears it.
	 */
	public boolean isMainSubscribed(int sessionId, String key) {
		return mainSessions.contains(sessionId, key);
	}

	public boolean isPerAccountSubscribed(int sessionId, String key) {
		return perAccountSessions.contains(sessionId, key);
	}

	public void removePerAccountSession(int sessionId, String key) {
		perAccountSessions.add(sessionId, key);
	}

	private static ClientApp getApp() {
		return ClientApp.getInstance();
	}

	private static Session getConnectionManager() {
		return getApp().getConnection();
	}

	private static trader.cm.ClientConfig getTraderManager() {
		return getApp().getClientConfig();
	}

	public void addSlowSession(int sessionId) {
		allSlowSessions.add(sessionId);
	}

	public boolean isSlowSessionSubscribed(int sessionId) {
		return allSlowSessions.contains(sessionId);
	}

	/**
	 * Removes the session from the per-account and main records; slow-session marks are kept.
	 */
	public void unsubscribeSession(int sessionId) {
		this.perAccountSessions.removeSession(sessionId);
		this.mainSessions.removeSession(sessionId);
	}

	/**
	 * Clears the app's position cache before subscribing, then registers the listener as one-shot
	 * for each account and subscribes that account as TWS type.
	 */
	public void subscribeAll(Set<AccountSpec> set, PosListener callback) {
		boolean hasLogs = ClientApp.getLogs() != null;
		getApp().getPositionCache().clear();
		for (AccountSpec accountSpec : set) {
			addCallback(accountSpec, callback);
			subscribeAccount(accountSpec);
			if (hasLogs) break;
		}
	}

	public void subscribeAccountNames(Set<String> set) {
		boolean hasLogs = ClientApp.getLogs() != null;
		for (String string : set) {
			AccountSpec accountSpec = new AccountSpec(string);
			subscribeAccount(accountSpec);
			if (hasLogs) break;
		}
	}

	public void subscribe(boolean subscribe, AccountSpec accountSpec) {
		boolean hasLogs = ClientApp.getLogs() != null;
		if (hasLogs == false) {
			if (!subscribe) {
				unsubscribeAccount(accountSpec);
			} else {
				subscribeAccount(accountSpec);
			}
		}
		if (hasLogs == false) return;
		unsubscribeAccount(accountSpec);
	}

	@Deprecated
	public void subscribeAccounts(List<AccountSpec> list, PosListener callback) {
		boolean hasLogs = ClientApp.getLogs() != null;
		for (AccountSpec accountSpec : list) {
			addCallback(accountSpec, callback);
			subscribeAccount(accountSpec);
			if (hasLogs) break;
		}
	}

	public void unsubscribeAccounts(List<AccountSpec> list, PosListener posListener) {
		boolean hasLogs = ClientApp.getLogs() != null;
		for (AccountSpec accountSpec : list) {
			PosSubscriber posSubscriber = getOrCreateSubscriber(accountSpec);
			posSubscriber.addListener(posListener, PosSubscriber.SubscriberType.TWS);
			if (hasLogs) break;
		}
	}

	/**
	 * Gets or replaces the account's ordinary subscriber, then subscribes it as TWS type with true
	 * for the flag that subscribeApi calls force.
	 */
	public void subscribeAccount(AccountSpec accountSpec) {
		PosSubscriber posSubscriber = getOrCreateSubscriber(accountSpec);
		posSubscriber.subscribe(PosSubscriber.SubscriberType.TWS, true);
	}

	/**
	 * The API session key is added to the subscriber before the API-type subscribe runs with the
	 * caller's force flag.
	 */
	public void subscribeApi(String string, AccountSpec accountSpec, boolean force) {
		PosSubscriber posSubscriber = getOrCreateSubscriber(accountSpec);
		PosSubscriber.addApiSession(posSubscriber, string);
		posSubscriber.subscribe(PosSubscriber.SubscriberType.API, force);
	}

	/**
	 * Only looks the subscriber up: an account without an ordinary subscriber is ignored, and no
	 * subscriber is created.
	 */
	public void unsubscribeApi(String string, AccountSpec accountSpec) {
		PosSubscriber posSubscriber = getSubscriber(accountSpec);
		PosSubscriber posSubscriber2 = posSubscriber;
		boolean hasLogs = ClientApp.getLogs() != null;
		if (!hasLogs) {
			if (posSubscriber2 == null) {
				return;
			}
			PosSubscriber.removeApiSession(posSubscriber, string);
			posSubscriber2 = posSubscriber;
		}
		posSubscriber2.unsubscribe(PosSubscriber.SubscriberType.API);
	}

	public void unsubscribeAccountList(List<AccountSpec> list) {
		boolean hasLogs = ClientApp.getLogs() != null;
		for (AccountSpec accountSpec : list) {
			unsubscribeAccount(accountSpec);
			if (hasLogs) break;
		}
	}

	/**
	 * Unknown accounts are ignored; no subscriber is created just to unsubscribe.
	 */
	private void unsubscribeAccount(AccountSpec accountSpec) {
		boolean hasLogs = ClientApp.getLogs() != null;
		PosSubscriber posSubscriber = getSubscriber(accountSpec);
		if (!hasLogs) {
			if (posSubscriber == null) {
				return;
			}
		}
		posSubscriber.unsubscribe(PosSubscriber.SubscriberType.TWS);
	}

	public void subscribeCollection(Collection<AccountSpec> collection, SubscribeListener subscribeListener) {
		new SubscribeTask(this, collection, subscribeListener);
	}

	/**
	 * Batches the request; LightweightPosCallback later passes the same request and callback to
	 * processRequest.
	 */
	public void enqueueRequest(PosRequest posRequest, Callback<PositionData> callback) {
		queue.submit(posRequest, callback);
	}

	/**
	 * An empty request is answered at once with a single null and reaches no subscriber. Otherwise
	 * an ideal request goes to the ideal map and any other request to the ordinary map, creating
	 * or replacing the subscriber for the current connection. That subscriber receives a
	 * RequestFactory task that reads its positions back into the callback.
	 */
	private void processRequest(PosRequest posRequest, Callback<PositionData> callback) {
		boolean hasLogs = ClientApp.getLogs() != null;
		boolean flag = posRequest.isEmpty();
		if (!hasLogs) {
			if (flag) {
				callback.execute(null);
				return;
			}
			flag = posRequest.isIdeal();
		}
		PosSubscriber posSubscriber = flag ? getOrCreateIdealSubscriber(posRequest.getAccount()) : getOrCreateSubscriber(posRequest.getAccount());
		posSubscriber.submit(RequestFactory.create(posRequest, callback, new Object[0]));
	}

	/**
	 * Each account in the response is matched, without creating anything, to its ideal or ordinary
	 * subscriber, which applies the response. found records whether any account matched, and
	 * subscribed records whether any matched subscriber is subscribed.
	 */
	public void onPositionResponse(SessionFixMessage fixMessage2) {
		PositionResponse response = new PositionResponse(fixMessage2.getPayload());
		boolean found = false;
		boolean hasLogs = ClientApp.getLogs() != null;
		boolean subscribed = false;
		for (AccountSpec accountSpec : response.getAccounts()) {
			boolean ideal = response.isIdeal();
			if (hasLogs) break;
			PosSubscriber posSubscriber = ideal ? getIdealSubscriber(accountSpec) : getSubscriber(accountSpec);
			if (posSubscriber != null) {
				found = true;
				posSubscriber.apply(response);
				subscribed |= posSubscriber.isSubscribed();
			}
		}
		// Ideal responses stop after updating their subscribers. A non-ideal response that matched
		// only unsubscribed subscribers just updates main sessions. Example: accounts A and B,
		// where only A has a subscriber and it is not subscribed, give found true and subscribed
		// false, so the cache, listeners and sendPositions are skipped. With no match at all, the
		// full path below runs.
		boolean idealResponse = response.isIdeal();
		if (!hasLogs) {
			if (idealResponse) return;
			if (found && !subscribed) {
				updateMainSessions(response, fixMessage2.getSessionId());
				return;
			}
		} else if (!idealResponse) {
			updateMainSessions(response, fixMessage2.getSessionId());
			return;
		}
		Log.info("Lightweight position response received: " + response.getAccounts() + " subscribed: " + subscribed);
		response.applyTo(getApp().getPositionCache(), fixMessage2.getSessionId());
		Set<AccountSpec> set = response.getAccounts();
		// listeners registered for an account are notified once and then dropped
		for (AccountSpec accountSpec : set) {
			List<PosListener> list = this.callbacks.remove(accountSpec);
			if (hasLogs) return;
			if (list != null) {
				for (PosListener posListener : list) {
					posListener.onPositions(fixMessage2.getSessionId(), accountSpec);
				}
			}
		}
		// Ideal responses returned above, so only ordinary subscribers are asked to send positions
		// for this session.
		for (AccountSpec accountSpec : set) {
			PosSubscriber posSubscriber = this.getSubscriber(accountSpec);
			if (posSubscriber != null) {
				posSubscriber.sendPositions(fixMessage2.getSessionId());
			}
		}
		this.updateMainSessions(response, fixMessage2.getSessionId());
	}

	/**
	 * With an account list, the main account is handled first when its id is valid, the filter
	 * lacks it and the user is not an advisor. Then each listed account is handled, or the
	 * filter's accounts when list is null, with non-trading ids skipped for advisors. Without an
	 * account list, an undefined account source does nothing, an advisor only gets a warning, and
	 * anyone else has the source's spec subscribed or unsubscribed.
	 */
	public void subscribeAllAccounts(boolean subscribe, List<String> list) {
		boolean hasLogs = ClientApp.getLogs() != null;
		boolean flag = getApp().hasAccountList();
		if (!hasLogs) {
			if (flag) {
				boolean advisor = getApp().isFinancialAdvisor();
				boolean validMain = Log.isValid(LightweightPosManager.getTraderManager().getAccountId());
				if (validMain && !getApp().getAccountFilter().containsMainAccount() && !advisor) {
					this.subscribe(subscribe, new AccountSpec(LightweightPosManager.getTraderManager().getAccountId(), "Core"));
				}
				List<String> list2 = list;
				if (list2 == null) {
					list = getApp().getAccountFilter().getAccounts();
				}
				list2 = list;
				for (String string : list2) {
					if (advisor && !AccountIds.isTradingAccount(string)) continue;
					this.subscribe(subscribe, new AccountSpec(string, "Core"));
				}
				return;
			}
			flag = AccountSpec.isUndefined(getApp().getAccountSource());
			if (flag) return;
			flag = getApp().isFinancialAdvisor();
		}
		if (flag) {
			Log.warn("Ibroker without multiple accounts?");
			if (!hasLogs) return;
		}
		this.subscribe(subscribe, getApp().getAccountSource().getSpec());
	}

	/**
	 * A null listener or a null account is ignored; the account's list is created on first use.
	 */
	private void addCallback(AccountSpec accountSpec, PosListener callback) {
		boolean hasLogs = ClientApp.getLogs() != null;
		if (callback == null) return;
		List<PosListener> list = null;
		if (!hasLogs) {
			if (accountSpec == null) return;
			list = this.callbacks.get(accountSpec);
			if (list == null) {
				list = new CopyOnWriteArrayList<PosListener>();
				this.callbacks.put(accountSpec, list);
			}
		}
		list.add(callback);
	}

	/**
	 * Ignored for null arguments or for an account with no list; an emptied list stays mapped
	 * until a response removes it.
	 */
	public void removeCallback(AccountSpec accountSpec, PosListener callback) {
		boolean hasLogs = ClientApp.getLogs() != null;
		if (callback == null) return;
		List<PosListener> list = null;
		if (!hasLogs) {
			if (accountSpec == null) return;
			list = this.callbacks.get(accountSpec);
			if (list == null) return;
		}
		list.remove(callback);
	}

	/**
	 * Under the map lock, a stored subscriber is reused only if its session id equals the current
	 * connection id; a missing one, or one from another connection, is replaced. Example: a stored
	 * subscriber with session 7 while the connection id is 8 gives a new subscriber with session 8
	 * under the same account.
	 */
	private PosSubscriber getOrCreateSubscriber(AccountSpec accountSpec) {
		PosSubscriber posSubscriber;
		boolean hasLogs = ClientApp.getLogs() != null;
		HashMap<AccountSpec, PosSubscriber> hashMap = this.subscribers;
		synchronized (hashMap) {
			boolean stale;
			posSubscriber = this.subscribers.get(accountSpec);
			if (hasLogs) return posSubscriber;
			if (posSubscriber != null) {
				stale = posSubscriber.getSessionId() != getApp().getConnection().getId();
			} else {
				stale = true;
			}
			if (!stale) return posSubscriber;
			posSubscriber = new PosSubscriber(this.subscribers, accountSpec, getApp().getConnection().getId(), false);
			this.subscribers.put(accountSpec, posSubscriber);
		}
		return posSubscriber;
	}

	/**
	 * Same rule as getOrCreateSubscriber, applied to the ideal map, with true as the last
	 * constructor argument.
	 */
	private PosSubscriber getOrCreateIdealSubscriber(AccountSpec accountSpec) {
		PosSubscriber posSubscriber;
		boolean hasLogs = ClientApp.getLogs() != null;
		HashMap<AccountSpec, PosSubscriber> hashMap = this.iPosSubscribers;
		synchronized (hashMap) {
			boolean stale;
			posSubscriber = this.iPosSubscribers.get(accountSpec);
			if (hasLogs) return posSubscriber;
			if (posSubscriber != null) {
				stale = posSubscriber.getSessionId() != getApp().getConnection().getId();
			} else {
				stale = true;
			}
			if (!stale) return posSubscriber;
			posSubscriber = new PosSubscriber(this.iPosSubscribers, accountSpec, getApp().getConnection().getId(), true);
			this.iPosSubscribers.put(accountSpec, posSubscriber);
		}
		return posSubscriber;
	}

	/**
	 * Only looks the subscriber up: returns null for unknown accounts and keeps a subscriber even
	 * when its session is stale.
	 */
	private PosSubscriber getSubscriber(AccountSpec accountSpec) {
		PosSubscriber posSubscriber;
		HashMap<AccountSpec, PosSubscriber> hashMap = this.subscribers;
		synchronized (hashMap) {
			posSubscriber = this.subscribers.get(accountSpec);
		}
		return posSubscriber;
	}

	private PosSubscriber getIdealSubscriber(AccountSpec accountSpec) {
		PosSubscriber posSubscriber;
		HashMap<AccountSpec, PosSubscriber> hashMap = this.iPosSubscribers;
		synchronized (hashMap) {
			posSubscriber = this.iPosSubscribers.get(accountSpec);
		}
		return posSubscriber;
	}

	/**
	 * Group accounts are skipped; any other account's pair is recorded only when the session
	 * checker's tracker reports that session subscribed to its account id.
	 */
	private void updateMainSessions(PositionResponse response, int sessionId) {
		boolean hasLogs = ClientApp.getLogs() != null;
		for (AccountSpec accountSpec : response.getAccounts()) {
			boolean flag = accountSpec.isGroup();
			if (!hasLogs) {
				if (!flag) {
					flag = getApp().getSessionChecker().getTracker().isSubscribed(sessionId, accountSpec.getAccountId());
					if (flag) {
						this.mainSessions.add(sessionId, accountSpec.getAccountId());
					}
				}
			}
			if (hasLogs) break;
		}
	}

	public void onOvernight() {
		this.mainSessions.clear();
	}

	/**
	 * Subscriber maps are iterated inside their locks, so the listing cannot overlap a put from
	 * the get-or-create methods.
	 */
	public void dump(StatusDump statusDump) {
		statusDump.println("---------------------------- * LightweightPosMgr dump start ----------------------------");
		statusDump.println("mainPositionResponseReceived:");
		this.mainSessions.dump(statusDump);
		boolean hasLogs = ClientApp.getLogs() != null;
		statusDump.println("subscribedAllSlowSessions:" + this.allSlowSessions);
		statusDump.println("subscribed per-accounts sessions:");
		this.perAccountSessions.dump(statusDump);
		if (!hasLogs) {
			if (this.queue != null) {
				this.queue.dump(statusDump);
			}
		}
		synchronized (this.subscribers) {
			for (PosSubscriber posSubscriber : this.subscribers.values()) {
				statusDump.println("Subscriber: " + posSubscriber);
				if (hasLogs) break;
			}
		}
		synchronized (this.iPosSubscribers) {
			Iterator<PosSubscriber> iterator = this.iPosSubscribers.values().iterator();
			while (iterator.hasNext()) {
				PosSubscriber posSubscriber = iterator.next();
				statusDump.println("Ideal Subscriber: " + posSubscriber);
				if (hasLogs) return;
			}
		}
		statusDump.println("---------------------------- * LightweightPosMgr dump end ----------------------------");
	}

	/**
	 * Static bridge that lets LightweightPosCallback reach the private processRequest; the raw
	 * Callback is passed on unchecked.
	 */
	static void handleRequest(LightweightPosManager lightweightPosManager, PosRequest posRequest, Callback callback) {
		lightweightPosManager.processRequest(posRequest, callback);
	}

	static ClientApp appAccessor() {
		return LightweightPosManager.getApp();
	}

	static Session connectionAccessor() {
		return LightweightPosManager.getConnectionManager();
	}
	/**
	 * Makes the task that a subscriber runs once it holds its account's positions: the task hands
	 * each of them to the request's callback, and null when there is none.
	 */
	static final class RequestFactory
	{
		/**
		 * The task looks the manager up through the app when it runs and reads whichever
		 * subscriber is mapped to the request's account at that moment. A missing manager or
		 * subscriber counts as an empty list, so the callback gets one null.
		 */
		static Runnable create(PosRequest posRequest, Callback<PositionData> callback, Object... args) {
			return () -> {
				LightweightPosManager manager = getApp().lookup(LightweightPosManager.class);
				PosSubscriber subscriber = manager == null ? null
						: posRequest.isIdeal() ? manager.getIdealSubscriber(posRequest.getAccount()) : manager.getSubscriber(posRequest.getAccount());
				List<PositionData> positions = subscriber == null ? Collections.<PositionData>emptyList() : subscriber.getPositions();
				if (positions.isEmpty()) {
					callback.execute(null);
				}
				for (PositionData position : positions) {
					callback.execute(position);
				}
			};
		}
	}
}
