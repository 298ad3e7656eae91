/*
 * Main content tab hosting an SlbWindow made by the client's trade services factory; copy settings
 * and customizability depend on whether the client has SLB support.
 */
package belvalio;

import feature.slb.SlbWindow;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

public class SlbContent extends MainContent {
	@Override
	public void restoreState(Tabable tabable) {
		getVisibleWindow(tabable.getClientWindow());
	}
	
	@Override
	public void createTab(int idx, TabEvent event) {
	    SlbWindow slbWindow=getClient().getTradeServices().getSlbFactory().create(this);
    	event.addWindow(slbWindow, TabPlacement.appendAtEnd);
        event.attachTo(event);
        addTab(slbWindow.getPanel(), slbWindow.getPanel().getHeight());
	}
	
	@Override
	public boolean isCustomizable() {
		// Without SLB support the tab is always customizable.
		return super.isCustomizable() || !hasSlbSupport();
	}
	
	private boolean hasSlbSupport()
	{
		return getClient().hasSlb();
	}
	
	@Override
	public ContentCopySettings getCopySettings() {
	    // The flag is true only when no SlbWindow is saved for the content host and SLB is
	    // supported.
	    return ContentCopySettings.create(getAppSettings(),
	    		getAppSettings().getWindow(SlbWindow.class, TabWindowHost.content) == null
	    						&& hasSlbSupport());
	}
}
