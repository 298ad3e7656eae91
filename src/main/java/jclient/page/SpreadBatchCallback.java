/*
 * Callback used by PageSpreadHandler for the multi-leg processor. When processing finishes, it
 * shows the resulting definitions and their error flags at the stored page location through
 * SpreadHost, passing along the original page callback.
 */
package jclient.page;

import java.util.List;

import jclient.PageCallback;
import jclient.PageLocation;

import jalrorio.ComboCallback;
import jalrorio.Flags;

import elrelin.DefinitionList;

class SpreadBatchCallback implements ComboCallback {

    SpreadBatchCallback(final PageSpreadHandler owner, 
    						final PageLocation loc,
    						final PageCallback callback) {
        this.owner = owner;
        this.loc = loc;
        this.callback = callback;
    }

    public void onProcessed(final DefinitionList def, final List<Flags> errors) {
		SpreadHost.showDefinitions(owner.host, 
								loc,
								def,
								errors,
								callback);
    }
    
    final PageSpreadHandler owner;
    final PageLocation loc;
    final PageCallback callback;
}
