/*
 * Exposes a ComponentHost as a DialogView: its window is the one containing the component, falling
 * back to the main window when there is none, and non-empty popup lists are posted as a
 * DialogTask.
 */
package veldaren;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Messenger;
import jclient.ResultSink;
import jclient.WindowManager;
import elrelin.DefinitionList;
import elrelin.DialogView;
import jutils.Log;

class WindowProviderAdapter implements DialogView {

	final ComponentHost component;

	WindowProviderAdapter(final ComponentHost component) {
		this.component = component;
	}
	@Override
	public Window getWindow() {
		final int[] flags = BaseDialog.flags();
        Window w = SwingUtilities.windowForComponent(component);
		if (flags != null && w == null) {
			w = WindowManager.getMainWindow();
		}
		return w;
	}
	@Override
	public void show(final Messenger messenger, final DefinitionList popups, final ResultSink sink) {
		// An empty popup list posts no task.
		if (popups.size() > 0) {
			Log.post(new DialogTask(this, popups));
		}
	}

}
