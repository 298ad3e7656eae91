/*
 * Copies the spinner's current integer value into its owner through storeValue, then refreshes the
 * order entry panel.
 */
package trader.order.entry;

class SyncAndRefreshTask implements Runnable
{

	final SizeSpinnerOwner owner;

	SyncAndRefreshTask(SizeSpinnerOwner owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		SizeSpinnerOwner.storeValue(owner, SizeSpinnerOwner.spinnerOf(owner).getIntValue());
		owner.getContext().getPanel().refresh();
	}

} // SyncAndRefreshTask
