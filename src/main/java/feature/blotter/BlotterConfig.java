/*
 * Holds the blotter's preferences on top of the trader configuration: trade expansion, front
 * placement, ticker entry, tab options, and sort column, direction and type. It builds the
 * blotter's bump-button manager lazily and adds one buttons section. On restore it reloads column
 * settings, fixes the sort type, and then tells display-settings observers that the settings
 * changed.
 */
package feature.blotter;

import jclient.ClientApp;

import talrenex.ExecTableColumnCollection.WinType;

import pelbetec.HotkeyMgr;

import belvalio.Settings;

import mivalia.DontObfuscate;

import trader.common.tag.TagType;
import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ButtonsSection;

public class BlotterConfig extends TraderConfig implements DontObfuscate {
    private boolean m_expandTrades;
    private boolean m_bringBlotterToFront = false;
    private boolean m_autoExchangeColumn;
    private boolean m_useEmptyAccountManualTickerEntry = true;
    private boolean m_isRapidStkEntryPage = false;
    private boolean m_allowMultipleBlotterTabs = true;
    /**
     * Null until set. restore puts TicketSortType.DEFAULT here when it is null.
     */
    private TicketSortType m_sortType;

    // Persisted sorting data
    private int m_sortColID = -1;
    /**
     * Stays descending unless setSortDescending changes it.
     */
    private boolean m_sortDescending = true;


    @Override
    public String getConfigName() {
        // The configuration is named by the BLOTTER_CONFIG tag's key.
        return TagType.BLOTTER_CONFIG.key();
    }

    /** Whether the configuration is saved with the settings (isPersistent). */
    public boolean isSaveable() {
        return isPersistent();
    }

    @Override
    public boolean isShared() {
        return false;
    }

    public boolean isExpandTrades() { return m_expandTrades; }
    @Override
    public boolean isBringToFront() { return m_bringBlotterToFront; }
    public boolean isAutoExchangeColumn() { return m_autoExchangeColumn; }
    public boolean isUseEmptyAccountManualTickerEntry() {
        return m_useEmptyAccountManualTickerEntry;
    }
    public boolean isRapidStkEntryPage() { return m_isRapidStkEntryPage; }
    public boolean isAllowMultipleBlotterTabs() { return m_allowMultipleBlotterTabs; }
    public TicketSortType getSortType() { return m_sortType; }
    public int getSortColID() { return m_sortColID; }
    public boolean isSortDescending() { return m_sortDescending; }

    public void setExpandTrades(boolean b) { m_expandTrades = b; }
    public void setBringBlotterToFront(boolean b) { m_bringBlotterToFront = b; }
    public void setAutoExchangeColumn(boolean b) { m_autoExchangeColumn = b; }
    public void setUseEmptyAccountManualTickerEntry(boolean b) {
        m_useEmptyAccountManualTickerEntry = b;
    }
    public void setRapidStkEntryPage(boolean b) { m_isRapidStkEntryPage = b; }
    public void setAllowMultipleBlotterTabs(boolean b) { m_allowMultipleBlotterTabs = b; }
    public void setSortType(TicketSortType sortType) { m_sortType = sortType; }
    public void setSortColID(int colID) { m_sortColID = colID; }
    public void setSortDescending(boolean descending) { m_sortDescending = descending; }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        // No regular buttons manager is supplied here; the bump-button factory below builds the
        // blotter's manager.
        return null;
    }

    @Override
    protected ButtonsMgr createBumpButtonsMgr() {
        return new BlotterBumpButtonsMgr();
    }

    /** The bump buttons of the blotter's button bar, made on first use. */
    private transient ButtonsMgr m_bumpButtons;

    /**
     * Builds the manager on the first call and returns that same instance on later calls.
     */
    public ButtonsMgr getBumpButtonsMgr() {
        if (m_bumpButtons == null) {
            m_bumpButtons = createBumpButtonsMgr();
        }
        return m_bumpButtons;
    }

    /** Tells its observers that the blotter's display settings changed. */
    public static final class DisplaySettings extends java.util.Observable {
        /**
         * setChanged must come first, because Observable.notifyObservers does nothing unless the
         * changed flag is set, and it clears the flag again.
         */
        void changed() {
            setChanged();
            notifyObservers();
        }

        public void removeObserver(java.util.Observer observer) {
            deleteObserver(observer);
        }
    }

    /**
     * Final and transient, so each instance has one for its whole life. restore notifies whichever
     * observers are attached to it.
     */
    private final transient DisplaySettings m_displaySettings = new DisplaySettings();

    /** The display settings of the blotters: their observers hear of each restore of the settings. */
    public DisplaySettings getDisplaySettings() {
        return m_displaySettings;
    }

    @Override
    protected HotkeyMgr resolveHotkeyMgr() {
        // The hotkey manager comes from the configuration's context.
        return getContext().getHotkeyMgr();
    }

    public BlotterConfig() {
        // Tags the configuration with the blotter flavour and the blotter window type.
        super(ConfigFlavor.BLOTTER, WinType.BLOTTER);
    }

    @Override
    public void initSections() {
        // The only section added is the buttons section, built on the regular buttons manager and
        // this configuration.
        addSection(new ButtonsSection(getButtonsMgr(), this));
    }

    @Override
    public void restore(ClientApp application, Settings settings) {
        final int flow = BlotterTicketState.normalFlowFlag();
        // Base settings are restored first, then the column settings stored under this window's
        // column key are loaded.
        super.restore(application, settings);
        getColumnSettings().load(getColumnKey());
        // With a zero flag the sort type is reset to DEFAULT on every restore; with a nonzero flag
        // only a missing sort type is filled in.
        if (flow == 0 || m_sortType == null) {
            m_sortType = TicketSortType.DEFAULT;
        }
        // This fires last, so observers read the fully restored state.
        m_displaySettings.changed();
    }

}
