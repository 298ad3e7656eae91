package jutils;

import java.util.ArrayList;
import java.util.List;

/** Tasks and listeners released together: destroy() releases each (through destroy() or dispose()). */
public class DisposableGroup {

	private final List<Object> members = new ArrayList<Object>();

	public synchronized void add(Object member) {
		if (member != null) {
			members.add(member);
		}
	}

	public void destroy() {
		List<Object> copy;
		synchronized (this) {
			copy = new ArrayList<Object>(members);
			members.clear();
		}
		for (Object m : copy) {
			Log.safeDestroy(m);
		}
	}
}
