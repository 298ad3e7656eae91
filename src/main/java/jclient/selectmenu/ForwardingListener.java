/*
 * Wraps a DialogView so that show calls made on any thread run later on the Swing event thread.
 * Each call's arguments are captured in a ForwardRunnable, which passes them with the wrapper and
 * the delegate to EventThreadForwarder.forward. getWindow is answered directly by the delegate.
 */
package jclient.selectmenu;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Messenger;
import jclient.ResultSink;

import elrelin.DialogView;
import elrelin.DefinitionList;

class ForwardingListener implements DialogView {
	final DialogView          delegate;
	final EventThreadForwarder wrapper;

	ForwardingListener(EventThreadForwarder parent, DialogView listener) {
		this.wrapper = parent;
		this.delegate = listener;
	}

	@Override
	public Window getWindow() {
		return delegate.getWindow();
	}

	@Override
	public void show(final Messenger request, DefinitionList result,ResultSink statusListener) {
	  SwingUtilities.invokeLater(new ForwardRunnable(this, request, result, statusListener));
	}
}
