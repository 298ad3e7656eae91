/*
 * On a selector view change, rebuilds the panel's items and then refreshes it, skipping both when
 * the selector view reports no change.
 */
package feature.customerpanel;

import feature.selector.SelectorListener;
import feature.selector.ViewChangeListener;

class SelectorViewListener implements ViewChangeListener 
{
	final ResultsPanel callback; 
	
	SelectorViewListener(ResultsPanel owner) 
	{
		callback = owner;
	}

	@Override
	public void viewChanged(SelectorListener view) 
	{
		/* Nothing to rebuild while the selector view is unchanged. */
		if (!callback.getSelectorView().isChanged()) 
			return;
		
		ResultsPanel.rebuildItems(callback);
		callback.refresh();
	}
}
