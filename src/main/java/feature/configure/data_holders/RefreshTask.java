/*
 * Resets the owner's refresher, and once the owner is ready also resets its updater and remover
 * and updates its status view.
 */
package feature.configure.data_holders;

class RefreshTask implements Runnable
{
	final LinkPatternsPanel owner;

	RefreshTask(LinkPatternsPanel obj)
	{
		owner = obj;
	}

	@Override
	public void run()
	{
		// The refresher is reset whether or not the owner is ready. The other resets and the
		// status update run only when it is ready.
		LinkPatternsPanel.getRefresher(owner).reset();
		if (!owner.isReady())
			return;
		LinkPatternsPanel.getUpdater(owner).reset();
		LinkPatternsPanel.getRemover(owner).reset();
		LinkPatternsPanel.getStatusView(owner).update();
	}
}
