package jalrotor.models;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jutils.Log;

/**
 * The session's requests that wait on the server: the model requests waiting for their answer
 * (getPending), and per main request id the accounts whose cores (getCores) and core updates
 * (getCoreUpdates) are subscribed.
 */
public class RequestTracker {

	/** How long a model request waits for its answer before its entry runs. */
	public static final long TIMEOUT_SECONDS = 30;

	private final PendingRequests pending;
	private final CoreSubscriptions cores = new CoreSubscriptions();
	private final CoreSubscriptions coreUpdates = new CoreSubscriptions();

	public RequestTracker(ScheduledExecutorService scheduler) {
		pending = new PendingRequests(scheduler);
	}

	public PendingRequests getPending() {
		return pending;
	}

	public CoreSubscriptions getCores() {
		return cores;
	}

	public CoreSubscriptions getCoreUpdates() {
		return coreUpdates;
	}

	/** The accounts subscribed under each main request (session) id: getCores. */
	public CoreSubscriptions getTracker() {
		return cores;
	}

	/**
	 * Model requests sent and not yet answered, by request id. An entry runs when its request goes
	 * unanswered for TIMEOUT_SECONDS; complete takes it out before that.
	 */
	public static class PendingRequests {
		private final ScheduledExecutorService scheduler;
		private final Map<String, ScheduledFuture<?>> timeouts = new ConcurrentHashMap<>();

		PendingRequests(ScheduledExecutorService scheduler) {
			this.scheduler = scheduler;
		}

		void track(final PendingRequestEntry entry) {
			final String id = String.valueOf(entry.getRequestId());
			timeouts.put(id, scheduler.schedule(new Runnable() {
				@Override
				public void run() {
					if (timeouts.remove(id) != null) {
						Log.warn("No answer to model request " + id);
						entry.run();
					}
				}
			}, TIMEOUT_SECONDS, TimeUnit.SECONDS));
		}

		public void complete(String requestId) {
			ScheduledFuture<?> timeout = timeouts.remove(requestId);
			if (timeout != null) {
				timeout.cancel(false);
			}
		}

		public boolean isPending(String requestId) {
			return timeouts.containsKey(requestId);
		}
	}

	/**
	 * The accounts subscribed under each main request id; the all-accounts subscription is kept as
	 * a null account. Accounts can be added only while the main request of the id is open.
	 */
	public static class CoreSubscriptions {
		private final Map<Integer, Set<String>> subscriptions = new ConcurrentHashMap<>();
		private static final String ALL = "";

		/** Called when the main request of the id is sent. */
		public void open(int id) {
			subscriptions.putIfAbsent(id, ConcurrentHashMap.<String>newKeySet());
		}

		public void close(int id) {
			subscriptions.remove(id);
		}

		/** False, adding nothing, when the main request of the id was not sent. */
		public boolean subscribe(int id, String account) {
			Set<String> accounts = subscriptions.get(id);
			if (accounts == null) {
				return false;
			}
			accounts.add(account == null ? ALL : account);
			return true;
		}

		public void subscribeAll(int id) {
			open(id);
			subscribe(id, null);
		}

		public void subscribeAccount(int id, String account) {
			open(id);
			subscribe(id, account);
		}

		public boolean isSubscribed(int id, String account) {
			Set<String> accounts = subscriptions.get(id);
			return accounts != null && (accounts.contains(ALL) || accounts.contains(account == null ? ALL : account));
		}
	}
}
