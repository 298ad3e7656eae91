/*
 * Turns an asynchronous list of desktop tab configurations into a list of their names for a
 * wrapped callback.
 */
package feature.tabs;

import java.util.ArrayList;
import java.util.List;

import belvalio.desktoptab.DesktopTabConfiguration;

import jutils.async.AsyncCallback;

class TabConfigListCallback implements AsyncCallback<List<DesktopTabConfiguration>> {
	final AsyncCallback callback;
	
	TabConfigListCallback(AsyncCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onValue(List<DesktopTabConfiguration> result) {
		// Names keep the order of the received list, and errors pass through to the wrapped
		// callback unchanged.
		List<String> names = new ArrayList<String>(result.size());
		for (DesktopTabConfiguration dtc : result) {
			names.add(dtc.getName());
		}
		callback.onSuccess(names);
	}

	@Override
	public void onError(Throwable ex) {
		callback.onError(ex);
	}
}
