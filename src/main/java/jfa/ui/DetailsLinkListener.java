package jfa.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Runs the link's action when the link of the warning strip is clicked.
 */
class DetailsLinkListener implements HyperlinkListener
{
	final BalanceWarningPanel panel;
	final Runnable callback;

	DetailsLinkListener( BalanceWarningPanel panel, Runnable callback)
	{
		this.panel = panel;
		this.callback = callback;
	}

	@Override
	public void hyperlinkUpdate( HyperlinkEvent event)
	{
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			callback.run();
		}
	}
}
