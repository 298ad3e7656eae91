package trader.configuration.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.selector.FeatureSubscription;

import jclient.ClientApp;

import jcolumn.Columns;
import jcolumn.Layout;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnCollection.WinType;
import talrenex.ExecTableColumnMgr;

import pelbetec.BuyAction;
import pelbetec.CancelMyBlotterOrdersAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.OptionTraderAction;
import pelbetec.SellAction;
import pelbetec.TransmitOrdersAction;

import belvalio.AbstractContent;
import belvalio.Settings;

import jutils.Observable2;

import twslaunch.trader.common.ConfigElement;

import trader.common.PanelSettings;
import trader.common.tag.TagType;

import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;
import javax.swing.JButton;
import jcolumn.ArLayout;

/**
 * The settings of one kind of trading window (blotter, order ticket, portfolio, ...): its kind,
 * the parts that are kept with it (its sections), its hotkeys and buttons, and whether it changed
 * since it was saved. A subclass says which hotkey and buttons managers it has; each is created on
 * first use. Listeners of the notifier hear of each change.
 */
public abstract class TraderConfig {

    private final transient ConfigType type;
    private final transient WinType winType;
    private final transient List<ConfigElement> sections = new ArrayList<ConfigElement>();
    private final transient Observable2<TraderConfig> notifier = new Observable2<TraderConfig>(this);
    private transient ClientApp app;
    private transient HotkeyMgr hotkeyMgr;
    private transient ButtonsMgr buttonsMgr;
    private transient boolean modified;
    private transient boolean persistent = true;
    private transient ConfigState state = ConfigState.NEW;
    private transient Layout layout;
    private transient AbstractContent content;
    private final transient List<Object> children = new ArrayList<Object>();
    private final transient List<FeatureSubscription> subscriptions = new ArrayList<FeatureSubscription>();
    private boolean m_primaryPanelVisible = true;
    private boolean m_secondaryPanelVisible = true;
    private int m_version;

    protected TraderConfig(ConfigType type) {
        this(type, null);
    }

    /**
     * @param winType the kind of execution table whose columns the window shows
     */
    protected TraderConfig(ConfigType type, WinType winType) {
        this.type = type;
        this.winType = winType;
    }

    public WinType getWinType() {
        return winType;
    }

    /** The application the configuration was loaded for; the running one until then. */
    public ClientApp getApp() {
        return app != null ? app : ClientApp.getInstance();
    }

    /** The name the configuration is kept under: its kind's key. */
    public String getConfigName() {
        return type.getKey();
    }

    public String getConfigKey() {
        return getConfigName();
    }

    /** The id that the windows of the configuration register for its changes under: its key. */
    public String getId() {
        return getConfigKey();
    }

    public String getTitle() {
        return getConfigName();
    }

    /** The kind of window the configuration opens; 0 for a plain window. */
    public int getWindowType() {
        return 0;
    }

    public boolean supportsTrading() {
        return false;
    }

    /** Whether one configuration may serve several windows. */
    public boolean isSharable() {
        return true;
    }

    public boolean isShared() {
        return isSharable();
    }

    public boolean isBringToFront() {
        return false;
    }

    public boolean isLinkable() {
        return true;
    }

    public boolean isLinked() {
        return isLinkable();
    }

    /** Where copies of the window's content go: the application's tab set. */
    public Object getCopyScope() {
        return getApp().getTabConstants();
    }

    public boolean isDetachable() {
        return true;
    }

    public boolean isHeaderVisible() {
        return true;
    }

    public boolean isFooterVisible() {
        return true;
    }

    public boolean isMultiCurrency() {
        return true;
    }

    public boolean isPrimaryPanelVisible() {
        return m_primaryPanelVisible;
    }

    public boolean isSecondaryPanelVisible() {
        return m_secondaryPanelVisible;
    }

    /** The columns the window's hotkeys work on; none unless a subclass has them. */
    public Columns getColumns() {
        return null;
    }

    /** The columns the hotkey buttons are laid out in: the window's columns. */
    public Columns getHotkeySettings() {
        return getColumns();
    }

    /** The layout of the window's columns, kept under the configuration's name; made on first use. */
    public Layout getLayout() {
        if (layout == null) {
            layout = new Layout(getConfigName());
        }
        return layout;
    }

    /** The configuration as its managers are set up: new, or restored from stored settings. */
    public TraderConfig getEnvironment() {
        return this;
    }

    /** NEW for a configuration set up with its defaults, RESTORED once it was restored. */
    public ConfigState getState() {
        return state;
    }

    /** The content that the window of this configuration shows; null until it was created. */
    public AbstractContent getContent() {
        return content;
    }

    public void setContent(AbstractContent content) {
        this.content = content;
    }

    /** Keeps a part (a nested configuration, a buttons manager) with this configuration. */
    public void addChild(Object child) {
        if (child != null && !children.contains(child)) {
            children.add(child);
        }
    }

    /** The parts kept with this configuration, in the order they were added. */
    public List<Object> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** Keeps a feature listener's registration; it is cancelled when the configuration is set up again. */
    public void register(FeatureSubscription subscription) {
        subscriptions.add(subscription);
    }

    /** A buy button with the default order and the default look. */
    protected ConfigurableButton createDefaultButton() {
        BuyAction action = new BuyAction();
        ConfigurablePresentation presentation = new ConfigurablePresentation();
        presentation.setText(action.getDisplayName());
        return new ConfigurableButton(presentation, action);
    }

    /** The version the stored configuration was last brought up to. */
    public int getVersion() {
        return m_version;
    }

    public boolean isModified() {
        return modified;
    }

    /** Marks the configuration as changed (or saved); a change is told to the listeners. */
    public void setModified(boolean modified) {
        this.modified = modified;
        if (modified) {
            notifier.fireChanged();
        }
    }

    /** Whether the configuration is saved with the settings. */
    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    /** Tells its listeners that the configuration changed. */
    public Observable2<TraderConfig> getNotifier() {
        return notifier;
    }

    /** The window's hotkeys: the ones the subclass resolves, looked up once. */
    public HotkeyMgr getHotkeyMgr() {
        if (hotkeyMgr == null) {
            hotkeyMgr = resolveHotkeyMgr();
        }
        return hotkeyMgr;
    }

    /** By default a window has hotkeys of its own. */
    protected HotkeyMgr resolveHotkeyMgr() {
        return createHotkeyMgr();
    }

    /** The window's own hotkeys; null for none. */
    protected HotkeyMgr createHotkeyMgr() {
        return null;
    }

    /** The window's buttons, or null for a window without. */
    public ButtonsMgr getButtonsMgr() {
        if (buttonsMgr == null) {
            buttonsMgr = createButtonsMgr();
        }
        return buttonsMgr;
    }

    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    /** The buttons that bump a value (such as a price) up and down, or null for none. */
    protected ButtonsMgr createBumpButtonsMgr() {
        return null;
    }

    /** The buttons that send an order at a price off the quote, or null for none. */
    protected ButtonsMgr createPriceBumpButtonsMgr() {
        return null;
    }

    /** The order buttons (buy, sell, transmit, ...), or null for a window that does not trade. */
    protected ButtonsMgr createTradingButtons() {
        return null;
    }

    /** The parts kept with the configuration, in the order they were added. */
    public List<ConfigElement> getSections() {
        return Collections.unmodifiableList(sections);
    }

    public void add(ConfigElement element) {
        addSection(element);
    }

    /** Adds the part once; null and a part already there are ignored. */
    public void addSection(ConfigElement section) {
        if (section != null && !sections.contains(section)) {
            sections.add(section);
        }
    }

    public void removeSection(ConfigElement section) {
        sections.remove(section);
    }

    /**
     * Sets the configuration up from the settings: loads them, then builds the sections. A
     * subclass adds its parts in registerConfigs, createSections and initSections.
     */
    public void init(ClientApp app, Settings settings) {
        for (FeatureSubscription subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
        children.clear();
        loadSettings(app, settings);
        sections.clear();
        registerConfigs();
        createSections();
        initSections();
    }

    /** Takes the configuration back from the stored settings; it is then unchanged. */
    public void restore(ClientApp app, Settings settings) {
        state = ConfigState.RESTORED;
        init(app, settings);
        modified = false;
    }

    /**
     * Reads the settings; a subclass reads its own after calling this. A configuration that is the
     * panel settings of its windows is kept with the settings under its name.
     */
    public void loadSettings(ClientApp app, Settings settings) {
        this.app = app;
        if (this instanceof PanelSettings && settings != null) {
            settings.setPanelSettings(getConfigName(), (PanelSettings) this);
        }
    }

    /** Adds the parts that are kept with the configuration; none by default. */
    public void registerConfigs() {
    }

    /** Adds the sections shown when the configuration is edited; none by default. */
    public void createSections() {
    }

    /** Adds the sections that need the managers; none by default. */
    public void initSections() {
    }

    /** Opens the window at start where the configuration asks for it; none do by default. */
    public void checkAutoStart() {
    }

    /** What the user may do can have changed (a login, a permission): the listeners are told. */
    public void refreshAccessState() {
        notifier.fireChanged();
    }

	private final transient List<JButton> configButtons = new ArrayList<JButton>();
	private transient boolean linkingEnabled;
	private transient boolean buttonsEnabled;
	private transient boolean hotkeysEnabled;
	private transient boolean sortingEnabled = true;

	/** The application, as the subclasses name it. */
	protected ClientApp app() {
		return getApp();
	}

	/** Tells the listeners of the notifier, and the windows registered for its id, that the configuration changed. */
	public void fireChanged() {
		notifier.fireChanged();
		getApp().fireConfigurationChanged(getId());
	}

	/** The window's buttons manager, as the subclasses name it. */
	protected ButtonsMgr buttonsMgr() {
		return getButtonsMgr();
	}

	/** The setup the buttons are bound to: the window's hotkeys and the columns they are laid out in. */
	protected ButtonsSetup buttonsConfig() {
		return new ButtonsSetup(getHotkeyMgr(), getHotkeySettings());
	}

	/** The name of the window's layout. */
	protected String layoutName() {
		return getLayout().getName();
	}

	/** Adds a button to the window's title bar. */
	protected void addButton(JButton button) {
		configButtons.add(button);
	}

	/** Adds the title bar buttons a window shows by default; none by default. */
	public void addDefaultButtons() {
	}

	/** The title bar buttons; the defaults are added on first use when the window has buttons. */
	public List<JButton> getConfigButtons() {
		if (configButtons.isEmpty() && buttonsEnabled) {
			addDefaultButtons();
		}
		return Collections.unmodifiableList(configButtons);
	}

	public boolean isLinkingEnabled() {
		return linkingEnabled;
	}

	public void setLinkingEnabled(boolean enabled) {
		linkingEnabled = enabled;
	}

	public boolean isButtonsEnabled() {
		return buttonsEnabled;
	}

	public void setButtonsEnabled(boolean enabled) {
		buttonsEnabled = enabled;
	}

	public boolean isHotkeysEnabled() {
		return hotkeysEnabled;
	}

	public void setHotkeysEnabled(boolean enabled) {
		hotkeysEnabled = enabled;
	}

	public boolean isSortingEnabled() {
		return sortingEnabled;
	}

	public void setSortingEnabled(boolean enabled) {
		sortingEnabled = enabled;
	}

	private boolean m_enabled = true;

	/** Whether the window's setting that goes with its layout is on. */
	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	/** The application's layouts, the window's own among them. */
	public ArLayout getLayouts() {
		return getApp().getLayouts();
	}

	private final transient jcolumn.ColumnSettings columnSettings = new jcolumn.ColumnSettings();

	/** The context the window runs in: the application, which has the main hotkeys. */
	protected ClientApp getContext() {
		return getApp();
	}

	/** How the window's columns are shown; restore loads them under getColumnKey(). */
	public jcolumn.ColumnSettings getColumnSettings() {
		return columnSettings;
	}

	/** The key the window's column settings are kept under: the configuration's name. */
	protected String getColumnKey() {
		return getConfigName();
	}

	private transient boolean showSectors = true;
	private transient boolean showExchange = true;
	private transient boolean useIcons;
	private boolean m_orderPanelVisible = true;
	private transient ExecTableColumnMgr execConfig;

	/** Whether the window's contract rows name their sector. */
	public boolean isShowSectors() {
		return showSectors;
	}

	public void setShowSectors(boolean show) {
		showSectors = show;
	}

	/** Whether the window's contract rows name their exchange. */
	public boolean isShowExchange() {
		return showExchange;
	}

	public void setShowExchange(boolean show) {
		showExchange = show;
	}

	/** Whether the window's buttons show icons. */
	public boolean isUseIcons() {
		return useIcons;
	}

	public void setUseIcons(boolean use) {
		useIcons = use;
	}

	public boolean isPrimaryPanelShown() {
		return isPrimaryPanelVisible();
	}

	public boolean isSecondaryPanelShown() {
		return isSecondaryPanelVisible();
	}

	/** The tag the configuration is stored under: its name. */
	public String getTagName() {
		return getConfigName();
	}

	/** Whether the window shows its order entry panel. */
	public boolean isOrderPanelVisible() {
		return m_orderPanelVisible;
	}

	public void setOrderPanelVisible(boolean visible) {
		if (m_orderPanelVisible != visible) {
			m_orderPanelVisible = visible;
			fireChanged();
		}
	}

	/** The window's execution columns: the default ones until the user changes them. */
	public ExecTableColumnMgr getExecConfig() {
		if (execConfig == null) {
			execConfig = new ExecTableColumnMgr(ExecTableColumnCollection.createDefault());
		}
		return execConfig;
	}

	/** The session whose account the window trades: its connection and permissions. */
	public ClientApp getAccount() {
		return getApp();
	}

	public String getConfigId() {
		return getConfigKey();
	}

	/** The hotkeys the window's buttons run. */
	public HotkeyMgr getButtonSettings() {
		return getHotkeyMgr();
	}

	/** The section that edits the window's display settings. */
	public ConfigItem getDisplayConfig() {
		return new ConfigItem(getApp().getDisplaySettings(), false, TagType.DISPLAY_SETTINGS);
	}

	/** 0 for a user who may trade everything, 1 for a restricted one. */
	public int getUserType() {
		return ClientApp.hasFlag(ClientApp.Flag.RESTRICTED) ? 1 : 0;
	}

	protected ConfigurableButton createBuyButton() {
		return createButton(new BuyAction());
	}

	protected ConfigurableButton createSellButton() {
		return createButton(new SellAction());
	}

	protected ConfigurableButton createTransmitButton() {
		return createButton(new TransmitOrdersAction());
	}

	protected ConfigurableButton createCancelButton() {
		return createButton(new CancelMyBlotterOrdersAction());
	}

	protected ConfigurableButton createOptionsButton() {
		return createButton(new OptionTraderAction());
	}

	/** A button running the action, labelled with its name. */
	private static ConfigurableButton createButton(HotkeyAction action) {
		ConfigurablePresentation presentation = new ConfigurablePresentation();
		presentation.setText(action.getDisplayName());
		return new ConfigurableButton(presentation, action);
	}

	/** The settings changed: the configuration is marked changed and its listeners are told. */
	public void fireConfigChanged() {
		setModified(true);
	}

	/** The layout of the window changed: as fireConfigChanged. */
	public void fireLayoutChanged() {
		setModified(true);
	}
}
