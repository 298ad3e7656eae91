package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalrotor.def.AccountSpec;

import jfix.PositionData;
import jfix.PositionResponse;

/**
 * The lightweight position subscription of one account in one connection, for the
 * workstation itself (TWS) and for API sessions. It keeps the positions of the last response,
 * runs the requests that wait for them, and tells its listeners when positions are sent on.
 * A subscriber of an older connection is stale: the manager replaces it.
 */
public class PosSubscriber
{
	/**
	 * Who a subscription is for.
	 */
	public enum SubscriberType
	{
		TWS, API
	}

	private final Map<AccountSpec, PosSubscriber> owner;
	private final AccountSpec account;
	private final int sessionId;
	private final boolean ideal;
	private final Set<String> apiSessions = new HashSet<String>();
	private final Set<SubscriberType> types = EnumSet.noneOf(SubscriberType.class);
	private final Map<PosListener, SubscriberType> listeners = new LinkedHashMap<PosListener, SubscriberType>();
	private final List<Runnable> pending = new ArrayList<Runnable>();
	private List<PositionData> positions;

	public PosSubscriber(Map<AccountSpec, PosSubscriber> owner, AccountSpec account, int sessionId, boolean ideal) {
		this.owner = owner;
		this.account = account;
		this.sessionId = sessionId;
		this.ideal = ideal;
	}

	public AccountSpec getAccount() {
		return account;
	}

	public int getSessionId() {
		return sessionId;
	}

	public boolean isIdeal() {
		return ideal;
	}

	public static void addApiSession(PosSubscriber subscriber, String session) {
		synchronized (subscriber) {
			subscriber.apiSessions.add(session);
		}
	}

	/**
	 * Drops the API session; with the last one gone, the API subscription ends.
	 */
	public static void removeApiSession(PosSubscriber subscriber, String session) {
		synchronized (subscriber) {
			subscriber.apiSessions.remove(session);
			if (subscriber.apiSessions.isEmpty()) {
				subscriber.types.remove(SubscriberType.API);
			}
		}
	}

	public synchronized Set<String> getApiSessions() {
		return new HashSet<String>(apiSessions);
	}

	public synchronized void addListener(PosListener listener, SubscriberType type) {
		listeners.put(listener, type);
	}

	/**
	 * Subscribes for the type. With force, positions already held are dropped, so that only the
	 * next response fills them.
	 */
	public synchronized void subscribe(SubscriberType type, boolean force) {
		types.add(type);
		if (force) {
			positions = null;
		}
	}

	/**
	 * Ends the subscription of the type; with none left the subscriber leaves its owner's map.
	 */
	public void unsubscribe(SubscriberType type) {
		boolean empty;
		synchronized (this) {
			types.remove(type);
			if (type == SubscriberType.API) {
				apiSessions.clear();
			}
			empty = types.isEmpty();
		}
		if (empty) {
			synchronized (owner) {
				synchronized (this) {
					if (types.isEmpty() && owner.get(account) == this) {
						owner.remove(account);
					}
				}
			}
		}
	}

	public synchronized boolean isSubscribed() {
		return !types.isEmpty();
	}

	/**
	 * Runs the request once positions are held: now, or when the next response is applied.
	 */
	public void submit(Runnable request) {
		synchronized (this) {
			if (positions == null) {
				pending.add(request);
				return;
			}
		}
		request.run();
	}

	/**
	 * Takes the positions of this account from the response and runs the waiting requests.
	 */
	public void apply(PositionResponse response) {
		List<Runnable> waiting;
		synchronized (this) {
			positions = new ArrayList<PositionData>(response.getPositions(account));
			waiting = new ArrayList<Runnable>(pending);
			pending.clear();
		}
		for (Runnable request : waiting) {
			request.run();
		}
	}

	public synchronized List<PositionData> getPositions() {
		return positions == null ? Collections.<PositionData>emptyList() : new ArrayList<PositionData>(positions);
	}

	/**
	 * Tells the listeners of each subscribed type that this account's positions of the session
	 * are there.
	 */
	public void sendPositions(int sessionId) {
		List<PosListener> targets = new ArrayList<PosListener>();
		synchronized (this) {
			for (Map.Entry<PosListener, SubscriberType> entry : listeners.entrySet()) {
				if (types.contains(entry.getValue())) {
					targets.add(entry.getKey());
				}
			}
		}
		for (PosListener listener : targets) {
			listener.onPositions(sessionId, account);
		}
	}
}
