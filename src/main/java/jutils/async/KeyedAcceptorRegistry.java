/*
 * Shares one request among the acceptors registered under the same key: register adds the acceptor
 * to the key's list and calls the RequestInitiator only when the key had no list yet. The outcome
 * comes back through the KeyedAcceptor from acceptorFor, whose accept or complete removes the
 * key's list and passes the value to each acceptor in it. The pending map is guarded by lock,
 * while initiators, acceptors and the cleaner are called outside it. When a cleaner exists, expiry
 * passes drop expired acceptors, complete them with resolve, and tick again while entries remain.
 */
package jutils.async;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.MessageAwareAcceptor;
import jutils.Log;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Collects the acceptors waiting for the same request key, so that
 * the request is initiated only once per key and its outcome is
 * handed to every acceptor registered for that key.
 */
public class KeyedAcceptorRegistry<T extends Payload> {
	
	private final int maxSize;
	private final ActivityTimer cleaner;
	
	private final Map<Object,List<Acceptor<T>>> pending = new HashMap<Object,List<Acceptor<T>>>();
	private final Object lock = new Object();

	public KeyedAcceptorRegistry() {
		this(Integer.MAX_VALUE);
	}
	
	public KeyedAcceptorRegistry(final int maxSize) {
		this.maxSize = maxSize;
		// The cleaner exists only when Log.usesThread accepts maxSize; it is then created with
		// maxSize and a FlushTask for this registry.
		this.cleaner = Log.usesThread(this.maxSize) ? ActivityTimer.create(this.maxSize, new FlushTask(this)) : null;
	}
	
	public void register(final Object key, final RequestInitiator requestInitiator, final Acceptor<T> acceptor) {
		boolean schedule = false;
		String message = null;
		final boolean wasEmptyPending;
		
		synchronized (lock) {
			// Sampled under the lock so the cleaner is ticked only when this registration turns an
			// empty map non-empty; after that, the expiry pass keeps ticking while entries remain.
			wasEmptyPending = pending.isEmpty();
			List<Acceptor<T>> acceptors = pending.get(key);
			if (acceptors == null) {
				acceptors = new ArrayList<Acceptor<T>>();
				pending.put(key, acceptors);
				schedule = true;
				if (acceptor instanceof MessageAwareAcceptor) {
					message = "Request is to be initiated for " + key;
				}
			} else if (acceptor instanceof MessageAwareAcceptor) {
				message = "There are " + acceptors.size() + " acceptor(s) for " + key;
			}
			// An acceptor registered twice for the same key is kept once, so it receives the
			// outcome once.
			if (!acceptors.contains(acceptor)) {
				acceptors.add(acceptor);
			}
		}
		
		if (schedule) {
			// Called after the lock is released, so a slow or synchronously answering initiator
			// does not hold up other registrations.
			requestInitiator.initiate();
		}
		if (message != null && acceptor instanceof MessageAwareAcceptor) {
			MessageAwareAcceptor.class.cast(acceptor).notifyMessage(message);
		}
		if (cleaner != null && wasEmptyPending) {
			cleaner.tick();
		}
	}
	
	private void expireEntries() {
		Map<Acceptor<T>,Object> expiredPending = null;
		Set<Object> emptyPending = null;
		final boolean hasPending;
		
		synchronized (lock) {
			for (final Object key : pending.keySet()) {
				final List<Acceptor<T>> acceptors = pending.get(key);
				if (acceptors != null) {
					for (final Iterator<Acceptor<T>> it = acceptors.iterator() ; it.hasNext() ; ) {
						final Acceptor<T> acceptor = it.next();
						if (acceptor instanceof ExpiringAcceptor<?> && ((ExpiringAcceptor<?>) acceptor).isExpired()) {
							it.remove();
							if (expiredPending == null) {
								expiredPending = new HashMap<Acceptor<T>, Object>();
							}
							expiredPending.put(acceptor, key);
						}
					}
					if (acceptors.isEmpty()) {
						if (emptyPending == null) {
							emptyPending = new HashSet<Object>();
						}
						emptyPending.add(key);
					}
				}
			}
			// Keys are removed after the loop because removing from pending while iterating its
			// keySet would throw ConcurrentModificationException.
			if (emptyPending != null) {
				for (final Object key : emptyPending) {
					pending.remove(key);
				}
			}
			
			hasPending = !pending.isEmpty();
		}
		
		if (cleaner != null && hasPending) {
			cleaner.tick();
		}
		
		if (expiredPending != null) {
			for (final Map.Entry<Acceptor<T>,Object> entry : expiredPending.entrySet()) {
				// Expired acceptors are completed outside the lock with resolve(key), which gives
				// null unless a subclass overrides it.
				entry.getKey().complete(resolve(entry.getValue()));
			}
		}
	}
	
	/**
	 * Value handed to expired acceptors of the given key; null by default.
	 */
	public T resolve(final Object key) {
		return null;
	}
	
	public Acceptor<T> acceptorFor(final Object key) {
		return new KeyedAcceptor(this, key);
	}
	
	private Collection<Acceptor<T>> removeAcceptors(final Object key) {
		synchronized (lock) {
			return pending.remove(key);
		}
	}
	
	public void acceptAll(final Object key, final T value) {
		// Removing the list first means a repeated acceptAll or completeAll for the key finds null
		// and does nothing, and a later register starts a new request.
		final Collection<Acceptor<T>> acceptors = removeAcceptors(key);
		if (acceptors != null) {
			for (final Acceptor<T> acceptor : acceptors) {
				acceptor.accept(value);
			}
		}
	}
	
	public void completeAll(final Object key, final T value) {
		final Collection<Acceptor<T>> acceptors = removeAcceptors(key);
		if (acceptors != null) {
			for (final Acceptor<T> acceptor : acceptors) {
				acceptor.complete(value);
			}
		}
	}
	
	public void clear() {
		synchronized (lock) {
			pending.clear();
		}
	}

	// lets FlushTask run the expiry pass
	static void expireEntriesOf(final KeyedAcceptorRegistry<?> registry) {
		registry.expireEntries();
	}

}
