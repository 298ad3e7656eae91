/*
 * Base for content shown in tabs and windows that keeps widget layout in a keyed map of extended
 * configurations. Each save/restore pair looks up the entry under the widget's settings key or
 * name and has it copy state from or onto the widget. When no entry of the right type is there,
 * the lookup creates one; for most getters this happens only while the shared state flags are
 * null. The tab index is kept in the same map under a fixed key. Change listeners are notified
 * through one reusable task handed to Log.dispatch. Fields marked transient hold run-time state
 * that Java serialization leaves out.
 */
package belvalio;

import feature.ui.FoldingSection;

import java.awt.Window;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ClientWindow;

import jtable.basic.RsiReport;

import veldaren.JtsCheckBox;
import veldaren.JtsSlider;
import veldaren.JtsSplitPane;
import veldaren.JtsTabbedPane;

import jutils.Log;

import mivalia.DontObfuscate;

import trader.tab.TabEvent;
import trader.tab.Tabable;
import trader.tab.TabConstants;

/**
 * Base class for content that can be placed into tabs and windows.
 */
public abstract class AbstractContent implements DontObfuscate
{
    /**
     * Format version stamped into m_version by upgradeVersion; a freshly built content reports 0
     * until that call.
     */
    public static final int VERSION = 3;

    /**
     * Fixed map key under which the tab index is stored, as the slider location of a
     * SliderConfiguration.
     */
    private final static String TAB_INDEX = "TabIndex";
    /**
     * Persisted, unlike the transient flags below, so it travels with the content's saved state.
     */
    private int m_version;
    /**
     * Holds every widget configuration this content saves; the copy constructor shares this
     * instance rather than copying it, and ensureConfigurationMap re-creates it when it is null.
     */
    private ExtendedConfigurationMap m_extendedConfiguration = new ExtendedConfigurationMap();

    private NewswirePageContent m_newsPanelSettings;
    private boolean m_watermarkWhenEmpty;
    /**
     * -1 means no tab index; any other value is mirrored into the TAB_INDEX entry by saveTabIndex.
     */
    private int m_tabIndex = -1;

    // shall inform tab content it is on blade tab
    private transient boolean m_tabInBlade;

    // see comment at setter
    private transient ContentLoader m_contentLoader;

    // see comment at setter
    private boolean m_restoredFromLayoutLibrary;

    /**
     * Synchronized so listeners can be added and removed from any thread; as a set, adding an
     * equal listener twice keeps one entry.
     */
    private final transient Set<IContentListener> m_contentListeners = Collections
            .synchronizedSet(new HashSet<IContentListener>());

    /**
     * One task instance is reused for every notification, so repeated notifyListeners calls hand
     * over the same Runnable.
     */
    private final transient Runnable m_listenersNotifyTask = new Runnable()
    {
        public void run()
        {
            // The snapshot is taken when the task runs, with toArray guarded by the synchronized
            // set itself, so a listener that adds or removes listeners inside onContentChanged
            // does not disturb this loop.
            IContentListener[] listeners = m_contentListeners.toArray(new IContentListener[m_contentListeners.size()]);
            int[] sF = getStateFlags();
            for (IContentListener listener : listeners)
            {
                listener.onContentChanged();
                if (sF != null)
                {
                    break;
                }
            }
        }

    };

    // flag transient and not persistent property, see setError()
    private transient boolean m_error;
    // whether the content has restored what it shows
    private transient boolean m_loaded;

    public abstract void restoreTabState(int i, TabEvent tabEvent);

    /**
     * Called by setTab each time the content is bound to a tab; subclasses take their state from
     * the given tab here.
     */
    public abstract void restoreState(Tabable tab);

    public abstract void initContent();

    public abstract boolean isCustomizable();

    public abstract ContentCopySettings getCopySettings();

    public NewswirePageContent getNewsPanelSettings()
    {
        return m_newsPanelSettings;
    }

    public boolean isError()
    {
        return m_error;
    }

    public int getVersion()
    {
        return m_version;
    }

    public void upgradeVersion()
    {
        m_version = VERSION;
    }

    public boolean isMovable()
    {
        return true;
    }

    /** The name of the content; a content that names itself overrides this, the base has none. */
    public String getName()
    {
        return null;
    }

    /** The product (security type) that the content shows; the base shows none in particular. */
    public String getProduct()
    {
        return null;
    }

    public boolean isWatermarkWhenEmpty()
    {
        return m_watermarkWhenEmpty;
    }

    public boolean isResizable()
    {
        return true;
    }

    public IWintabConfigurationMap getConfigurationMap()
    {
        return m_extendedConfiguration;
    }

    public boolean isTabInBlade()
    {
        return m_tabInBlade;
    }

    public ContentLoader getContentLoader()
    {
        return m_contentLoader;
    }

    public boolean hasContentLoader()
    {
        return m_contentLoader != null;
    }

    public boolean isLocked()
    {
        return false;
    }

    protected static ClientApp getClient()
    {
        return ClientApp.getInstance();
    }

    protected static TabConstants getAppSettings()
    {
        return getClient().getTabConstants();
    }

    /**
     * The window configuration that the client's window settings store under the key, or null.
     */
    protected static WindowConfiguration findContent(String key)
    {
        return getClient().getWindowsSettings().getConfiguration(key);
    }

    public void setNewsPanelSettings(NewswirePageContent newsPanelSettings)
    {
        m_newsPanelSettings = newsPanelSettings;
    }

    /**
     * Writes through to the map at once: -1 removes the TAB_INDEX entry, and any other value
     * creates or updates it.
     */
    public void setTabIndex(int tabIndex)
    {
        m_tabIndex = tabIndex;
        saveTabIndex();
    }

    public int getTabIndex()
    {
        return m_tabIndex;
    }

    /**
     * Binds this content to the tab that shows it: the content takes its state from the tab.
     */
    public void setTab(Tabable tab)
    {
        restoreState(tab);
    }

    public boolean isPersistable()
    {
        return true;
    }

    public AbstractContent()
    {
    }

    /**
     * Both contents then share one configuration map, so later saves through either show in both;
     * every other field starts at its default, for example tab index -1.
     */
    public AbstractContent(AbstractContent other)
    {
        m_extendedConfiguration = other.m_extendedConfiguration;
    }

    /**
     * Reconciles field and map. A set index is written out, while an unset one is read back from
     * the TAB_INDEX entry. For example, a field of -1 with a stored slider location of 2 ends as
     * tab index 2. The news panel settings, when present, are synchronized first.
     */
    public void syncTabIndex()
    {
        if (m_newsPanelSettings != null)
        {
            m_newsPanelSettings.syncTabIndex();
        }

        if (m_tabIndex != -1)
        {
            saveTabIndex();
        }
        else
        {
            SliderConfiguration tabIndexConfig = loadTabIndexConfiguration();
            if (tabIndexConfig != null)
            {
                m_tabIndex = tabIndexConfig.getSliderLocation();
            }
            else
            {
                m_tabIndex = -1;
            }
        }

    }

    /**
     * Reuses the TAB_INDEX entry when one exists and only creates and registers a new
     * SliderConfiguration otherwise; the location is then set on that same object.
     */
    private void saveTabIndex()
    {
        if (m_tabIndex != -1)
        {
            SliderConfiguration tabIndexConfig = loadTabIndexConfiguration();
            if (tabIndexConfig == null)
            {
                tabIndexConfig = new SliderConfiguration();
                putExtendedConfiguration(TAB_INDEX, tabIndexConfig);
            }

            tabIndexConfig.setSliderLocation(m_tabIndex);
        }
        else
        {
            removeExtendedConfiguration(TAB_INDEX);
        }
    }

    private SliderConfiguration loadTabIndexConfiguration()
    {
        return (SliderConfiguration) getExtendedConfiguration(TAB_INDEX);
    }

    /***
     * Muss ueberschrieben werden, um content zu resetten.
     */
    public void reset()
    {
    }

    /**
     * Keyed by tabs.tabName(), so panes that report the same name share one stored entry.
     */
    public void saveTabPane(JtsTabbedPane tabs)
    {
        TabPaneConfiguration tpc = getTabPaneConfiguration(tabs.tabName());
        tpc.save(tabs);
    }

    /**
     * With nothing stored yet, the lookup first creates an empty TabPaneConfiguration and the pane
     * is restored from it.
     */
    public void restoreTabPane(JtsTabbedPane tabs)
    {
        TabPaneConfiguration tpc = getTabPaneConfiguration(tabs.tabName());
        tpc.restore(tabs);
    }

    /**
     * Unlike the other widget getters, this one ignores the state flags: an absent entry, or one
     * of another type under the key, is replaced by a new TabPaneConfiguration.
     */
    private TabPaneConfiguration getTabPaneConfiguration(String tabId)
    {
        TabPaneConfiguration tpc;
        ExtendedConfiguration gsc = getExtendedConfiguration(tabId);
        if (gsc instanceof TabPaneConfiguration)
        {
            tpc = (TabPaneConfiguration) gsc;
        }
        else
        {
            tpc = new TabPaneConfiguration();
            putExtendedConfiguration(tabId, tpc);
        }
        return tpc;
    }

    public void saveSplit(JtsSplitPane split)
    {
        SplitConfiguration jfc = getSplitConfiguration(split.getSettingsKey());

        jfc.save(split);
    }

    public void restoreSplit(JtsSplitPane split)
    {
        SplitConfiguration jfc = getSplitConfiguration(split.getSettingsKey());

        jfc.restore(split);
    }

    /**
     * With the state flags null, an entry that is absent or not a SplitConfiguration is replaced
     * by a fresh one stored under the key, so later saves and restores hit the same object;
     * otherwise the stored entry is cast and returned.
     */
    private SplitConfiguration getSplitConfiguration(String split)
    {
        SplitConfiguration jfc;
        int[] sF = getStateFlags();
        ExtendedConfiguration ec = getExtendedConfiguration(split);
        if (sF == null && !( ec instanceof SplitConfiguration))
        {
            jfc = new SplitConfiguration();
            putExtendedConfiguration(split, jfc);
        }
        else
        {
            jfc = (SplitConfiguration) ec;
        }
        return jfc;
    }

    /**
     * Uses true as the initial folding state; the flag only matters when no
     * FoldingPanelConfiguration exists yet under the panel's key.
     */
    public void saveFoldingPanel(FoldingSection folding)
    {
        saveFoldingPanel(folding, true);
    }

    public void saveFoldingPanel(FoldingSection folding, boolean panelState)
    {
        FoldingPanelConfiguration fpc = getFoldingPanelConfiguration(folding.getSettingsKey(), panelState);
        fpc.saveTo(folding);
    }

    public void restoreFoldingPanel(FoldingSection folding)
    {
        // Restoring with no stored entry creates one marked folded (true) before loading from it.
        FoldingPanelConfiguration fpc = getFoldingPanelConfiguration(folding.getSettingsKey(), true);
        fpc.loadFrom(folding);
    }

    /**
     * folded is applied only to a newly made configuration; an existing entry keeps its own
     * folding state. The lookup follows the same rule as getSplitConfiguration.
     */
    private FoldingPanelConfiguration getFoldingPanelConfiguration(String panelId, boolean folded)
    {
        FoldingPanelConfiguration fpc;
        int[] sF = getStateFlags();
        ExtendedConfiguration ec = getExtendedConfiguration(panelId);
        if (sF == null && !( ec instanceof FoldingPanelConfiguration))
        {
            fpc = new FoldingPanelConfiguration();
            fpc.setFoldingState(folded);
            putExtendedConfiguration(panelId, fpc);
        }
        else
        {
            fpc = (FoldingPanelConfiguration) ec;
        }
        return fpc;
    }

    public void saveSlider(JtsSlider slider)
    {
        SliderConfiguration sc = getSliderConfiguration(slider.getSettingsKey());
        sc.readFromSlider(slider);

    }

    public void restoreSlider(JtsSlider slider)
    {
        SliderConfiguration sc = getSliderConfiguration(slider.getSettingsKey());
        sc.applyToSlider(slider);

    }

    /**
     * Same lookup rule as getSplitConfiguration, for SliderConfiguration entries keyed by the
     * slider's settings key.
     */
    private SliderConfiguration getSliderConfiguration(String slider)
    {
        SliderConfiguration sc;
        int[] sF = getStateFlags();
        ExtendedConfiguration ec = getExtendedConfiguration(slider);
        if (sF == null && !( ec instanceof SliderConfiguration))
        {
            sc = new SliderConfiguration();
            putExtendedConfiguration(slider, sc);
        }
        else
        {
            sc = (SliderConfiguration) ec;
        }
        return sc;
    }

    /**
     * @return true wenn verwendet werden konnte, false wenn nicht
     */
    public boolean restoreInternalFrame(JInternalFrame frame, String key)
    {

        // The lookup may first store an empty configuration for the key, in which case the result
        // comes from that empty entry.
        InternalFrameConfiguration internalFrameConfiguration = getInternalFrameConfiguration(key);
        return internalFrameConfiguration.applyBounds(frame);

    }

    public void saveInternalFrame(JInternalFrame frame, String key)
    {
        InternalFrameConfiguration internalFrameConfiguration = getInternalFrameConfiguration(key);
        internalFrameConfiguration.saveBounds(frame);

    }

    /**
     * Same lookup rule as getSplitConfiguration, for internal frame bounds stored under the
     * caller's key.
     */
    private InternalFrameConfiguration getInternalFrameConfiguration(String key)
    {
        InternalFrameConfiguration internalFrameConfiguration;
        int[] sF = getStateFlags();
        ExtendedConfiguration ec = getExtendedConfiguration(key);
        if (sF == null && !( ec instanceof InternalFrameConfiguration))
        {
            internalFrameConfiguration = new InternalFrameConfiguration();
            putExtendedConfiguration(key, internalFrameConfiguration);
        }
        else
        {
            internalFrameConfiguration = (InternalFrameConfiguration) ec;
        }
        return internalFrameConfiguration;
    }

    public void saveTable(RsiReport table)
    {
        TableConfiguration tc = getTableConfiguration(table.tableName());
        tc.saveLayout(table);

    }

    public void restoreTable(RsiReport table)
    {
        TableConfiguration tc = getTableConfiguration(table.tableName());
        tc.restoreLayout(table);

    }

    /**
     * Same lookup rule as getSplitConfiguration; saveTable and restoreTable key it by
     * table.tableName().
     */
    private TableConfiguration getTableConfiguration(String key)
    {
        TableConfiguration tableConfiguration;
        int[] sF = getStateFlags();
        ExtendedConfiguration ec = getExtendedConfiguration(key);
        if (sF == null && !( ec instanceof TableConfiguration))
        {
            tableConfiguration = new TableConfiguration();
            putExtendedConfiguration(key, tableConfiguration);
        }
        else
        {
            tableConfiguration = (TableConfiguration) ec;
        }
        return tableConfiguration;
    }

    /**
     * Public, so code outside saveCheckBox and restoreCheckBox can reach the entry; while the
     * flags are null, merely reading it stores a new empty CheckBoxConfiguration under the name.
     */
    public CheckBoxConfiguration getCheckBoxConfiguration(String checkboxName)
    {
        CheckBoxConfiguration toReturn;
        int[] sF = getStateFlags();
        ExtendedConfiguration extendedPropertiesUnpacked = getExtendedConfiguration(checkboxName);
        if (sF == null && !( extendedPropertiesUnpacked instanceof CheckBoxConfiguration))
        {
            toReturn = new CheckBoxConfiguration();
            putExtendedConfiguration(checkboxName, toReturn);
        }
        else
        {
            toReturn = (CheckBoxConfiguration) extendedPropertiesUnpacked;
        }
        return toReturn;
    }

    public void saveCheckBox(JtsCheckBox checkbox)
    {
        CheckBoxConfiguration cBC = getCheckBoxConfiguration(checkbox.getSettingsKey());
        cBC.save(checkbox);
    }

    public void restoreCheckBox(JtsCheckBox checkbox)
    {
        CheckBoxConfiguration cbc = getCheckBoxConfiguration(checkbox.getSettingsKey());
        cbc.restore(checkbox);
    }

    /**
     * Same lookup rule as getSplitConfiguration; public, and reading it can store a new empty
     * entry under the ID.
     */
    public ExpandableTableConfiguration getExpandableTableConfiguration(String ID)
    {
        ExpandableTableConfiguration toReturn;
        int[] sF = getStateFlags();
        ExtendedConfiguration extendedPropertiesUnpacked = getExtendedConfiguration(ID);
        if (sF == null && !( extendedPropertiesUnpacked instanceof ExpandableTableConfiguration))
        {
            toReturn = new ExpandableTableConfiguration();
            putExtendedConfiguration(ID, toReturn);
        }
        else
        {
            toReturn = (ExpandableTableConfiguration) extendedPropertiesUnpacked;
        }
        return toReturn;
    }

    /**
     * Each of the three map accessors first makes sure the map exists, so none of them
     * dereferences a null field.
     */
    public ExtendedConfiguration getExtendedConfiguration(String id)
    {
        ensureConfigurationMap();
        return (ExtendedConfiguration) m_extendedConfiguration.getConfiguration(id);
    }

    public ExtendedConfiguration putExtendedConfiguration(String id, ExtendedConfiguration configuration)
    {
        ensureConfigurationMap();
        return (ExtendedConfiguration) m_extendedConfiguration.put(id, configuration);
    }

    public ExtendedConfiguration removeExtendedConfiguration(String id)
    {
        ensureConfigurationMap();
        return (ExtendedConfiguration) m_extendedConfiguration.remove(id);
    }

    /**
     * Re-creates an empty map when the field is null, for example when the copy constructor took a
     * null map from the other content.
     */
    private void ensureConfigurationMap()
    {
        if(null == m_extendedConfiguration)
        {
            m_extendedConfiguration = new ExtendedConfigurationMap();
        }
    }

    /**
     * @return a copy of this content
     */
    public AbstractContent copyForWindow()
    {
        return (AbstractContent) WindowsSettings.serializeCopy(this);
    }

    /**
     * Visits the items in list order; while the shared state flags are null, a null list does
     * nothing.
     */
    public static void scrapeAll(List<ISettingsAware> aware)
    {
        int[] sF = getStateFlags();
        if (sF != null || aware != null)
        {
            for (ISettingsAware item : aware)
            {
                item.scrapeSettings();
                if (sF != null)
                {
                    break;
                }
            }
        }
    }

    /**
     * Same loop as scrapeAll, calling applySettings on each item.
     */
    public static void applyAll(List<ISettingsAware> aware)
    {
        int[] sF = getStateFlags();
        if (sF != null || aware != null)
        {
            for (ISettingsAware item : aware)
            {
                item.applySettings();
                if (sF != null)
                {
                    break;
                }
            }
        }
    }

    /**
     * Same loop as scrapeAll, calling updateUI on each item.
     */
    public static void updateUIAll(List<ISettingsAware> aware)
    {
        int[] sF = getStateFlags();
        if (sF != null || aware != null)
        {
            for (ISettingsAware item : aware)
            {
                item.updateUI();
                if (sF != null)
                {
                    break;
                }
            }
        }
    }

    /**
     * With the state flags null, this finds the Swing window that holds dd's content pane and
     * returns it only while it is visible. A null dd, or a pane not yet placed in any window,
     * gives null.
     */
    public static Window getVisibleWindow(ClientWindow dd)
    {
        int[] sF = getStateFlags();
        Window wnd = dd;
        if (sF == null)
        {
            if (dd == null)
                return null;
            wnd = SwingUtilities.getWindowAncestor(dd.getContentPane());
            if (wnd == null)
                return null;
        }
        return wnd.isVisible() ? wnd : null;
    }

    public BladeTabsType getBladeTabsType()
    {
        return BladeTabsType.UNKNOWN;
    }

    public void addContentListener(IContentListener contentListener)
    {
        m_contentListeners.add(contentListener);
    }

    public void removeContentListener(IContentListener contentListener)
    {
        m_contentListeners.remove(contentListener);
    }

    /**
     * Notify content listeners of change.<br>
     * Dispatches "listenersNotifyTask".
     */
    public void notifyListeners()
    {
        // The task reads the listener set only when it runs, so a listener added before then is
        // included.
        Log.dispatch(m_listenersNotifyTask);
    }

    /**
     * Backed by a non-transient field, so the mark is kept with the persisted content.
     */
    public boolean isRestoredFromLayoutLibrary()
    {
        return m_restoredFromLayoutLibrary;
    }

    //
    // Parametrization methods
    //
    /**
     * This method is invoked to mark content as belonging to blade tab. By default it is <code> false</code>.
     * 
     * @param tabInBlade <code> true</code> when it is member of blade tab.
     */
    public void setTabInBlade(boolean tabInBlade)
    {
        // The field is transient, so the blade mark is not part of the serialized content.
        m_tabInBlade = tabInBlade;
    }

    public void setError(boolean flag)
    {
        // a transient flag property!
        m_error = flag;
    }

    public boolean isLoaded()
    {
        return m_loaded;
    }

    public void setLoaded(boolean loaded)
    {
        m_loaded = loaded;
    }

    public void setWatermarkWhenEmpty(boolean watermarkWhenEmpty)
    {
        m_watermarkWhenEmpty = watermarkWhenEmpty;
    }

    /**
     * This method is invoked to set custom content loader.
     * 
     * @param loader A custom content loader.
     */
    public void setContentLoader(ContentLoader loader)
    {
        m_contentLoader = loader;
    }

    /**
     * Marks this {@link AbstractContent} as restored from the Layout library.
     * 
     * @param b Flag to mark restored {@link AbstractContent} from Layout library.
     */
    public void setRestoredFromLayoutLibrary(boolean b)
    {
        m_restoredFromLayoutLibrary = b;
    }

    // START OF STATIC HELPER METHODS
    public static void setStateFlags(int[] sF)
    {
        // Replaces the array shared by every content; the lazy getters, the static list helpers
        // and getVisibleWindow branch on whether it is null.
        stateFlags = sF;
    }

    /**
     * Static, so one array serves all contents; it stays null until setStateFlags is called.
     */
    private static int[] stateFlags;
    static
    {
        if (getStateFlags() != null)
        {
            setStateFlags(new int[2]);
        }
    }

    public static int[] getStateFlags()
    {
        return stateFlags;
    }

    /**
     * The same shared state flags, as the settings loops read them.
     */
    public static int[] dusk()
    {
        return stateFlags;
    }
    // END OF STATIC HELPER METHODS

    @Override
    public String toString()
    {
        // Includes the runtime class and the configuration map's own text.
        return "Content: (" + this.getClass() + ") m_extendedConfiguration [" + m_extendedConfiguration + "] ";
    }

    /**
     * Hands out the live synchronized set, not a copy; code iterating it must synchronize on the
     * set, as Collections.synchronizedSet requires.
     */
    static Set getContentListeners(AbstractContent abstractContent)
    {
        return abstractContent.m_contentListeners;
    }

    /** Gives the table the column layout kept in this content; unregister keeps the table's layout. */
    public void register(RsiReport table)
    {
        restoreTable(table);
    }

    public void unregister(RsiReport table)
    {
        saveTable(table);
    }

    /**
     * Transient, so it is not serialized; it is created on first call of quoteBar.
     */
    private transient veldaren.contract.QuoteBar m_quoteBar;

    /** The contract bar of the content's window, made on first use. */
    public synchronized veldaren.contract.QuoteBar quoteBar()
    {
        // The method is synchronized so concurrent first calls still create only one bar.
        if (m_quoteBar == null)
        {
            m_quoteBar = new veldaren.contract.QuoteBar();
        }
        return m_quoteBar;
    }
}
