package belvalio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.installer.InstallerPaths;

import jtable.layout.LayoutSettings;

import mivalia.ISetting;
import mivalia.ListOfStrings;
import mivalia.XmlGenerator;

import qmor.tickdot.TickDotSettings;

import trader.workspace.WorkspaceCollection;

/**
 * The settings of one user: the container that the settings XML reads and writes field by field.
 * The static members name the files around it: the root holds the installation's files, each
 * profile (a user) has a folder below it holding its workspace file ROOT.xml.
 */
public class Settings implements ISetting {

	/** Base name of the settings files: ROOT.xml, ROOT.bak.xml and the numbered ROOT.N.xml copies. */
	public static final String ROOT = "jts";

	private static final String XML = ".xml";
	private static final String LOG_DIR = "logs";
	private static final String LAUNCHER_LOG_DIR = "launcher";

	/** The profile (user folder) whose files getUserFilePath names; the root itself while none is set. */
	private static String s_profile;

	private ListOfStrings m_baskets = new ListOfStrings();
	private DisplayType m_rateDisplayType;
	private DisplayType m_slbDisplayType = DisplayType.SLB_FEE_RATE;
	private String m_fontFamily;
	private String m_fontName;
	private HomeExchangeGroup m_exchangeGroup = HomeExchangeGroup.US_STOCKS_HOME_EXCHANGE_GROUP;
	private AccountSettings m_accountSettings = new AccountSettings();
	private LayoutSettings m_layoutSettings = new LayoutSettings();
	private OrderWizardSettings m_orderWizardSettings = new OrderWizardSettings();
	private UpgradeHistory m_upgradeHistory = new UpgradeHistory();
	private UISettings m_uiSettings = new UISettings();
	private TickDotSettings m_tickDots = new TickDotSettings();
	private WorkspaceCollection m_workspaces = new WorkspaceCollection();

	private transient List<ICleanupSettings> m_cleanups = new ArrayList<ICleanupSettings>();
	private transient boolean m_fromBundle;
	private transient boolean m_loaded;

	public static void setProfile(String profile) { s_profile = profile; }

	/** A file of the installation's root directory. */
	public static String getRootFilePath(String name) {
		return new File(ClientApp.getSettingsRoot(), name).getPath();
	}

	/** A file of the current profile's folder. */
	public static String getUserFilePath(String name) {
		return s_profile == null ? getRootFilePath(name) : new File(getRootFilePath(s_profile), name).getPath();
	}

	/** A file that the session writes beside the settings: message traces, jts.ini. */
	public static String getFilePath(String name) {
		return getUserFilePath(name);
	}

	public static String getWorkspaceFile() { return getUserFilePath(ROOT + XML); }

	public static String getBackupWorkspaceFile() { return getUserFilePath(ROOT + ".bak" + XML); }

	/** Where the diagnostics bundle writes its copy of the settings. */
	public static String getDiagnosticSettingsPath() { return getUserFilePath(ROOT + ".diagnostic" + XML); }

	public static String getLogDir() { return getRootFilePath(LOG_DIR); }

	public static String getLogDirectory() { return getLogDir(); }

	public static String getLauncherLogDir() {
		File log = InstallerPaths.getLogFile();
		return log.getParent() != null ? new File(log.getParentFile(), LAUNCHER_LOG_DIR).getPath() : getRootFilePath(LAUNCHER_LOG_DIR);
	}

	/** The directory that exports and baskets start in while none is chosen. */
	public static String getDefaultDirectory() { return System.getProperty("user.home"); }

	/** The profiles: folders of the root that hold a workspace file. */
	public static String[] listProfiles() {
		List<String> profiles = new ArrayList<String>();
		File[] dirs = new File(ClientApp.getSettingsRoot()).listFiles();
		if (dirs != null) {
			for (File dir : dirs) {
				if (dir.isDirectory() && new File(dir, ROOT + XML).exists()) {
					profiles.add(dir.getName());
				}
			}
		}
		return profiles.toArray(new String[profiles.size()]);
	}

	public static HomeExchangeGroup getExchangeGroup(Settings settings) { return settings.m_exchangeGroup; }

	/** A step that runs before the settings are next written. */
	public void addCleanup(ICleanupSettings cleanup) {
		m_cleanups.add(cleanup);
	}

	/** Writes these settings as XML to the file, indented when asked, after the cleanups ran. */
	public void saveTo(String path, boolean indent) throws IOException {
		for (ICleanupSettings cleanup : m_cleanups) {
			cleanup.cleanup();
		}
		String xml = XmlGenerator.SUPERIOR_INSTANCE.getXml(this, XmlGenerator.NEW_HEADER, indent);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
			out.write(xml);
		}
	}

	public ListOfStrings getBaskets() { return m_baskets; }

	/** The display type of rate columns; getDisplayType and getRateDisplayType name the same setting. */
	public DisplayType getDisplayType() { return m_rateDisplayType; }
	public DisplayType getRateDisplayType() { return m_rateDisplayType; }
	public void setDisplayType(DisplayType type) { m_rateDisplayType = type; }
	public void setRateDisplayType(DisplayType type) { m_rateDisplayType = type; }

	public DisplayType getSlbDisplayType() { return m_slbDisplayType; }
	public void setSlbDisplayType(DisplayType type) { m_slbDisplayType = type; }

	public String getFontFamily() { return m_fontFamily; }
	public void setFontFamily(String family) { m_fontFamily = family; }
	public String getFontName() { return m_fontName != null ? m_fontName : m_fontFamily; }

	/** Back to the look and feel's fonts: no family or name of the user's choice. */
	public void resetFonts() {
		m_fontFamily = null;
		m_fontName = null;
	}

	public AccountSettings getAccountSettings() { return m_accountSettings; }
	public LayoutSettings getLayoutSettings() { return m_layoutSettings; }
	public OrderWizardSettings getOrderWizardSettings() { return m_orderWizardSettings; }
	public UpgradeHistory getUpgradeHistory() { return m_upgradeHistory; }
	/** The UI settings; menuSettings, ui, getUiSettings and getUISettings all name them. */
	public UISettings menuSettings() { return m_uiSettings; }
	public UISettings ui() { return m_uiSettings; }
	public UISettings getUiSettings() { return m_uiSettings; }
	public UISettings getUISettings() { return m_uiSettings; }
	public TickDotSettings tickDots() { return m_tickDots; }
	public WorkspaceCollection getWorkspaces() { return m_workspaces; }

	public boolean isFromBundle() { return m_fromBundle; }
	public void setFromBundle(boolean fromBundle) { m_fromBundle = fromBundle; }
	public boolean isLoaded() { return m_loaded; }
	public void setLoaded(boolean loaded) { m_loaded = loaded; }
}
