package jclient.selectmenu;

import java.awt.Window;

import jclient.Messenger;
import jclient.ResultSink;

import elrelin.DefinitionList;
import elrelin.DialogView;

/**
 * Dialog view that lets the position model handle a request before the wrapped view is shown.
 */
class GuardedDialogHandler implements DialogView {

	GuardedDialogHandler(DefinitionsInterceptor model,DialogView delegate) {
		this.model=model;
		this.delegate=delegate;
	}
	
	@Override
	public Window getWindow() {
		return delegate.getWindow();
	}

	@Override
	public void show(Messenger messenger,DefinitionList definitions,ResultSink sink) {
		// If the position model takes the request, the messenger is closed and the wrapped view is
		// never shown. Otherwise the call passes through unchanged.
		if (DefinitionsInterceptor.accessIntercept(model,definitions,sink)) {
			Messenger.close(messenger);
		} else {
			delegate.show(messenger,definitions,sink);	
		}
	}

	final DialogView delegate;
	final DefinitionsInterceptor model;
}
