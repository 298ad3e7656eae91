package trader.tab;

import java.awt.Component;

import jclient.Currency;

/**
 * A hidden page whose readiness follows the state of its tab.
 */
public class ActiveTabPage extends HiddenTabPage
{


    private Tabable activeTab;



	public ActiveTabPage(	    		
    		Currency owner,
    		Component component,
    		Tabable activeTab)
	
	{


		super(owner, component);
		this.activeTab = activeTab;		
	}


	@Override
	public boolean isActiveTabReady()
	{
	    // Not ready when no tab was given; otherwise ready only while that tab reports online.
	    return  activeTab == null ? false : activeTab.isOnline();
	}


}
