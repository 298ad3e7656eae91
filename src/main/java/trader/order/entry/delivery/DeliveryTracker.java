/*
 * Tracks a size threshold for an order so that a spinner value above it goes through confirmChange
 * before the threshold moves up. register attaches a change listener to the spinner and an action
 * listener to the quantity control, and destroy removes those same instances. requestRefresh
 * stores a callback that tryRefresh runs once the larger size is accepted. The static flags value
 * is read by the other classes here and, through getLimit, selects between an active and a passive
 * mode.
 */
package trader.order.entry.delivery;

import java.awt.event.ActionListener;

import javax.swing.event.ChangeListener;

import jfix.OrderFormatter;

import jutils.Log;

import trader.order.confirm.SizeEntry;
import trader.order.entry.OrderSource;
import trader.order.entry.SizeSpinnerOwner;

import twslaunch.trader.common.AccountSearchListener;

public class DeliveryTracker implements AccountSearchListener
{
	private final OrderSource state;
	private final SizeSpinnerOwner model;
	private final Runnable resetTask;
	private final Runnable syncTask;
	private final Runnable fireTask;
	private final ChangeListener changeListener;
	private final ActionListener actionListener;
	/**
	 * Static, so one value is shared by every tracker and every reader in the package.
	 */
	private static int flags;
	private int threshold;
	private boolean running;
	/**
	 * Set by requestRefresh and cleared by tryRefresh, except when tryRefresh returns early on
	 * reentry.
	 */
	private Runnable pendingCallback;

	/**
	 * At class load flags is 0 and getLimit returns 75, so flags becomes 71 and later getLimit
	 * calls return 0 until flags changes again.
	 */
	static
	{
		if (getLimit() != 0)
		{
			setFlags(71);
		}
	}

	public DeliveryTracker(final SizeSpinnerOwner model,
			final OrderSource state)
	{
		final int flags = DeliveryTracker.getFlags();
		this.resetTask = new SpinnerSyncTask(this);
		this.syncTask = new SyncTask(this);
		this.fireTask = new ThresholdResetTask(this);
		this.changeListener = new ThresholdChangeListener(this);
		this.actionListener = new SelectionThresholdListener(this);
		this.model = model;
		this.state = state;
		if (flags == 0)
		{
			Log.register(new Log[2]);
		}
	}

	public void register()
	{
		this.model.getSpinner().addChangeListener(
				this.changeListener);
		this.state.getQuantityControl().addActionListener(this.actionListener);
	}

	@Override
	public void destroy()
	{
		this.model.getSpinner().removeChangeListener(
				this.changeListener);
		this.state.getQuantityControl().removeActionListener(this.actionListener);
	}

	/**
	 * With limit zero a missing entry gives a threshold of 0; otherwise the threshold is the
	 * stored entry's size.
	 */
	public void updateThreshold()
	{
		final int limit = getLimit();
		final SizeEntry c = this.state.getOrder().getSizeConfirmation().getEntry();
		int threshold;
		if (limit != 0)
		{
			threshold = c.getSize();
		}
		else if (c == null)
		{
			threshold = 0;
		}
		else
		{
			threshold = c.getSize();
		}
		this.threshold = threshold;
	}

	private void tryRefresh()
	{
		// Stays true unless confirmChange declines, and gates both the threshold update and the
		// pending callback.
		boolean running = true;
		final int limit = getLimit();
		if (limit == 0)
		{
			// A nested call during an active refresh returns at once and leaves the pending
			// callback for the outer call.
			if (this.running)
			{
				return;
			}
			this.running = true;
			try
			{
				if (this.model.isShowing())
				{
					if (OrderFormatter.isSupported(this.state.getInstrument()))
					{
						// Example: threshold 100 and spinner 150 asks confirmChange, passing
						// resetTask as its callback; threshold 100 and spinner 80 skips
						// confirmation and fireTask lowers the threshold to 80.
						if (this.threshold < this.model.getSpinner().getIntValue())
						{
							this.state.getQuantityControl().setAdjusting(false);
							running = this.state.getQuantityControl().confirmChange(false, this.resetTask);
						}
					}
					if (running)
					{
						this.fireTask.run();
					}
				}
				if (running)
				{
					if (this.pendingCallback != null)
					{
						this.pendingCallback.run();
					}
				}
			}
			finally
			{
				// Reset in finally so an exception cannot leave the guard set or a stale callback
				// stored.
				this.running = false;
				this.pendingCallback = null;
			}
		}
		else
		{
			// outside the regular mode only the pending callback is dropped
			if (!this.model.isShowing())
			{
				// The running guard is also reset here when the spinner owner is not showing.
				this.running = false;
			}
			this.pendingCallback = null;
		}
	}

	/**
	 * In passive mode it only reports whether the order is submitted; otherwise it returns true
	 * only for an unsubmitted, unlocked, showing order whose spinner exceeds the threshold, after
	 * storing the callback and activating the spinner.
	 */
	public boolean requestRefresh(final Runnable pendingCallback)
	{
		final int limit = getLimit();
		final boolean b = this.state.getOrder().isSubmitted();
		if (limit != 0)
		{
			return b;
		}
		if (!b && !this.state.getOrder().isLocked() && this.model.isShowing()
				&& this.threshold < this.model.getSpinner().getIntValue())
		{
			this.pendingCallback = pendingCallback;
			this.model.getSpinner().setActive(true);
			return true;
		}
		return false;
	}

	/**
	 * These static accessors let the listener and task classes in this package read and change the
	 * tracker's private state.
	 */
	static OrderSource getState(final DeliveryTracker deliveryTracker)
	{
		return deliveryTracker.state;
	}

	static SizeSpinnerOwner getModel(final DeliveryTracker deliveryTracker)
	{
		return deliveryTracker.model;
	}

	static int getThreshold(final DeliveryTracker deliveryTracker)
	{
		return deliveryTracker.threshold;
	}

	static void refreshFrom(final DeliveryTracker deliveryTracker)
	{
		deliveryTracker.tryRefresh();
	}

	static int setThreshold(final DeliveryTracker deliveryTracker, final int threshold)
	{
		return deliveryTracker.threshold = threshold;
	}

	static Runnable getSyncTask(final DeliveryTracker deliveryTracker)
	{
		return deliveryTracker.syncTask;
	}

	public static void setFlags(final int flags)
	{
		DeliveryTracker.flags = flags;
	}

	public static int getFlags()
	{
		return DeliveryTracker.flags;
	}

	/**
	 * Returns 75 only when flags is 0; any nonzero flags gives 0.
	 */
	public static int getLimit()
	{
		int n = 0;
		if (getFlags() == 0)
		{
			n = 75;
		}
		return n;
	}
}
