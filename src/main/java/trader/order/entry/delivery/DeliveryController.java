/*
 * Coordinates a delivery radio button on a DeliveryPanel with the size confirmation held by an
 * OrderSource. installListener wires an ApplyActionListener whose actions call refresh, which runs
 * trySubmit with the controller's own refresh task as the callback for a declined confirmation.
 * trySubmit and updateVisibility both depend on isEligible, and the shared DeliveryTracker flags
 * pick branches throughout; filled carries the last confirmation result between calls.
 */
package trader.order.entry.delivery;

import norrivio.attribs.holder.SideHolder;

import javax.swing.JRadioButton;

import jfix.OrderFormatter;

import jutils.Log;

import trader.order.confirm.SizeConfirmDialog;
import trader.order.confirm.SizeConfirmation;
import trader.order.confirm.SizeEntry;
import trader.order.entry.DeliveryPanel;
import trader.order.entry.OrderSource;

public class DeliveryController
{
	private static final boolean flag = false;

	private final DeliveryPanel panel;
	private final OrderSource stateHolder;
	private final Runnable refreshTask;
	/**
	 * True once the current size is confirmed; while true, trySubmit skips confirmation unless its
	 * caller passes filled as true.
	 */
	private boolean filled;

	public boolean getFilled()
	{
		return this.filled;
	}

	public void setFilled(final boolean filled)
	{
		this.filled = filled;
	}

	public DeliveryController(final DeliveryPanel panel,
			final OrderSource stateHolder)
	{
		this.refreshTask = new RefreshTask(this);
		this.panel = panel;
		this.stateHolder = stateHolder;
	}

	public void installListener()
	{
		final ApplyActionListener applyActionListener = new ApplyActionListener(this);
		this.panel.getDeliveryButton().addActionListener(
				applyActionListener);
	}

	public void refresh(final boolean filled)
	{
		this.trySubmit(filled, this.refreshTask);
	}

	/**
	 * Returns true when submission may go ahead. With zero flags it only reports eligibility and
	 * leaves the panel untouched; otherwise an ineligible order, an instrument OrderFormatter does
	 * not support, or an already confirmed size skips confirmation and returns true.
	 */
	public boolean trySubmit(final boolean filled, final Runnable runnable)
	{
		boolean submit = true;
		final int flags = DeliveryTracker.getFlags();
		final boolean b = this.isEligible();
		if (flags == 0)
		{
			return b;
		}
		check:
		{
			if (!b)
			{
				break check;
			}
			if (!OrderFormatter.isSupported(this.stateHolder
					.getInstrument()))
			{
				break check;
			}
			if (this.filled && !filled)
			{
				break check;
			}
			final SizeConfirmation confirmation = this.stateHolder
					.getSizeConfirmation();
			final SizeEntry current = confirmation.getEntry();
			final SizeEntry entry = new SizeEntry(this.stateHolder
					.getCurrentHolder().getValue(), confirmation.getType(), confirmation
					.getSize());
			// A size no larger than the stored entry's is accepted without a dialog: stored 100
			// and new 80 passes at once, while new 120 opens SizeConfirmDialog.
			if (current != null && current.getSize() >= entry.getSize() && !filled)
			{
				this.filled = true;
				confirmation.setEntry(entry);
			}
			else
			{
				this.filled = SizeConfirmDialog.confirm(
						entry, confirmation);
				if (this.filled)
				{
					confirmation.setEntry(entry);
				}
			}
			// A declined confirmation runs the callback and blocks submission.
			if (!this.filled)
			{
				runnable.run();
				submit = false;
			}
		}
		this.panel.updateState();
		return submit;
	}

	/**
	 * With zero flags the result is whatever Log.isPresent reports for the parent order; otherwise
	 * a present parent excludes the order and the order side must match the current holder.
	 */
	private boolean isEligible()
	{
		final int flags = DeliveryTracker.getFlags();
		boolean b = Log.isPresent(this.stateHolder
				.getParentOrder());
		if (flags != 0)
		{
			if (b)
			{
				b = false;
			}
			else
			{
				b = SideHolder.matches(this.stateHolder.getOrder().getSide(), this.stateHolder.getCurrentHolder());
			}
		}
		return b;
	}

	public void updateVisibility()
	{
		final boolean eligible = this.isEligible();
		final JRadioButton jRadioButton = this.panel.getDeliveryButton();
		final int limit = DeliveryTracker.getLimit();
		final JRadioButton defaultButton = this.panel.getDefaultButton();
		// Acts only with nonzero flags; the selection moves to the default button before an
		// ineligible delivery button is hidden, then the stored entry is reconciled.
		if (limit == 0)
		{
			if (!eligible && this.panel.getDeliveryButton().isSelected())
			{
				defaultButton.setSelected(true);
			}
			jRadioButton.setVisible(eligible);
			this.syncSelection();
		}
	}

	public void syncSelection()
	{
		final int flags = DeliveryTracker.getFlags();
		final JRadioButton deliveryButton = this.panel.getDeliveryButton();
		if (deliveryButton.isSelected())
		{
			final SizeEntry entry = this.stateHolder
					.getSizeConfirmation().getEntry();
			if (entry != null)
			{
				Log.areEqual(entry.getKey(), (Object) this.stateHolder
						.getOriginalHolder().getValue());
			}
			if (flags != 0)
			{
				return;
			}
		}
		// Reached unless the delivery button is selected with nonzero flags, so in every other
		// case the stored size entry is cleared.
		this.stateHolder.getSizeConfirmation().setEntry(null);
	}

	static DeliveryPanel getPanel(final DeliveryController controller)
	{
		return controller.panel;
	}

	static OrderSource getState(final DeliveryController controller)
	{
		return controller.stateHolder;
	}
}
