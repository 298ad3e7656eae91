/*
 * Relayouts an AccountPanel2 when the visibility of its pending tab disagrees with whether it has
 * pending positions.
 */
package jalrotor;

import jutils.Log;

class ConditionalRefreshTask implements Runnable {
	final AccountPanel2 owner;

	ConditionalRefreshTask(AccountPanel2 a) {
		owner = a;
	}

	@Override
	public void run() {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		boolean flag = AccountPanel2.invokeHasPendingPositions(owner);

		// relayout when the pending tab's visibility no longer matches the pending positions
		if (l == null) {
			// With the cache null, pending positions are queried a second time below. Positions
			// with a hidden tab cause a relayout, and no positions with a visible tab also cause
			// one. With the cache set, only the first result decides.
			if (flag) {
				flag = owner.isPendingTabVisible();
				if (!flag) {
					AccountPanel2.invokeRelayout(owner);
					return;
				}
			}
			flag = AccountPanel2.invokeHasPendingPositions(owner);
			if (flag) {
				return;
			}
			flag = owner.isPendingTabVisible();
		}
		
		if (!flag) {
			return;
		}
		AccountPanel2.invokeRelayout(owner);
	}
}
