/*
 * A window host tied to the application's main frame: it accepts any listener, never allows
 * closing, and brings a window forward through its container when it has one.
 */
package trader.tab;

import feature.desktop.MappedLinkListener;

import javax.swing.JFrame;

import jclient.ClientApp;

final class TabWindowController implements TabWindowHost {

	@Override
	public void bringToFront(MappedLinkListener listener, boolean trackPrevious) {
	    int f = Tabable.getFlags();
	    MappedLinkListener window = listener;
	    boolean guard = f == 0;
	    if (guard) {
	        if (window == null) {
	            return;
	        }
	        window = listener;
	    }
	    // With zero flags, a window inside a container is shown by activating that container;
	    // otherwise the window is raised itself.
	    if (guard && window.getContainer() != null) {
	        listener.getContainer().activate();
	        if (guard) {
	            return;
	        }
	        window = listener;
	    }
	    window.toFront();
	}

	@Override
	public boolean isAccepted(MappedLinkListener listener) {
		return true;
	}

	@Override
	public JFrame getFrame() {
		return ClientApp.instance().getMainFrame();
	}

	@Override
	public boolean canClose() {
		return false;
	}

}
