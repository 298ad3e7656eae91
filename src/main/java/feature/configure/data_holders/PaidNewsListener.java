/*
 * Refreshes the owner's news component when a paid-news property changes.
 */
package feature.configure.data_holders;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

class PaidNewsListener implements PropertyChangeListener
{
	final LinkPatternsPanel owner;

	PaidNewsListener(LinkPatternsPanel obj)
	{
		owner = obj;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent)
	{
		// PAID_NEWS and PAID_TOPNEWS trigger the same refresh. Every other property name is
		// ignored.
		if (propertychangeevent.getPropertyName() == "PAID_NEWS")
		{
			Log.refresh(LinkPatternsPanel.getNewsComponent(owner));
			return;
		}
		if (propertychangeevent.getPropertyName() == "PAID_TOPNEWS")
			Log.refresh(LinkPatternsPanel.getNewsComponent(owner));
	}
}
