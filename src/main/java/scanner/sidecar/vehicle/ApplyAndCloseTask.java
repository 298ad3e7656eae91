package scanner.sidecar.vehicle;

import java.util.concurrent.atomic.AtomicBoolean;

import feature.pb.ui.sidecar.VehicleSelectorSidecar;
import jutils.Log;
import scanner.AdvancedFilter;

/**
 * This class is the task that applies the new filter and closes the sidecar.
 * It applies the current filter, informs the owner of the change to the
 * filter, requests a search if the filter changed, and then disposes the
 * sidecar unless it is already closed.
 */
class ApplyAndCloseTask implements Runnable
{

	/**
	 * This is the instance that owns this task.
	 */
	final AbstractFilterTreeUI owner;

	/**
	 * This atomic boolean is used to make the filter be applied only once.
	 */
	private AtomicBoolean running;

	/**
	 * This contains the key of the filter produced just before the filter was
	 * applied.  This is used to decide whether a search should be requested.
	 */
	private String previousKey;

	/**
	 * Creates a new ApplyAndCloseTask
	 *
	 * @param owner the instance that this task was called from.
	 * @param previousKey the key of the filter before it was applied.
	 */
	ApplyAndCloseTask(final AbstractFilterTreeUI owner, final String previousKey)
	{
		this.owner = owner;
		running = new AtomicBoolean(false);
		this.previousKey = previousKey;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		final int flag = ControlFlags.skipFlag();
		if (flag == 0)
			{
				// Whichever of run and applyOnce first sets the flag is the one that applies. Once
				// applyOnce has set it, run returns without disposing the sidecar.
				if (!running.compareAndSet(false, true))
					{
						return;
					}
				applyFilter();
			}
		VehicleSelectorSidecar sidecar = AbstractFilterTreeUI.getSidecar(owner);
		if (flag == 0)
			{
				// Only a sidecar that exists and is not yet closed is disposed.
				if (sidecar == null)
				{
					return;
				}
				if (AbstractFilterTreeUI.getSidecar(owner).isClosed())
				{
					return;
				}
				sidecar = AbstractFilterTreeUI.getSidecar(owner);
			}
		sidecar.dispose();
	}

	/**
	 * This applies the filter if it has not been applied yet.
	 */
	public void applyOnce()
	{
		// The guard applies only when runFlag() is nonzero. Otherwise every call applies again.
		if (ControlFlags.runFlag() != 0)
			{
				if (!running.compareAndSet(false, true))
					{
						return;
					}
			}
		applyFilter();
	}

	/**
	 * This applies the filter and requests a search if the filter changed.
	 */
	private void applyFilter()
	{
		final int flag = ControlFlags.runFlag();
		final AdvancedFilter filter = owner.getFilterListener().getFilter();
		owner.updateFilter(filter);
		owner.getFilterListener().filterChanged(filter, true);
		// The key is read after filterChanged, so it reflects the applied filter. A search follows
		// only when the key differs from previousKey, and always when runFlag() is zero.
		final String newKey = owner.getFilterListener().getFilter().getValue(owner.getFilterKey());

		if (flag != 0)
			if (Log.isEqual(previousKey, newKey))
			{
				return;
			}
		owner.requestSearch();
	}

}
