/*
 * Callback used by PageSpreadHandler for the single-leg processor. When processing finishes, the
 * processed definitions, their error flags, the stored location and the original page callback all
 * go to SpreadHost.showDefinitions.
 */
package jclient.page;

import java.util.List;

import jclient.PageCallback;
import jclient.PageLocation;

import jalrorio.ComboCallback;
import jalrorio.Flags;

import elrelin.DefinitionList;

class SpreadSingleCallback implements ComboCallback {
	
	SpreadSingleCallback(final PageSpreadHandler owner, 
    						final PageLocation loc,
    						final PageCallback callback) {
        this.owner = owner;
        this.loc = loc;
        this.callback = callback;
    }
	
	@Override
	public void onProcessed(final DefinitionList def, 
                final List<Flags> errors) {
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
