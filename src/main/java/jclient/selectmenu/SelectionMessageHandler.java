/*
 * Drops responses whose basket is empty and hands the rest to the Swing event thread as a
 * SelectionUpdateTask.
 */
package jclient.selectmenu;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.RequestCallback;

import elrelin.CachedValue;

/**
 * Passes responses with a non-empty basket on to the event thread.
 */
class SelectionMessageHandler implements RequestCallback {

	SelectionMessageHandler(SearchResultListener result,ClientApp manager) {
		this.result=result;
		this.manager=manager;		
	}

	@Override
	public void process(CachedValue response) {
		// An empty basket stops here, so no task is queued for it.
		if (response.getBasket().isEmpty()) return; 
	
		SwingUtilities.invokeLater(new SelectionUpdateTask(this, response));
	}

	final SearchResultListener result;
	final ClientApp manager;
}
