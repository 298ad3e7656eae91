/*
 * Holds the portfolio window's settings as fields with getters and setters, on top of the shared
 * trader configuration. Each of the three view choices is kept as a pair of ints built by
 * ViewType.encodeViewType and read back through decodeViewType. The asset filter and grouping are
 * kept as strings and parsed on each read. Some setters notify listeners: the zero-position and
 * cash-row toggles fire the main and activity monitor configs, and the divest and cross
 * preferences fire this config. loadSettings fills in defaults when loading leaves the sort keys
 * or the model list null.
 */
package portfolio;

import feature.activitymonitor.ActivityMonitorConfig;

import jalrotor.portfolio.PortfolioViewConfig;
import jalrotor.portfolio.SecTypeCategory;

import jclient.ClientApp;

import jcolumn.LayoutConstants;
import jcolumn.sort.GroupByType;

import talrenex.ExecSortKey;
import talrenex.ExecTableColumnCollection.WinType;

import pelbetec.HotkeyMgr;

import belvalio.Settings;

import jutils.ArString;

import portfolio.view.ViewType;

import trader.common.tag.TagType;
import trader.configuration.data.ButtonsConfigButton;
import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.LayoutButton;
import trader.configuration.data.TagButton;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * Configuration of the portfolio window.
 */
public class PortfolioConfig extends TraderConfig implements PortfolioViewConfig {
    
    public static final int VIEW_MODE_SIMPLE = 1;
    public static final int VIEW_MODE_FULL = 2;

    /**
     * The partition view the user prefers: none yet, positions by model or by strategy.
     */
    public enum PartitionViewType {
        /**
         * NONE carries a null view, so matches returns false for every selection.
         */
        NONE(null),
        POSITIONS_BY_MODEL(ViewType.My_positions_by_model),
        POSITIONS_BY_STRATEGY(ViewType.My_positions_by_strategy);

        private final ViewType view;

        PartitionViewType(ViewType view) {
            this.view = view;
        }

        /** Whether the selector's view is this partition view; NONE matches no view. */
        public boolean matches(ViewType selected) {
            return view != null && view == selected;
        }
    }

    // configuration fields
    private boolean m_showMktValuePanel = false;          // show Market Value Panel
    private boolean m_showTradesPanel = false;
    private boolean m_showOrdersPanel = false;
    private boolean m_showZeroPositions = true;
    private boolean m_showAllAccounts = true;
    private boolean m_expandTotalRow = false;
    private boolean m_showCashRows = true;
    private boolean m_useNonBaseCcy = false;
    private boolean m_keepModelOpen;
    private boolean m_transferNonBaseCcy;
    private boolean m_showCurrencyValues;
    private boolean m_splitCurrencyInCore;
    private boolean m_closeDivestCorePosition = true;
    /**
     * Serves as both the selected models and, while selecting, the table filter; loadSettings
     * recreates it if loading left it null.
     */
    private ArString m_mustShowModels = new ArString();
    private boolean m_isSelectingModels;
    private boolean m_preferTransferFromIndependent;
    private boolean m_preferCrossWithIndependent;

    /**
     * Null until loadSettings supplies three ExecSortKey.NULL entries, unless a value was loaded
     * or set first.
     */
    private ExecSortKey[] m_execSortKeys;
    /**
     * Each view is stored as a base int plus an extended int; the setters write both halves from
     * encodeViewType, and the getters decode them as a pair.
     */
    private int m_modelView;
    private int m_acctView;
    private int m_groupView;
    /**
     * The extended halves start at Integer.MAX_VALUE and keep that value until the matching view
     * setter writes index 1 of the encoded pair.
     */
    private int m_modelViewExtended = Integer.MAX_VALUE;
    private int m_acctViewExtended = Integer.MAX_VALUE;
    private int m_groupViewExtended = Integer.MAX_VALUE;
    /**
     * Holds a SecTypeCategory constant name; getAssetFilterCategory parses it and falls back to
     * ALL.
     */
    private String m_assetFilter;
    /**
     * Holds a GroupByType key that getGroupBy turns back into the type through StoredKeys.
     */
    private String m_groupBy;
    /**
     * A Boolean rather than a boolean, so it can be null; the getter returns it unchanged.
     */
    private Boolean m_groupSortAscending;
    private PartitionViewType m_preferPartitionView = PartitionViewType.NONE;
    
    // getters

    @Override
    public boolean getShowMktValuePanel() { return m_showMktValuePanel; }
    public boolean getShowTradesPanel() { return m_showTradesPanel; }
    public boolean getShowOrdersPanel() { return m_showOrdersPanel; }
    public boolean getShowZeroPositions() { return m_showZeroPositions; }
    public boolean getShowAllAccounts() { return m_showAllAccounts; }
    public boolean getShowCashRows() { return m_showCashRows; }
    public boolean getExpandTotalRow() { return m_expandTotalRow; }
    public boolean getUseNonBaseCcy() { return m_useNonBaseCcy; }
    public boolean getKeepModelOpen() { return m_keepModelOpen; }
    public boolean getTransferNonBaseCcy() { return m_transferNonBaseCcy; }
    public ViewType getModelView() { return ViewType.decodeViewType( m_modelView, m_modelViewExtended); }
    public ViewType getAcctView() { return  ViewType.decodeViewType( m_acctView, m_acctViewExtended); }
    public ViewType getGroupView() { return  ViewType.decodeViewType( m_groupView, m_groupViewExtended); }
    public ExecSortKey[] getExecSortKeys() { return m_execSortKeys;  }
    public ArString getMustShowModels() { return m_mustShowModels; }
    public boolean getSelectingModels() { return m_isSelectingModels; }
    public boolean getCloseDivestCorePosition() { return m_closeDivestCorePosition; }
    public boolean getShowCurrencyValues() { return m_showCurrencyValues; }
    
    public boolean getSplitCurrencyInCore() {
        return m_splitCurrencyInCore;
    }
    
    public boolean getPreferTransferFromIndependent() { return m_preferTransferFromIndependent; }
    public boolean getPreferCrossWithIndependent() { return m_preferCrossWithIndependent; }

    /**
     * Return configuration tag.
     */
    @Override
    public String getConfigTag() {
        // The config tag is the key of TagType.PORTFOLIO.
        return TagType.PORTFOLIO.getKey();
    }

    @Override
    public boolean isDefaultLayout() {
        // A portfolio config never reports itself as the default layout.
        return false;
    }

    public GroupByType getGroupBy() {
        return StoredKeys.toGroupBy( m_groupBy);
    }
    
    public Boolean getGroupSortAscending() {
    	return m_groupSortAscending;
    }

    public PartitionViewType getPreferPartitionView() {
        return m_preferPartitionView;
    }
    
    // setters
    public void setShowMktValuePanel( boolean b) { m_showMktValuePanel = b; }
    public void setShowTradesPanel( boolean b) { m_showTradesPanel = b; }
    public void setShowOrdersPanel( boolean b) { m_showOrdersPanel = b; }
    public void setShowZeroPositions( boolean b) {
        // Listeners are notified only on an actual change, and the main config and every activity
        // monitor config fire, not this config.
        boolean changed = m_showZeroPositions != b;
        m_showZeroPositions = b;
        
        if ( changed) {
            app().configManager().configs().mainConfig().fireChanged();
            for ( ActivityMonitorConfig portfolioConfig : app().configManager().configs().activityMonitorConfigs() ) {
                portfolioConfig.fireChanged();
            }
        }
    }
    public void setShowAllAccounts( boolean b) { m_showAllAccounts = b; }
    public void setShowCashRows( boolean b) {
        // Same notification pattern as setShowZeroPositions: fired only on change, to the main
        // config and each activity monitor config.
        boolean changed = m_showCashRows != b;
        m_showCashRows = b;
        if ( changed) {
            app().configManager().configs().mainConfig().fireChanged();
            for ( ActivityMonitorConfig portfolioConfig : app().configManager().configs().activityMonitorConfigs() ) {
                portfolioConfig.fireChanged();
            }
        }
    }
    public void setShowCurrencyValues( boolean b) { m_showCurrencyValues = b; }
    public void setUseNonBaseCcy( boolean b) { m_useNonBaseCcy = b; }
    public void setKeepModelOpen( boolean b) { m_keepModelOpen = b; }
    public void setTransferNonBaseCcy( boolean b) { m_transferNonBaseCcy = b; }
    public void setExecSortKeys( ExecSortKey[] a) { m_execSortKeys = a; }
    public void setModelView( ViewType vt) {
        // encodeViewType returns two ints: index 0 is the base value and index 1 is the extended
        // value.
        int[] a = ViewType.encodeViewType( vt);
        m_modelView = a[ 0];
        m_modelViewExtended = a[ 1];
    }
    public void setAcctView( ViewType vt) {
        int[] a = ViewType.encodeViewType( vt);
        m_acctView = a[ 0];
        m_acctViewExtended = a[ 1];
    }
    public void setGroupView( ViewType vt) {
        int[] a = ViewType.encodeViewType( vt);
        m_groupView = a[ 0];
        m_groupViewExtended = a[ 1];
    }
    public void setExpandTotalRow( boolean b) { m_expandTotalRow = b; }
    public void setSelectingModels( boolean b) { m_isSelectingModels = b; }
    
    public void setSplitCurrencyInCore(boolean b) {
        m_splitCurrencyInCore = b;
    }
    
    public void setPreferTransferFromIndependent( boolean b) {
        m_preferTransferFromIndependent = b;
        // Fires on every call, even when the value does not change, unlike the divest and cross
        // setters.
        fireChanged();
    }
    
    @Override
    public void setAssetFilter( SecTypeCategory stc) { m_assetFilter = stc.name(); }
    
    public void setGroupBy(GroupByType groupBy) { m_groupBy = groupBy.getKey(); }
    
    public void setGroupSortAscending(Boolean v) { m_groupSortAscending = v; }

    public void setPreferPartitionView(PartitionViewType v) { m_preferPartitionView = v; }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        return new ButtonsMgr();
    }

    @Override
    public void addDefaultButtons() {
        // Layout, buttons-config and quick-action buttons are always added; QQ mode and clone
        // buttons are added only when the app supports them.
        addButton( new  LayoutButton( this, layoutName() ) );
        addButton( new ButtonsConfigButton( buttonsMgr()));
        addButton(new TagButton(TagType.QUICK_ACTION, LayoutConstants.QUICK_ACTION_BUTTON));
        if ( app().capabilities().supportsQqMode() ) {
            addButton(new TagButton(TagType.QQ_MODE, LayoutConstants.QQ_MODE_BUTTON));
        }
        if (app().cloneEnabled()) {
            addButton(new TagButton(TagType.CLONE_TAG, LayoutConstants.CLONE_BUTTON));
        }
    }

    /**
     * Modifying this field invokes side effects for other fields.
     */
    public void setCloseDivestCorePosition(boolean b) {
        // Returning early on an unchanged value means no event fires.
        if (m_closeDivestCorePosition == b) {
            return;
        }
        m_closeDivestCorePosition = b;
        // Keeps the rule that cross-with-independent implies close-divest. For example, with both
        // true, setCloseDivestCorePosition(false) clears both and fires once.
        if (!m_closeDivestCorePosition && m_preferCrossWithIndependent) {
            m_preferCrossWithIndependent = false;
        }
        fireChanged();
    }
    
    /**
     * Modifying this field invokes side effects for other fields.
     */
    public void setPreferCrossWithIndependent( boolean b) {
        if (m_preferCrossWithIndependent == b) {
            return;
        }
        m_preferCrossWithIndependent = b;
        // The reverse half of the same rule: with close-divest false,
        // setPreferCrossWithIndependent(true) also sets close-divest true, then fires once.
        if (m_preferCrossWithIndependent && !m_closeDivestCorePosition) {
            m_closeDivestCorePosition = true;
        }
        fireChanged();
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        // Hotkeys come from the application's shared manager, not from a new one for each config.
        return app().hotkeyMgr();
    }
    
    public PortfolioConfig() {
        // Linking, buttons and hotkeys are enabled and column sorting is disabled for the
        // portfolio window.
        super( ConfigFlavor.PORTFOLIO, WinType.PORTFOLIO);
        setLinkingEnabled( true);
        setButtonsEnabled( true);
        setHotkeysEnabled( true);
        setSortingEnabled( false);
    }

    @Override
    public void loadSettings( ClientApp app, Settings settings) {
        super.loadSettings( app, settings);
        // The buttons manager is initialized only after super.loadSettings, so it reads the loaded
        // buttons config.
        buttonsMgr().init( buttonsConfig());
        
        if (m_execSortKeys == null) {
            m_execSortKeys = new ExecSortKey[] { ExecSortKey.NULL, ExecSortKey.NULL, ExecSortKey.NULL };
        }
        
        if (m_mustShowModels == null) {
            m_mustShowModels = new ArString();
        }
    }

    @Override
    public SecTypeCategory getAssetFilterCategory() {
        // A null name or one that valueOf rejects yields ALL; any exception during parsing is
        // swallowed.
        try {
            if (m_assetFilter != null) {
                return Enum.valueOf(SecTypeCategory.class, m_assetFilter);
            }
        } catch (Exception e) {
        }
        return SecTypeCategory.ALL;
    }
    

    /** The models the user chose to show (kept with the must-show models). */
    public ArString getSelectedModels() { return m_mustShowModels; }

    /** The models that the tables show while the user selects models; null shows all. */
    public ArString getFilter() { return m_isSelectingModels ? m_mustShowModels : null; }
}
