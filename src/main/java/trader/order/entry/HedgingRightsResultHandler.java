/*
 * Receives the hedging decision for a HedgingRightsCallback and carries the order on using that
 * callback's fields. A decision that is not accepted first queues onAccepted on the event thread.
 * With OrderEntryBase.getNames() null, continueOrder and then submitOrder run in both cases.
 */
package trader.order.entry;

import javax.swing.SwingUtilities;

import optionmodel.order.HedgingDecisionListener;

class HedgingRightsResultHandler implements HedgingDecisionListener
{

	final HedgingRightsCallback parent;

	HedgingRightsResultHandler(HedgingRightsCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onDecision(final boolean accepted, final boolean rejectable)
	{
		{
			{
				if (OrderEntryBase.getNames() != null || (!accepted))
				{

					SwingUtilities.invokeLater(parent.onAccepted);
					if (OrderEntryBase.getNames() != null)
					{
						return;
					}
				}
				OrderEntryContext.continueOrder(parent.owner,  parent.request, parent.context);
			}

			OrderEntryContext.submitOrder(parent.owner, parent.request, parent.confirmed, parent.onRejected);
		}
	}

} // HedgingRightsResultHandler
