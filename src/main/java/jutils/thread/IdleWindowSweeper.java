/*
 * Loops forever sweeping the owner's registry. While its pending collection is empty, it waits on
 * that collection's monitor until notified.
 */
package jutils.thread;

import java.awt.Window;

import jutils.Log;
import jutils.NamedThread;

class IdleWindowSweeper extends NamedThread {
	final WindowRegistry owner;

	IdleWindowSweeper(WindowRegistry owner, String threadName) {
		super(threadName);
		this.owner = owner;
	}

	@Override
   public void run() {
		while (true) {
			try {
				owner.sweep((Window)null);
				int windowsLeft;
				synchronized (WindowRegistry.getPending(owner)) {
					windowsLeft = WindowRegistry.getPending(owner).size();
				}

				if (windowsLeft == 0) {
					synchronized (WindowRegistry.getPending(owner)) {
						// The count is checked again under the same monitor as the wait, so an
						// item added after the first count is not waited past.
						if (WindowRegistry.getPending(owner).size() == 0) {
							WindowRegistry.getPending(owner).wait();
						}
					}
					continue;
				}

				// For example, if the last activity was 2000 ms ago, the thread sleeps 3000 ms,
				// and a negative result skips the sleep.
				long sleepTime = WindowRegistry.getLastActivity(owner) + 1000 * 5 - System.currentTimeMillis();
				if (sleepTime > 0) {
					sleep(sleepTime);
				}
			}
			catch (Exception e) {
				Log.exception( e );
			}
		}
   }
}
