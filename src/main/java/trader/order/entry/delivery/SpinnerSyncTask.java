/*
 * Runnable that DeliveryTracker.tryRefresh hands to confirmChange as its callback; it marks the
 * quantity control as adjusting and brings the spinner back toward the tracker's threshold.
 */
package trader.order.entry.delivery;

import veldaren.spinner.QuantitySpinner;

import jutils.Log;

class SpinnerSyncTask implements Runnable
{
	final DeliveryTracker owner;

	SpinnerSyncTask(final DeliveryTracker owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		final int flags = DeliveryTracker.getFlags();
		DeliveryTracker.getState(this.owner).getQuantityControl().setAdjusting(true);
		final int value = DeliveryTracker.getModel(this.owner).getSpinner().getIntValue();
		QuantitySpinner quantitySpinner;
		// With nonzero flags, a spinner already at the threshold sets the quantity control's mode
		// to '2' instead; otherwise an enabled spinner is reset, so threshold 100 and value 150
		// gives 100.
		if (flags != 0)
		{
			if (value == DeliveryTracker.getThreshold(this.owner))
			{
				DeliveryTracker.getState(this.owner).getQuantityControl().setMode('2');
			}
			else
			{
				quantitySpinner = DeliveryTracker.getModel(this.owner).getSpinner();
				if (quantitySpinner.isEnabled())
				{
					quantitySpinner = DeliveryTracker.getModel(this.owner).getSpinner();
					quantitySpinner.setValue(DeliveryTracker.getThreshold(this.owner));
				}
			}
		}
		else if (value != 0)
		{
			quantitySpinner = DeliveryTracker.getModel(this.owner).getSpinner();
			quantitySpinner.setValue(DeliveryTracker.getThreshold(this.owner));
		}
		// Each run with a non-null Log instance raises the shared flags by one, starting from the
		// value read at the beginning of the run.
		if (Log.getInstance() != null)
		{
			DeliveryTracker.setFlags(flags + 1);
		}
	}
}
