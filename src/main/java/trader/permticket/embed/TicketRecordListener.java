package trader.permticket.embed;

import jclient.record.RecordListener;

import trader.permticket.flowline.FlowLineOrderEditorEvent;

/**
 * Tells the ticket's editor that the market data of its contract changed.
 */
class TicketRecordListener implements RecordListener<Object>
{
	final EmbeddedOrderTicket controller;

	TicketRecordListener( EmbeddedOrderTicket controller )
	{
		this.controller = controller;
	}

	@Override
	public void recordChanged()
	{
		controller.getFlowline().fireEvent( FlowLineOrderEditorEvent.Type.DATA_CHANGE );
	}
}
