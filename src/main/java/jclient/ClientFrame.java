package jclient;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import trader.common.StatusInfo;

/**
 * A tool window of the client that can be docked into the main window or float on its own. It
 * tells its subclasses when it is restored from an icon and when it is docked or undocked.
 */
public class ClientFrame extends ClientWindow implements trader.common.factory.Hibernatable
{
	private static final long serialVersionUID = 1L;

	private final ClientApp app;
	private final StatusInfo status;
	private boolean docked;
	private veldaren.ModelState modelState;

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

	public void setFrameIcon(trader.common.IconSource icon) {
		if (icon != null) {
			setIconImage(icon.getIcon().getImage());
		}
	}

	/** Sets the frame up: closing it hides it, for its owner to bring it to the front again. */
	protected void initFrame() {
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	/** Whether the frame's model is restricted, and why. */
	public veldaren.ModelState getModelState() {
		return modelState;
	}

	public void setModelState(veldaren.ModelState modelState) {
		this.modelState = modelState;
	}

	/** Takes the bounds that the frame's entry in the desktop's settings keeps, when it keeps any. */
	protected void applySettings() {
		java.awt.Rectangle bounds = getDesktopEntry().getBounds();
		if (bounds.width > 0 && bounds.height > 0) {
			setBounds(bounds);
		}
	}

	public void applyFont(java.awt.Font font) {
		if (font != null) {
			setFont(font);
			getContentPane().setFont(font);
		}
	}

	/** The frame's entry in the desktop's window settings, made under its status's name when there is none. */
	public belvalio.WindowConfiguration getDesktopEntry() {
		belvalio.WindowConfiguration entry = getConfiguration();
		if (entry == null) {
			entry = new belvalio.WindowConfiguration(getName(), status == null ? null : status.getName());
			belvalio.WindowsSettings windows = ClientApp.getInstance().getWindowsSettings();
			if (windows != null) {
				windows.addConfiguration(entry);
			}
		}
		return entry;
	}

	/** The desktop frame that holds the frame's content while it is docked; null while it floats. */
	public feature.desktop.DesktopFrame getDesktopFrame() {
		return (feature.desktop.DesktopFrame) pelbetec.HotkeyAction.findAncestor(feature.desktop.DesktopFrame.class, getContentPane());
	}

	/** The content of the frame's desktop entry, made on first use. */
	public belvalio.AbstractContent getOrMakeContent() {
		belvalio.WindowConfiguration entry = getDesktopEntry();
		belvalio.AbstractContent content = entry.findContent(belvalio.AbstractContent.class);
		if (content == null) {
			content = new belvalio.DefaultContent();
			entry.addContent(content);
		}
		return content;
	}

	/** The frame is put away with the desktop (hidden), or brought back with it. */
	@Override
	public void prepareToHibernate(boolean hibernate) {
		setVisible(!hibernate);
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
