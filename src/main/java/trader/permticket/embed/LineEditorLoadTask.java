/*
 * Loads an inactive order for the controller's instrument into its line editor, using the
 * listener's edit, cancel and replace flags.
 */
package trader.permticket.embed;

import jclient.OpenOrder;

import jfix.FixOrderState;

import jutils.Log;

import trader.order.OrderChangeType;

class LineEditorLoadTask implements Runnable
{
	final OpenOrder order;
	final LineEditorOrderCallback listener;
	
	LineEditorLoadTask( LineEditorOrderCallback listener, OpenOrder order )
	{
		this.listener = listener;
		this.order = order;
	}

	@Override
	public void run()
	{
		// This compares references, so an order on a different instrument object is dropped
		// without a log.
		if( order.getInstrument() 
				!= EmbeddedOrderTicket.getInstrument( 
					listener.controller ) )
			return;
		
		if( order.getState() != FixOrderState.INACTIVE )
		{
			Log.error( "Unable to load non-inactive order into line editor" );
			return;
		}
		
		// A valid order is updated, made the edited order and selected. Validity is checked again
		// after those steps, before the line editor and summary take the order.
		if( listener.controller.isOrderValid( order ) )
		{
			EmbeddedOrderTicket.handleOrderUpdate( listener.controller, order, OrderChangeType.UPDATED );
			EmbeddedOrderTicket.setEditedOrder( listener.controller, order );
			listener.controller.selectOrder( order );
			if( listener.controller.isOrderValid( order ) )
			{
				EmbeddedOrderTicket.getLineEditor( listener.controller ).setOrder( order );
				EmbeddedOrderTicket.getOrderSummary( listener.controller ).setOrder( order );
			}
			return;
		}
		
		// An order that is not valid goes through the full load instead.
		EmbeddedOrderTicket.loadIntoLineEditor( listener.controller, order,
				listener.allowEdit, 
				listener.allowCancel, 
				listener.allowReplace );
	}
}
