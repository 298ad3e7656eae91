/*
 * Callback used by PageSpreadHandler for the related-spread lookup. Its result and error flags are
 * shown at the stored location through SpreadHost.showDefinitions, together with the original page
 * callback.
 */
package jclient.page;

import java.util.List;

import jclient.PageCallback;
import jclient.PageLocation;

import jalrorio.ComboCallback;
import jalrorio.Flags;

import elrelin.DefinitionList;

class SpreadValidateCallback implements ComboCallback {
	
	SpreadValidateCallback(final PageSpreadHandler owner, final PageLocation loc, final PageCallback callback) {
		this.owner = owner;
		this.loc = loc;
		this.callback = callback;
	}

	@Override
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
