/*
 * Reacts to activated links in an HtmlTextPane: links that SsoLinkHandler recognizes go to it,
 * others must pass Log.checkLink and are opened through LinkOpener, and a ReopenLinkTask is
 * scheduled one second later.
 */
package jutils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import feature.ssoserver.SsoLinkHandler;
import twslaunch.jutils.LinkOpener;
import twslaunch.jutils.thread.ActivityTimer;

/*!*** PRIVATE HELPER CLASS ***!*/

/**
 * This class handles activated links
 */
class HyperlinkHandler implements HyperlinkListener
{
    final HtmlTextPane owner;

    HyperlinkHandler(HtmlTextPane owner)
    {
        this.owner = owner;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
    	// Only ACTIVATED events act; hover enter and exit events are ignored.
    	if(HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) 
        {
            String url = e.getDescription();
            if(SsoLinkHandler.isSsoLink(url))
            {
            	SsoLinkHandler.open(url);
            	return;
            }
    		if( Log.checkLink(url) == false ) 
            {
    			return;
    		}
    		// While the owner's stylesheet-applied flag is set, further activations are dropped,
    		// so repeated clicks open nothing more.
    		if( HtmlTextPane.isStylesheetApplied(owner) == true ) 
            {
    			return;
    		}
    		HtmlTextPane.setStylesheetApplied(owner, true);
    		
    		try
			{
				LinkOpener.open(url, true);
			}
    		catch(Exception ex)
			{
    			Log.logException(ex);
			}
    		
    		ActivityTimer.schedule(1000,new ReopenLinkTask(this));
    	}
    }
}
