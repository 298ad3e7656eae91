package trader.permticket.embed;

import jclient.OpenOrder;

import jutils.Log;

import trader.order.OrderCallback;
import trader.order.SanctionType;

/**
 * Holds the edit, cancel and replace permissions used when an order is loaded into the line
 * editor.
 */
class LineEditorOrderCallback implements OrderCallback
{
	final boolean allowEdit;
	final boolean allowCancel;
	final boolean allowReplace;
	final EmbeddedOrderTicket controller;
	
	LineEditorOrderCallback( EmbeddedOrderTicket controller, 
			boolean allowEdit, 
			boolean allowCancel, 
			boolean allowReplace )
	{
		this.controller = controller;
		this.allowEdit = allowEdit;
		this.allowCancel = allowCancel;
		this.allowReplace = allowReplace;
	}
	
	@Override
	public void onOrder( OpenOrder order, SanctionType sanctionType )
	{
		// Loading is deferred through Log.invokeLater instead of running inside the callback.
		Log.invokeLater( new LineEditorLoadTask( this, order ) );
	}
}
