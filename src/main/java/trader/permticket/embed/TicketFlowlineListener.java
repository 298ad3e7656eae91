package trader.permticket.embed;

import trader.permticket.flowline.FlowLineOrderEditorEvent;
import trader.permticket.flowline.FlowLineOrderEditorListener;

/**
 * Hands the events of the ticket's flowline editor on to the ticket and its listeners.
 */
class TicketFlowlineListener implements FlowLineOrderEditorListener
{
	final EmbeddedOrderTicket controller;

	TicketFlowlineListener( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void orderEditorChanged( FlowLineOrderEditorEvent event )
	{
		switch( event.getType() )
		{
			case ORDER:
				EmbeddedOrderTicket.checkPendingOrder( controller );
				controller.updateActions( controller.getCurrentOrder() );
				EmbeddedOrderTicket.notifyListeners( controller, PersistentOrderTicketEvent$Type.ORDER );
				break;
			case RESIZE_REQUEST:
				controller.requestResize();
				break;
			case EXTENDED_POPUP_VISIBILITY_CHANGED:
				EmbeddedOrderTicket.setExtendedPopupVisible( controller, controller.getFlowline().isExtendedPopupVisible() );
				break;
			default:
				break;
		}
	}
}
