package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel that opens beside a frame, in its own pane, and is kept by the frame's sidecar host
 * under its kind. Listeners hear when it opens and closes.
 */
public class Sidecar extends JPanel implements SidecarEntry, SidecarContent {

	private final List<SidecarListener> listeners = new ArrayList<SidecarListener>();
	private SidecarType type;
	private JFrame frame;
	private SidecarHost host;
	private SidecarContainer container;
	private SidecarPane pane;
	private SidecarView view;

	public Sidecar() {
		super(new BorderLayout());
	}

	@Override
	public SidecarType getType() {
		return type;
	}

	@Override
	public SidecarContent getContent() {
		return this;
	}

	public JFrame getFrame() {
		return frame;
	}

	public SidecarHost getHost() {
		return host;
	}

	/** The pane the sidecar shows in while it is open, else null. */
	public SidecarPane getPane() {
		return pane;
	}

	/** The window that shows the sidecar, or null while it shows nowhere. */
	public Window getWindow() {
		return SwingUtilities.getWindowAncestor(this);
	}

	/** The view the sidecar shows, or null. */
	public SidecarView getView() {
		return view;
	}

	/** Shows the view in the sidecar, in place of the one before. */
	public void setView(SidecarView view) {
		if (this.view instanceof java.awt.Component) {
			remove((java.awt.Component)this.view);
		}
		this.view = view;
		if (view instanceof java.awt.Component) {
			add((java.awt.Component)view, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public void addSidecarListener(SidecarListener listener) {
		listeners.add(listener);
	}

	public void removeSidecarListener(SidecarListener listener) {
		listeners.remove(listener);
	}

	protected void fireStateChanged(SidecarState state, boolean tooSmall) {
		for (SidecarListener listener : new ArrayList<SidecarListener>(listeners)) {
			listener.onStateChanged(state, tooSmall);
		}
	}

	/** Makes the sidecar the host's sidecar of the kind, beside the frame. */
	public void install(SidecarType type, JFrame frame, SidecarHost host) {
		this.type = type;
		this.frame = frame;
		this.host = host;
		if (host != null) {
			host.setSidecar(type, this);
		}
	}

	/** Installs the sidecar beside the frame, kept by the container (the frame's tab). */
	public void attach(SidecarType type, JFrame frame, SidecarContainer container) {
		this.type = type;
		this.frame = frame;
		this.container = container;
		if (container != null) {
			container.addSidecar(type, this);
		}
	}

	/** What drives the sidecar's content: its view, or null. */
	public SidecarView getController() {
		return view;
	}

	/** Shows the sidecar in its pane beside the frame. */
	public void open() {
		if (pane == null) {
			pane = new SidecarPane(this);
		}
		pane.setVisible(true);
		onActivate();
		fireStateChanged(SidecarState.OPENED, pane.isTooSmall());
	}

	/** Brings an open sidecar back: its pane shows again, to the front and focused as asked. */
	public void activate(boolean focus, boolean toFront) {
		if (pane == null) {
			open();
		} else if (!pane.isVisible()) {
			pane.setVisible(true);
			onActivate();
		}
		if (toFront) {
			pane.toFront();
		}
		if (focus) {
			requestFocusInWindow();
		}
	}

	/** Called as the sidecar shows. */
	public void onActivate() {
		revalidate();
		repaint();
	}

	/** Called as the sidecar goes. */
	public void onDeactivate() {
		if (pane != null && pane.isVisible()) {
			pane.setVisible(false);
		}
	}

	/** Closes the sidecar and takes it off its host. */
	@Override
	public void dispose() {
		onDeactivate();
		if (pane != null) {
			pane.dispose();
			pane = null;
		}
		if (host != null) {
			host.clearSidecar(this);
		}
		if (container != null) {
			container.removeSidecar(this);
		}
		fireStateChanged(SidecarState.CLOSED, false);
	}
}
