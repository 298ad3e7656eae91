package trader.option.data;

import jclient.ClientApp;

import jcolumn.ColumnSettings;
import jcolumn.Layout;

import talrenex.ExecTableColumnCollection.WinType;
import talrenex.ExecTableColumnMgr;

import belvalio.Settings;
import belvalio.UISettings;

import twslaunch.trader.common.ConfigElement;

import trader.configuration.data.ConfigEntry;
import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * The configuration of an option trader window: its stored settings (made when the settings
 * are first applied), the layout of its columns and the default it is reset to, how its columns
 * are shown, and whether it may be edited. Its pages are the sections shown when it is edited.
 */
public class OptionTraderConfig extends TraderConfig implements ConfigElement {

    private OptionTraderSettings m_config;
    private final ColumnSettings m_columnSettings = new ColumnSettings();
    private transient Layout defaultLayout;
    private transient boolean editable = true;

    public OptionTraderConfig() {
        this(ConfigKind.OPTION_TRADER, WinType.UNKNOWN);
    }

    protected OptionTraderConfig(ConfigKind kind, WinType winType) {
        super(kind, winType);
    }

    /** The stored settings; null until the settings are first applied. */
    public OptionTraderSettings getConfig() {
        return m_config;
    }

    /** Reads the settings, and makes the stored settings with the default layout the first time. */
    public void applySettings(ClientApp client, Settings settings) {
        loadSettings(client, settings);
        if (m_config == null) {
            m_config = new OptionTraderSettings(createLayout());
        }
    }

    /** Changed when the configuration or its stored settings changed. */
    @Override
    public boolean isModified() {
        return super.isModified() || (m_config != null && m_config.isDirty());
    }

    @Override
    public void setModified(boolean modified) {
        super.setModified(modified);
        if (!modified && m_config != null) {
            m_config.setDirty(false);
        }
    }

    /** A new layout of the window's columns; a subclass gives its own. */
    public Layout createLayout() {
        return new Layout(getConfigName());
    }

    @Override
    public Layout getLayout() {
        return getWindowLayout();
    }

    /** The layout of the stored settings; the default layout until they are made. */
    public Layout getWindowLayout() {
        return m_config != null ? m_config.getLayout() : getDefaultLayout();
    }

    /** The layout the window's columns are reset to; made on first use. */
    public Layout getDefaultLayout() {
        if (defaultLayout == null) {
            defaultLayout = createLayout();
        }
        return defaultLayout;
    }

    public ColumnSettings getColumnSettings() {
        return m_columnSettings;
    }

    /** The display settings the window is shown with: the application's. */
    public UISettings getDisplaySettings() {
        return getApp().getDisplaySettings();
    }

    /** The columns of the window's execution table: the application's. */
    public ExecTableColumnMgr getExecTableColumnMgr() {
        return getDisplaySettings().getExecTableColumnMgr();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Whether the pages only show the settings: the configuration may not be edited. */
    public boolean isLocked() {
        return !editable;
    }

    public boolean showsOrderPanel() {
        return true;
    }

    public boolean showsButtonPanel() {
        return true;
    }

    public boolean showsExecTable() {
        return true;
    }

    /** The sections shown when the configuration is edited are its pages. */
    @Override
    public void createSections() {
        createPages();
    }

    /** Adds the pages; the option trader has the layout of its columns. */
    public void createPages() {
        addPage(new ConfigEntry(getWindowLayout(), getDefaultLayout()));
    }

    protected void addPage(ConfigElement page) {
        addSection(page);
    }
}
