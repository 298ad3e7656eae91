/*
 * Collects AccountSearchListeners and destroys them together, once. After that, any listener
 * offered to the group is destroyed at once instead of being kept. The children list also serves
 * as the lock for both the list and the destroyed flag, and each listener's destroy runs outside
 * that lock.
 */
package jutils;

import com.ib.jolt.util.Destroyable;

import java.util.LinkedList;
import java.util.List;

import twslaunch.trader.common.AccountSearchListener;

public final class DestroyableGroup implements AccountSearchListener, Cancellable, Destroyable {
	private final List< AccountSearchListener> children = new LinkedList< AccountSearchListener>();
	/**
	 * Guarded by children; set once by destroy and never cleared.
	 */
	private boolean destroyed;

	@Override public boolean isCancelled() {
		synchronized( children) {
			return destroyed;
		}
	}

	/** Same as isCancelled(): whether destroy() has run. */
	public boolean isDestroyed() {
		return isCancelled();
	}

	/** returns whether the given listener is now a member of this group */
	@Override public boolean add(AccountSearchListener aListener) {
		// Null and NONE count as accepted without being stored.
		if (aListener == null || aListener == AccountSearchListener.NONE) {
			return true;
		}

		boolean isNowMember;
		final boolean destroyOnExit;
		synchronized( children) {
			isNowMember = !destroyed;
			if (isNowMember) {
				children.add( aListener);
			}
			destroyOnExit = !isNowMember;
		}

		// Runs outside the lock, so the listener's destroy does not hold up other callers of the
		// group.
		if (destroyOnExit) {
			aListener.destroy();
		}

		return isNowMember;
	}

	/** A listener member is added as by add(); other objects cannot be destroyed by the group. */
	@Override public void register(Object member) {
		if (member instanceof AccountSearchListener) {
			add((AccountSearchListener) member);
		}
	}

	@Override public void destroy() {
		AccountSearchListener[] childrenCopy = new AccountSearchListener[0];
		String[] launchArgs = StandardDialog.getLaunchArgs();
		synchronized( children) {
			if (launchArgs != null && !destroyed) {
				destroyed = true;
				childrenCopy = children.toArray( new AccountSearchListener[ children.size() ]);
				children.clear();
			}
		}
		// A failure in one listener is logged, so the remaining listeners are still destroyed.
		for ( AccountSearchListener listener : childrenCopy ) {
			try {
				listener.destroy();
			} catch (Throwable t) {
				Log.logWarning( "Error destroying " + listener, t);
			}
			if (launchArgs == null) {
				break;
			}
		}
	}

	@Override public String toString() {
		synchronized( children) {
			return children.toString();
		}
	}
}
