/*
 * Refreshes the owning host only when it has a timer and that timer reports ready.
 */
package jutils;

class RefreshTask implements Runnable {

	RefreshTask(ViewHost host) {
		owner = host;
	}

	@Override
	public void run() {
        final Pending timer = ViewHost.getTimer(owner);
        if (timer == null)
        {
            return;
        }
        if (!timer.isReady())
        {
            return;
        }

		owner.refresh();
	}
    final ViewHost owner;
}
