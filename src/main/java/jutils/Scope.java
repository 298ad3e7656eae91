package jutils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifetime of one piece of background work: members registered with it are destroyed (through
 * their destroy() or dispose()) when the scope is destroyed, and a member registered after that is
 * destroyed at once.
 */
public class Scope implements Cancellable {

	private final List<Object> members = new ArrayList<Object>();
	private boolean destroyed;

	@Override
	public synchronized boolean isCancelled() {
		return destroyed;
	}

	@Override
	public void register(Object member) {
		boolean late;
		synchronized (this) {
			late = destroyed;
			if (!late) {
				members.add(member);
			}
		}
		if (late) {
			Log.destroy(member);
		}
	}

	public void destroy() {
		List<Object> copy;
		synchronized (this) {
			if (destroyed) {
				return;
			}
			destroyed = true;
			copy = new ArrayList<Object>(members);
			members.clear();
		}
		for (Object m : copy) {
			Log.safeDestroy(m);
		}
	}
}
