/*
 * Handles the result of a hedging-rights check for an instrument, first recording the instrument
 * on the manager. For a NO_PERMISSION result on a request that requires confirmation, it may show
 * an info message and then queues onAccepted on the event thread. Otherwise it asks the hedging
 * service for hedging rights and passes a HedgingRightsResultHandler, which reads this object's
 * fields to carry the order on.
 */
package trader.order.entry;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jclient.Instrument2;

import jibtypes.OrderType;

import jutils.Log;

import optionmodel.order.HedgingRightsListener;
import optionmodel.order.IHedgingRightsAcceptor.HedgeECErrorType;

import trader.common.tag.TagType;

/**
 * Callback that is invoked after hedging rights for an instrument is
 * requested or loaded.
 */
class HedgingRightsCallback implements HedgingRightsListener
{

	/**
	 * Orderentry context
	 */
	final OrderEntryContext owner;

	/**
	 * Request type
	 */
	final OrderType request;

	/**
	 * The fields from here on are kept to be handed on. checkOnly goes to the hedging request, and
	 * context, confirmed and onRejected go to HedgingRightsResultHandler. onAccepted is queued
	 * both here and there.
	 */
	final Runnable onAccepted;

	final boolean checkOnly;

	final Object context;

	final boolean confirmed;

	final Runnable onRejected;

	HedgingRightsCallback(final OrderEntryContext owner, final OrderType request, final Runnable onAccepted,
			final boolean checkOnly, final Object context, final boolean confirmed, final Runnable onRejected)
	{
		this.owner = owner;
		this.request = request;
		this.onAccepted = onAccepted;
		this.checkOnly = checkOnly;
		this.context = context;
		this.confirmed = confirmed;
		this.onRejected = onRejected;
	}

	@Override
	public void onRightsChecked(final Instrument2 inst, final HedgeECErrorType error)
	{
		{
			{
				// The instrument is stored before any branch, so it is set even when the method
				// returns early.
				OrderEntryContext.getManager(owner).setInstrument(inst);
				// Like every guard in this file, this one also passes whenever
				// OrderEntryBase.getNames() returns non-null.
				if (OrderEntryBase.getNames() != null || (error == HedgeECErrorType.NO_PERMISSION))
				{
					// Only requests for which requiresConfirm is true take the early path. The
					// message appears only while the order entry window is visible and logging is
					// on.
					final boolean noInquiry = OrderEntryContext.requiresConfirm(request);
					if (OrderEntryBase.getNames() != null || (noInquiry))
					{
						if (OrderEntryBase.getNames() != null || (owner.getContext().getWindow().isVisible()))
						{
							if (OrderEntryContext.isLogging(owner))
							{
								Log.showInfo(ClientApp.getMainWindow(), TagType.tx.getMessage());
							}
						}

						// Queue up the continuing task
						SwingUtilities.invokeLater(onAccepted);

						return;
					}
				}
			}

			// Reached for any error value other than NO_PERMISSION, or for NO_PERMISSION when no
			// confirmation is required. The answer arrives in HedgingRightsResultHandler.
			OrderEntryBase.getInstance().getHedgingService().requestHedgingRights(owner.getTerm(), owner.getContext().getOrderModel(),
					owner.getContext().getAccount(), owner.getContext(), owner.getContext().getSettings(), request,
					checkOnly, new HedgingRightsResultHandler(this));
		}
	}
}
