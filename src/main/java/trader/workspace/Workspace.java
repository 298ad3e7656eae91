/*
 * Models one saved trading layout: its name, mode, a random key, and its window, font and group
 * manager settings; it writes and reads itself as XML. Restoring installs the workspace in the
 * client's workspace settings, applies the settings, reopens its windows and then notifies the
 * listeners that all workspaces share. Several methods behave differently depending on whether the
 * static launch arguments are null. When they are present, lazily made parts are built on demand
 * and missing window settings are checked; when they are null, those steps are skipped. The
 * remaining accessors pass on to application-wide singletons.
 */
package trader.workspace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import jclient.ClientApp;
import jclient.page.BotUiState;

import belvalio.FontSettings;
import belvalio.UISettings;
import belvalio.WindowsSettings;
import belvalio.event.ChangeListener;
import belvalio.event.ListenerSupport;

import veldaren.plaf.ToolbarPanel;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.common.tag.TagType;
import trader.tab.TabManager;
import trader.workspace.ui.WorkspaceView;

import twslaunch.jclient.context.IApplicationContext;
import twslaunch.jutils.AppContext;

public class Workspace implements DontObfuscate {

	public static final WorkspaceFileFilter FACTORY			= new WorkspaceFileFilter();
	public static final String FILE_EXTENSION			= ".wsp";
	public static final String FILE_PREFIX				= "workspace_";
	
	public static final String DEFAULT_NAME = TagType.DJ.getText();
	public static final String DEFAULT_TEXT = "Default";

	private static final Random RANDOM = new Random();
	
	private static final String TWS_MODE = IApplicationContext.Mode.TWS.name();
	private static final String IBIS_MODE = IApplicationContext.Mode.IBIS.name();
	/**
	 * This is the IBIS mode name with "-B" appended, giving "IBIS-B"; updateMode stores it for the
	 * bot UI variant.
	 */
	private static final String IBIS_B_MODE = IBIS_MODE + "-B";

	private WindowsSettings m_windowsSettings;
	/** The blotter of the workspace: the configuration its blotter windows share. */
	private final transient BlotterModule m_blotterModule = new BlotterModule();

	/** The blotter part of a workspace. */
	public static final class BlotterModule {
		public feature.blotter.BlotterConfig getBlotterConfig() {
			return jclient.ClientApp.getInstance().getSettings().getTraderConfigs().blotterConfig();
		}
	}

	public BlotterModule getBlotterModule() {
		return m_blotterModule;
	}

	private transient WindowsSettings m_transientSettings;

	private String m_name = DEFAULT_NAME;
	private String m_mode;
	/**
	 * Each new instance draws a fresh random key when it is constructed.
	 */
	private long m_workspaceKey = newWorkspaceKey();

	private FontSettings m_fontSettings;
	private GroupMgrSettings m_groupMgrSettings;
	
	private transient WorkspaceView m_workspaceUi;

	/** Told when a workspace has been restored or its fonts applied; shared by all workspaces. */
	private static final ListenerSupport<ChangeListener> EVENTS = new ListenerSupport<ChangeListener>();

	public ListenerSupport<ChangeListener> getEvents() {
		// Every workspace returns the same static support, so a listener added here hears about
		// all workspaces.
		return EVENTS;
	}

	public WindowsSettings getWindowsSettings() {
		return m_windowsSettings;
	}
	
	public WindowsSettings getTransientWindowsSettings() {
		return m_transientSettings;
	}
	
	public FontSettings getFontSettings() {
		return m_fontSettings;
	}

	public String getName() {
		return m_name;
	}
	
	public String getMode() {
		return m_mode;
	}
	
	public long getWorkspaceKey() {
		return m_workspaceKey;
	}
	
	public boolean isTwsMode() {
		String[] args = Workspace.getLaunchArgs();
		// Without launch arguments only an empty mode counts as TWS; with them, an empty mode or
		// the TWS name does, so a mode of "TWS" gives true only in the second case.
		if (args == null)
			return Log.isEmpty(m_mode);
		if (Log.isEmpty(m_mode) || Log.isEqual(m_mode, TWS_MODE))
			return true;
		else
			return false;
	}
	
	public boolean isIbisMode() {
		return Log.isEqual(m_mode, IBIS_MODE);
	}
	
	public boolean isIbisBMode() {
		return Log.isEqual(m_mode, IBIS_B_MODE);
	}
	
	public void setWindowsSettings(WindowsSettings settings) {
		m_windowsSettings = settings;
	}
	
	public void setTransientWindowsSettings(WindowsSettings transientSettings) {
		m_transientSettings = transientSettings;
	}
	
	public void setFontSettings(FontSettings fontSettings) {
		m_fontSettings = fontSettings;
	}

	public void setName(String name) {
		m_name = name;
	}
	
	private static ClientApp getClient() {
		return ClientApp.instance();
	}
	/**
	 * Used when loading and copying, which fill the fields afterwards; a key is still drawn here.
	 */
	protected Workspace() {}

	public Workspace(String name, WindowsSettings settings) {
		// Takes the font settings from the current settings at construction time.
		this(name, settings, FontSettings.fromSettings());
	}
	
	public Workspace(String name, WindowsSettings settings, FontSettings fontSettings) {
		m_name = name;
		m_windowsSettings = settings;
		m_fontSettings = fontSettings;
	}


	public FontSettings getOrCreateFontSettings() {
	    // Created once from the current settings with its font name refreshed, then kept for later
	    // calls.
	    if (m_fontSettings == null) {
	        m_fontSettings = FontSettings.fromSettings();
	        m_fontSettings.refreshFontName();
	    }
	    return m_fontSettings;
	}

	public GroupMgrSettings getOrCreateGroupMgrSettings() {
	    String[] args = Workspace.getLaunchArgs();
	    GroupMgrSettings settings = m_groupMgrSettings;
	    // Without launch arguments the held settings are returned as they are, possibly null, and
	    // nothing is created.
	    if (args == null) {
	        return settings;
	    }
	    if (settings == null) {
	        m_groupMgrSettings = new GroupMgrSettings();
	    }
	    return m_groupMgrSettings;
	}

	public void applyFontSettings() {
		UISettings uiSettings = getClient().getSettings().getUiSettings();
		FontSettings fontSettings = getOrCreateFontSettings();
		// The large-menu flag is set on both the toolbar and the UI settings before listeners are
		// told.
		ToolbarPanel.setLargeMenuText(fontSettings.isLargeMenuText());
		uiSettings.setLargeMenuText(fontSettings.isLargeMenuText());
		EVENTS.fireChanged();
	}

	/** The windows that lay the workspace out: the application's tab books. */
	public TabManager layout() {
		return getClient().getTabManager();
	}

	/** The book of the page on show; null when there is none. */
	public trader.tab.TabEvent getActivePage() {
		TabManager tabs = layout();
		// A missing tab manager gives null rather than failing.
		return tabs == null ? null : tabs.getCurrentPage();
	}

	public void renewWorkspaceKey() {
		m_workspaceKey= newWorkspaceKey();
	}
	
	private static long newWorkspaceKey() {
		// A random 64-bit value, with no check against keys already in use.
		return RANDOM.nextLong();
	}
	
	public static String getDefaultFileName() {
		// For example workspace_<user>.wsp, built from the current user name.
		return FILE_PREFIX + AppContext.getUserName() + FILE_EXTENSION;
	}
	
	public void restore(int flags) {
	    String[] args = Workspace.getLaunchArgs();
	    // With launch arguments present, a workspace without window settings is refused before
	    // anything in the application changes; without them this check is skipped.
	    if (args != null) {
	        if (m_windowsSettings == null) {
	            Log.warning("windowsSettings is null");
	            return;
	        }
	        Log.info("Restoring workspace " + m_name);
	    }
	    ClientApp app = getClient();
	    // The workspace is installed in the settings before the settings are applied and the
	    // windows restored, and listeners are told last, once the windows are back.
	    app.getSettings().getWorkspaceSettings().setWorkspace(this);
	    app.applySettings();
	    app.getWindowManager().restoreWindows(flags);
	    EVENTS.fireChanged();
	    if (args != null) {
	        return;
	    }
	    Log.warning("windowsSettings is null");
	}

	public void saveToFile(String fileName) {
		try {
			File file = new File(fileName);
			FileOutputStream out = new FileOutputStream(file);
			try {
				// Serialised with XmlGenerator.NEW_HEADER; the stream is closed in finally even
				// when writing fails, and I/O errors are logged rather than thrown.
				byte[] data = XmlGenerator.SUPERIOR_INSTANCE.getXml(this, XmlGenerator.NEW_HEADER, false).getBytes();
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.error("Error writing workspace into file [" + fileName + "]", e);
		}
	}

	/**
	 * Returns null when the file is missing or cannot be parsed, and, with launch arguments
	 * present, also when the file is null or the loaded workspace has no window settings.
	 */
	public static Workspace loadFromFile(File file) {
	    Workspace result = null;
	    String[] args = Workspace.getLaunchArgs();
	    try {
	        File file2 = file;
	        if (args != null) {
	            if (file2 == null) {
	                Log.warning("file does not exist");
	                return result;
	            }
	            file2 = file;
	        }
	        if (!file2.exists()) {
	            Log.warning("file does not exist");
	            return result;
	        }
	        Workspace w = new Workspace();
	        XmlParser.parse(w, new FileInputStream(file));
	        Workspace w2 = w;
	        if (args == null) {
	            return w2;
	        }
	        result = w2.getWindowsSettings() == null ? null : w;
	    } catch (Exception ex) {
	        Log.error(ex);
	    }
	    return result;
	}

	public WorkspaceView getOrCreateWorkspaceUi() {
	    String[] args = Workspace.getLaunchArgs();
	    WorkspaceView view = m_workspaceUi;
	    // As with the group manager settings, no view is created when the launch arguments are
	    // null.
	    if (args == null) {
	        return view;
	    }
	    if (view == null) {
	        m_workspaceUi = new WorkspaceView(this);
	    }
	    return m_workspaceUi;
	}

	public void clearWorkspaceUi() {
		// With launch arguments present, the next getOrCreateWorkspaceUi call then builds a fresh
		// view.
		m_workspaceUi = null;
	}

	public void updateMode() {
	    String[] args = Workspace.getLaunchArgs();
	    // The bot UI selects the -B mode; with launch arguments it must also be variant B, while
	    // without them being active is enough. Otherwise the application's own mode name is
	    // stored.
	    boolean alt = BotUiState.isActive();
	    if (args != null) {
	        if (alt) {
	            alt = BotUiState.isVariantB();
	        }
	    }
	    if (alt) {
	        m_mode = IBIS_B_MODE;
	    } else {
	        m_mode = getClient().getContext().getMode().name();
	    }
	}

	public Workspace copy() {
		Workspace copy = new Workspace();
		// State is carried over by an XML round trip into a fresh instance, and the result of
		// xmlCopy is returned.
		return WindowsSettings.xmlCopy(this, copy);
	}

	public boolean hasWindowsSettings() {
		return m_windowsSettings != null;
	}

	@Override
	public String toString() {
		return "Workspace: m_name [" + m_name +"], m_mode [" + m_mode+ "], m_workspaceKey [" + m_workspaceKey 
				+ "], m_windowsSettings [" + m_windowsSettings + "]";
	}
	/**
	 * Starts as a non-null three-element array, so the null checks above take their non-null path
	 * until setLaunchArgs(null) is called.
	 */
	private static String[] m_launchArgs = new String[3];

	public static void setLaunchArgs(String[] args) {
		m_launchArgs = args;
	}

	public static String[] getLaunchArgs() {
		return m_launchArgs;
	}

	/** The account window of the session (the search's account locator asks for it). */
	public jalrotor.AccountWindowController accountWindow() {
		// A new controller is made on each call.
		return new jalrotor.AccountWindowController(ClientApp.getInstance());
	}

	/** The user's settings the workspace's windows read. */
	public belvalio.Settings getSettings() {
		return getClient().getSettings();
	}

	/** The user's layouts that this workspace is one of. */
	public WorkspaceCollection getLayoutManager() {
		return jclient.ClientApp.getInstance().getSettings().getWorkspaces();
	}

	/** (diag) The groups of linked windows: one manager for the application. */
	public feature.group.GroupManager getGroupManager() {
		return feature.group.GroupManager.getInstance();
	}

	/** (diag) The rebalancing of this workspace's accounts: its plan while one is open. */
	private final transient trader.rebalance.RebalanceManager m_rebalanceManager = new trader.rebalance.RebalanceManager();

	/**
	 * One manager per workspace, created with the instance.
	 */
	public trader.rebalance.RebalanceManager getRebalanceManager() {
		return m_rebalanceManager;
	}
}
