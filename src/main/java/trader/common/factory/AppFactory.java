package trader.common.factory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowsSettings;

import jutils.Log;

import trader.tab.TabManager;

import veldaren.wintab.grid.WintabFactory;

/**
 * The window and content factories of the application, by the role they play, and the tab
 * manager. Listeners hear of each content factory that is set.
 */
public class AppFactory {
    public static final String CHART = "chart";
    public static final String CONTENT = "content";
    public static final String CONTAINER = "container";
    public static final String QUOTE_MATRIX = "quoteMatrix";
    public static final String IV_VIEWER = "ivViewer";
    public static final String TERM_STRUCTURE = "termStructure";
    public static final String MAIN_CONTENT = "mainContent";
    public static final String SIDE_CONTENT = "sideContent";
    public static final String EXTRA_CONTENT = "extraContent";

    private final TabManager m_tabManager;
    private final WindowsSettings m_desktopSettings;
    private final Map<String, WindowFactory> m_windowFactories = new ConcurrentHashMap<String, WindowFactory>();
    private final Map<String, ContentFactory> m_contentFactories = new ConcurrentHashMap<String, ContentFactory>();
    private final List<FactoryRegistrationListener> m_listeners = new CopyOnWriteArrayList<FactoryRegistrationListener>();
    private WintabFactory m_wintabFactory;

    /**
     * @param tabManager the manager of the tab books
     * @param desktopSettings the window settings of the desktop, into which openWindows puts more
     */
    public AppFactory(TabManager tabManager, WindowsSettings desktopSettings) {
        m_tabManager = tabManager;
        m_desktopSettings = desktopSettings;
        for (String role : new String[] {CONTAINER, IV_VIEWER, TERM_STRUCTURE}) {
            setWindowFactory(role, new SettingsWindowFactory(role));
        }
    }

    public void setWindowFactory(String role, WindowFactory factory) {
        m_windowFactories.put(role, factory);
    }

    public void setContentFactory(String role, ContentFactory factory) {
        m_contentFactories.put(role, factory);
        for (FactoryRegistrationListener listener : m_listeners) {
            listener.onFactoryAdded(factory);
        }
    }

    public void addFactoryListener(FactoryRegistrationListener listener) {
        m_listeners.add(listener);
    }

    public TabManager getTabManager() {
        return m_tabManager;
    }

    public WindowFactory getChartFactory() {
        return m_windowFactories.get(CHART);
    }

    public WindowFactory getContentFactory() {
        return m_windowFactories.get(CONTENT);
    }

    public WindowFactory getContainerFactory() {
        return m_windowFactories.get(CONTAINER);
    }

    public WindowFactory getQuoteMatrixFactory() {
        return m_windowFactories.get(QUOTE_MATRIX);
    }

    public WindowFactory getIvViewerFactory() {
        return m_windowFactories.get(IV_VIEWER);
    }

    public WindowFactory getTermStructureFactory() {
        return m_windowFactories.get(TERM_STRUCTURE);
    }

    public ContentFactory getMainContentFactory() {
        return m_contentFactories.get(MAIN_CONTENT);
    }

    public ContentFactory getSideContentFactory() {
        return m_contentFactories.get(SIDE_CONTENT);
    }

    public ContentFactory getExtraContentFactory() {
        return m_contentFactories.get(EXTRA_CONTENT);
    }

    /**
     * The factory of the grid cells' contents, made on first use with every content factory
     * registered in it.
     */
    public synchronized WintabFactory getWintabFactory() {
        if (m_wintabFactory == null) {
            m_wintabFactory = new WintabFactory();
            m_wintabFactory.registerFactories();
        }
        return m_wintabFactory;
    }

    /**
     * Adds the windows of the settings to the desktop's settings and lays the desktop out again,
     * so that they open with it.
     */
    public void openWindows(WindowsSettings settings) {
        Log.info("Opening " + settings.getAllConfigurations().size() + " windows");
        m_desktopSettings.mergeFrom(settings);
        m_desktopSettings.applyLayout(false);
    }

    /** The workspace file of the current profile, which holds the user's settings. */
    public WorkspaceFile workspace() {
        return new WorkspaceFile();
    }

    /** Saves the user's settings to the workspace file, and reads them back from it. */
    public static class WorkspaceFile {
        public void save() {
            jclient.ClientApp.getInstance().getSettings().save();
        }

        /** Reads the settings from the workspace file into the user's settings and shows the windows anew; a missing file changes nothing. */
        public void reload() {
            java.io.File file = new java.io.File(belvalio.Settings.getWorkspaceFile());
            if (!file.exists()) {
                Log.warn("no workspace file " + file);
                return;
            }
            try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                mivalia.XmlParser.parse(jclient.ClientApp.getInstance().getSettings(), in);
            } catch (java.io.IOException e) {
                Log.error("Cannot read the settings " + file, e);
                return;
            }
            jclient.ClientApp.getInstance().reload();
        }
    }

    /**
     * The factory of the windows that the desktop keeps as settings (openWindows): it names them
     * after its role and numbers their slots.
     */
    static final class SettingsWindowFactory extends WindowFactory {
        private final String role;

        SettingsWindowFactory(String role) {
            this.role = role;
        }

        @Override
        public String getTypeName() {
            return role;
        }

        @Override
        public String getName() {
            return role;
        }

        @Override
        public void onStateChanged(int state, boolean on) {
            Log.detail(role + " window state " + state + (on ? " on" : " off"));
        }
    }

    /** The open windows, as the tab manager keeps them. */
    public TabManager windows() {
        return getTabManager();
    }
}
