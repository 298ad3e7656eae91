/*
 * Brings the controller in line with its persistent ticket config after a change: a dirty config
 * first has its templates unloaded, a mode without a submit button resets submit, and a changed
 * order entry mode is stored and announced. A button config event fires at the end of every call.
 */
package trader.permticket.embed;

import trader.configuration.ConfigListener;
import trader.permticket.OrderEntryMode;
import trader.permticket.PersistentOrderTicketConfig;

/**
 * Listens for config changes.
 */
class ConfigChangeListener implements ConfigListener
{
	final EmbeddedOrderTicket controller;
	
	ConfigChangeListener(EmbeddedOrderTicket controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void configChanged()
	{
		PersistentOrderTicketConfig config
				= controller.getPersistentConfig();

		boolean hasSubmitButton;
		OrderEntryMode orderEntryMode;
		if( config.isDirty() )
		{
			try
			{
				config.getTemplates()
							.unload();
			}
			finally
			{
				// Clearing the flag in finally keeps the config from staying dirty when unload
				// throws.
				config.setDirty( false );
			}
		}
		orderEntryMode = config
				.getOrderEntryMode();

		hasSubmitButton = orderEntryMode.hasSubmitButton();
		if( !hasSubmitButton )
		{
			EmbeddedOrderTicket.resetSubmit( controller );
		}

		orderEntryMode = config
				.getOrderEntryMode();
		if( EmbeddedOrderTicket.getOrderEntryMode( controller ) != orderEntryMode )
		{
			EmbeddedOrderTicket
					.setOrderEntryMode( controller,
							orderEntryMode );
			controller.fireEvent( PersistentOrderTicketEvent$Type.ORDER_ENTRY_MODE );

			boolean isTradeViewMode
					= EmbeddedOrderTicket.getTradingSession()
							.getSettings()
							.isTradeViewMode();
			// A position visibility event follows a mode change only in trade view mode.
			if( isTradeViewMode )
			{
				controller
						.fireEvent(
								PersistentOrderTicketEvent$Type.POSITION_VISIBILITY_CHANGE );
			}
		}

		controller.fireEvent(
				PersistentOrderTicketEvent$Type.BUTTON_CONFIG );
	}
}
