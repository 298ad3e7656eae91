package trader.permticket.embed;

import jclient.OpenOrder;

import trader.order.confirm.ConfirmationAck;
import trader.order.confirm.ConfirmationAcks;
import trader.order.confirm.ConfirmationPrompt;

/**
 * Gate to handle trade confirmation acknowledgement in Order Entry.
 * Once confirmed, the gate stays open until it is reset.
 */
public class ConfirmationGate
{
	/**
	 * Once true, it stays true until reset, so later checks neither look at the stored ack nor
	 * prompt again.
	 */
	private boolean confirmed;

	public boolean checkConfirmation(OpenOrder order)
	{
		if( !confirmed )
		{
			//	An earlier acknowledgement of at least the same level is reused.
			ConfirmationAcks confirmAcks = order.getConfirmationAcks();
			ConfirmationAck ack = confirmAcks.getAck();
			ConfirmationAck newAck = new ConfirmationAck( order.getConfirmationLevel(), confirmAcks.getScope(), confirmAcks.getKey() );
			
			if( ack != null 
					&& ack.getLevel() >= newAck.getLevel() )
			{
				confirmed = true;
				// The stored ack is replaced by one at the order's current level, scope and key.
				confirmAcks.setAck( newAck );
			}
			else
			{
				// Only an accepted prompt is recorded; a refusal leaves the stored ack as it was
				// and the gate closed.
				confirmed = ConfirmationPrompt.confirm( newAck, confirmAcks );
				if( confirmed )
				{
					confirmAcks.setAck( newAck );
				}
			}
		}
		return confirmed;
	}

	public void reset()
	{
		confirmed = false;
	}
}
