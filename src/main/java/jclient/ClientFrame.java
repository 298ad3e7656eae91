package jclient;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import trader.common.StatusInfo;

/**
 * A tool window of the client that can be docked into the main window or float on its own. It
 * tells its subclasses when it is restored from an icon and when it is docked or undocked.
 */
public class ClientFrame extends ClientWindow
{
	private static final long serialVersionUID = 1L;

	private final ClientApp app;
	private final StatusInfo status;
	private boolean docked;

	public ClientFrame(ClientApp app, StatusInfo status, String title, boolean docked, boolean alwaysOnTop) {
		super(title);
		this.app = app;
		this.status = status;
		this.docked = docked;
		setAlwaysOnTop(alwaysOnTop);
		addWindowStateListener(this::onStateChanged);
	}

	private void onStateChanged(WindowEvent event) {
		if ((event.getOldState() & Frame.ICONIFIED) != 0 && (event.getNewState() & Frame.ICONIFIED) == 0) {
			onRestored();
		}
	}

	public ClientApp getApp() {
		return app;
	}

	public StatusInfo getStatusInfo() {
		return status;
	}

	public boolean isDocked() {
		return docked;
	}

	public void setDocked(boolean docked) {
		if (this.docked != docked) {
			this.docked = docked;
			onDockingChanged();
		}
	}

	/**
	 * Called after the frame was restored from an icon; lays the content out anew.
	 */
	protected void onRestored() {
		revalidateContent();
	}

	/**
	 * Called after the frame was docked or undocked; lays the content out anew.
	 */
	protected void onDockingChanged() {
		revalidateContent();
	}

	/**
	 * Lays out and repaints the frame's content.
	 */
	public void revalidateContent() {
		getContentPane().revalidate();
		getContentPane().repaint();
	}
}
