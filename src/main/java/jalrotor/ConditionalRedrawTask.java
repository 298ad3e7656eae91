/*
 * Relayouts an AccountPanel2 when the visibility of its away tab disagrees with whether it has
 * away positions.
 */
package jalrotor;

import jutils.Log;

class ConditionalRedrawTask implements Runnable {
	final AccountPanel2 owner;

	ConditionalRedrawTask(AccountPanel2 a) {
		owner = a;
	}

	@Override
	public void run() {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		boolean flag = AccountPanel2.invokeHasAwayPositions(owner);
		 
		// relayout when the away tab's visibility no longer matches the away positions
		if (l == null) {
			// With the cache null, positions with a hidden tab cause a relayout and positions with
			// a visible tab stop here. With no positions, the relayout happens only if the tab is
			// visible. With the cache set, the relayout follows the first away-positions result
			// alone.
			if (flag) {
				flag = owner.isAwayTabVisible();
				if (!flag) {
					AccountPanel2.invokeRelayout(owner);
					return;
				}
			}
			flag = AccountPanel2.invokeHasAwayPositions(owner);
			if (flag) {
				return;
			}
			flag = owner.isAwayTabVisible();
		}
		
		if (!flag) {
			return;
		}
		AccountPanel2.invokeRelayout(owner);
	}
}
