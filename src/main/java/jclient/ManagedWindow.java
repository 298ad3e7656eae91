package jclient;

import trader.common.IconSource;

import veldaren.OnTopWindow;

/**
 * A top-level window that the client's window manager keeps: it knows the application that owns
 * it and the name it is kept under. Subclasses say whether its size and place are saved with the
 * settings (isPersistable) and whether the user may resize it. Every change of visibility goes
 * through internalSetVisible, which subclasses extend to prepare the window before it shows.
 */
public class ManagedWindow extends ClientWindow implements OnTopWindow
{
	private static final long serialVersionUID = 1L;

	private final transient ClientApp app;
	private final String appName;

	public ManagedWindow(ClientApp app, String title, String appName, IconSource icon) {
		super(title);
		this.app = app;
		this.appName = appName;
		if (icon != null) {
			setIconImage(icon.getIcon().getImage());
		}
		setResizable(isUserResizable());
	}

	public ClientApp getApp() {
		return app;
	}

	/**
	 * The name that the window's settings are kept under.
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * True when the window's size and place are saved with the settings.
	 */
	public boolean isPersistable() {
		return true;
	}

	public boolean isUserResizable() {
		return true;
	}

	@Override
	public boolean onTop() {
		return isAlwaysOnTop();
	}

	@Override
	public void setVisible(boolean visible) {
		internalSetVisible(visible);
	}

	/**
	 * Shows or hides the window; setVisible comes here.
	 */
	public void internalSetVisible(boolean visible) {
		super.setVisible(visible);
	}
}
