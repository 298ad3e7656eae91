package feature.tabs;

import belvalio.WindowConfiguration;

import feature.desktop.AccountData;
import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopHelper;

import jutils.Log;
import java.awt.Window;

/**
 * A desktop that the tab windows of an account stand on: its key, its saved settings (type, name in
 * the container's tab row), the account whose windows it holds, and the layout it was last
 * configured with.
 */
public class ContentTable {
	private final String key;
	private final AccountData accountData;
	private final LayoutState layoutState = new LayoutState();
	private DesktopConfiguration settings;

	public ContentTable(String key, AccountData accountData, DesktopConfiguration settings) {
		this.key = key;
		this.accountData = accountData;
		this.settings = settings;
	}

	public String getKey() {
		return key;
	}

	public AccountData getAccountData() {
		return accountData;
	}

	public DesktopConfiguration getSettings() {
		return settings;
	}

	public LayoutState getLayoutState() {
		return layoutState;
	}

	/**
	 * A new tab can be placed on the desktop while its account has a tab bar to show it in.
	 */
	public boolean canCreateTab() {
		return accountData != null && accountData.getTabBar() != null;
	}

	/**
	 * Takes the desktop settings that the window configuration keeps, and the named layout; with
	 * no name, the name of those settings.
	 */
	public void applyConfiguration(WindowConfiguration configuration, String layoutName) {
		DesktopConfiguration dc = configuration == null ? null : DesktopHelper.getDesktop(configuration);
		if (dc != null) {
			settings = dc;
		}
		layoutState.layoutName = Log.hasText(layoutName) ? layoutName : (settings == null ? null : settings.getName());
	}

	/**
	 * The layout that the desktop shows, by the name it is saved under.
	 */
	public static class LayoutState {
		private String layoutName;

		public String getLayoutName() {
			return layoutName;
		}
	}

	private Window frameWindow;

	/** The window that shows the desktop; null while none does. */
	public Window getFrameWindow() {
		return frameWindow;
	}

	public void setFrameWindow(Window frameWindow) {
		this.frameWindow = frameWindow;
	}

	/** The window that the desktop's sidecars belong to: the window that shows it. */
	public Window getSidecarHost() {
		return getFrameWindow();
	}

	/** The main window of the application that shows this desktop. */
	public jclient.MainFrame getMainWindow() {
		return jclient.ClientApp.getMainWindow();
	}
}
