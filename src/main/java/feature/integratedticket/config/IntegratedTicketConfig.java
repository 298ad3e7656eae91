/*
 * Holds the ticket window's settings: display flags, the left and right side button managers, the
 * embedded chart configuration, the column layouts and the quote elements. It also builds the
 * settings sections that edit them. init fills in the chart and the side managers after the base
 * init, and createSections adds the sections, holding back the columns section while the
 * custom-columns feature is off; viewChanged adds or removes that section later. A static
 * guard-strings array, set by the static initializer when unset, is read throughout, and the
 * chart, side-button and layout defaults are built only while it is set.
 */
package feature.integratedticket.config;

import feature.integratedticket.hotkey.IntegratedTicketHotkeyManager;
import feature.selector.FeatureFlags;
import feature.selector.SelectorListener;
import feature.selector.ViewChangeListener;

import solleza.settings.ChartSettings;
import solleza.settings.TimePeriod;

import java.awt.Color;

import jclient.ApplicationHooks;
import jclient.ClientApp;
import jclient.OrderCreator;
import jclient.PriceType;

import jcolumn.Layout;
import jcolumn.LayoutColumns;
import jcolumn.LayoutConstants;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

import pelbetec.BookTraderAction;
import pelbetec.BuyAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.MarketDepthAction;
import pelbetec.OptionTraderAction;
import pelbetec.ShowAccountAction;
import pelbetec.ShowAlertsAction;
import pelbetec.ShowBasketAction;
import pelbetec.ShowExecutionsAction;
import pelbetec.ShowFxTraderAction;
import pelbetec.ShowRebalanceAction;
import pelbetec.ShowSpreadTraderAction;

import ji18n.Language;

import jibtypes.OrderType;

import belvalio.Settings;

import trader.common.ChangeNotifier;
import trader.common.ConfigListener;
import trader.common.PanelSettings;
import trader.common.tag.TagType;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.ButtonsSetup;
import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.ConfigState;
import trader.configuration.data.PresentationSection;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ButtonsSection;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;
import trader.configuration.data.button.ISWPriceBumpButtonsMgr;

public class IntegratedTicketConfig extends TraderConfig implements ViewChangeListener, ConfigListener, PanelSettings {
    /**
     * Both side button columns start hidden until turned on.
     */
    private boolean m_showLeftButtons = false;
    private boolean m_showRightButtons = false;
    private boolean m_showLevel2 = true;
    private boolean m_showChart = true;
    private boolean m_showBookData = true;
    private boolean m_showButtons = true;
    private boolean m_showHeader = true;
    private boolean m_showOrderStrip = true;
    private boolean m_showBid = true;
    private boolean m_showAsk = true;
    private boolean m_shortMode = false;
    private boolean m_newOrderModeAsdefault = true;
    private boolean m_showNewResetButtons = false;
    private boolean m_showTopMarketData = true;
    private boolean m_showDeepDeniedButtons = true;
    private boolean m_showQuotesInTable = true;
    private boolean m_showBlotterTicket = false;
    private boolean m_showPendingOrders = true;
    private boolean m_askMirrorsBid = false;
    private boolean m_showOca = false;
    private boolean m_showScale = false;
    private boolean m_showMisc = false;
    private boolean m_showAdj = false;
    private boolean m_showAdvisor = true;
    private boolean m_showHedging = false;
    private boolean m_showTime = false;
    /**
     * Starts at -1; the getter and setter pass the value through unchanged.
     */
    private int m_fontSize = -1;

    /**
     * Filled with default buttons in init when absent: the left manager holds price buttons, and
     * the right one holds buttons that open other trading windows.
     */
    private ButtonsMgr m_leftButtonsMgr;
    private ButtonsMgr m_rightButtonsMgr;

    /**
     * Transient, so they are not written with the config; getPrimaryLayout and getSecondaryLayout
     * create them again on demand while the guard strings are set.
     */
    private transient Layout                    primaryLayout;
    private transient Layout                    secondaryLayout;
    /**
     * Set in createSections, which keeps these references and also adds the same objects to the
     * section list.
     */
    private transient PresentationSection       primarySection;
    private transient PresentationSection       secondarySection;
    /**
     * Not transient, so it is stored with the config; init builds a compact chart configuration
     * only when none exists.
     */
    private ChartWindowConfig                   m_chartConfig;
    /**
     * Starts as an empty list; getQuoteElements returns this same object, so callers edit it in
     * place.
     */
    private ArQuoteElements                     m_quoteElements = new ArQuoteElements();
    /**
     * Kept so viewChanged can add or remove this same instance when the custom-columns feature
     * changes.
     */
    private transient ColumnsSettingsSection columnsSection;
    /**
     * Tells the open window that a flag changed; created again when it is read after
     * deserialization.
     */
    private transient ChangeNotifier changeNotifier;
    /** The buttons of the header row, made on first use. */
    private transient ButtonsMgr headerButtonsMgr;

    
    static {
        // Fills the shared guard strings at class load unless they are already set; unless
        // setGuardStrings(null) is called later, the guarded branches below take their set path.
        if (getGuardStrings() == null) {
           setGuardStrings(new String[2]);
        }
    }
   

    public boolean isShowLeftButtons() {
        return m_showLeftButtons;
    }

    public boolean isShowRightButtons() {
        return m_showRightButtons;
    }

    public boolean isShowLevel2() {
        return m_showLevel2;
    }

    public boolean isShowChart() {
        return m_showChart;
    }

    public boolean isShowBookData() {
        return m_showBookData;
    }
    public boolean isShowButtons() {
        return m_showButtons;
    }
    public boolean isShortMode() {
        return m_shortMode;
    }

    public boolean isShowNewResetButtons() {
        return m_showNewResetButtons;
    }

    public boolean isNewOrderModeAsdefault() {
        return m_newOrderModeAsdefault;
    }

    public ButtonsMgr getLeftButtonsMgr() {
        return m_leftButtonsMgr;
    }

    public ButtonsMgr getRightButtonsMgr() {
        return m_rightButtonsMgr;
    }

    public ChartWindowConfig getChartConfig() {
        return m_chartConfig;
    }

    public boolean isShowTopMarketData() {
        return m_showTopMarketData;
    }

    public boolean isShowQuotesInTable() {
        return m_showQuotesInTable;
    }

    public boolean isShowBlotterTicket() {
        return m_showBlotterTicket;
    }

    public boolean isAskMirrorsBid() {
        return m_askMirrorsBid;
    }

    public boolean isShowPendingOrders() {
        return m_showPendingOrders;
    }

    public int getFontSize() {
        return m_fontSize;
    }

    public boolean isShowOca() {
        return m_showOca;
    }

    public boolean isShowScale() {
        return m_showScale;
    }

    public boolean isShowMisc() {
        return m_showMisc;
    }

    public boolean isShowAdj() {
        return m_showAdj;
    }

    public boolean isShowAdvisor() {
        return m_showAdvisor;
    }

    public boolean isShowHedging() {
        return m_showHedging;
    }

    public boolean isShowTime() {
        return m_showTime;
    }

    /**
     * Setters only store the value; for the window to react, the caller must then notify, as
     * ButtonStateListener and addFlagItem do.
     */
    public void setShowLeftButtons(boolean flag) {
        m_showLeftButtons = flag;
    }

    public void setShowRightButtons(boolean flag) {
        m_showRightButtons = flag;
    }

    public void setShowLevel2(boolean flag) {
        m_showLevel2 = flag;
    }

    public void setShowChart(boolean flag) {
        m_showChart = flag;
    }

    public void setShowBookData(boolean flag) {
        m_showBookData = flag;
    }

    public void setShowButtons(boolean flag) {
        m_showButtons = flag;
    }
    public void setShortMode(boolean flag) {
        m_shortMode = flag;
    }
    public void setShowNewResetButtons(boolean flag) {
        m_showNewResetButtons = flag;
    }
    
    public void setNewOrderModeAsdefault(boolean flag) {
        m_newOrderModeAsdefault = flag;
    }

    public void setShowTopMarketData(boolean flag) {
        m_showTopMarketData = flag;
    }

    public void setShowQuotesInTable(boolean flag) {
        m_showQuotesInTable = flag;
    }

    public void setShowBlotterTicket(boolean flag) {
        m_showBlotterTicket = flag;
    }

    public void setAskMirrorsBid(boolean flag) {
        m_askMirrorsBid = flag;
    }

    public void setShowPendingOrders(boolean flag) {
        m_showPendingOrders = flag;
    }

    public void setFontSize(int fontSize) {
        m_fontSize = fontSize;
    }

    public void setShowOca(boolean flag) {
        m_showOca = flag;
    }

    public void setShowScale(boolean flag) {
        m_showScale = flag;
    }

    public void setShowMisc(boolean flag) {
        m_showMisc = flag;
    }

    public void setShowAdj(boolean flag) {
        m_showAdj = flag;
    }

    public void setShowAdvisor(boolean flag) {
        m_showAdvisor = flag;
    }

    public void setShowHedging(boolean flag) {
        m_showHedging = flag;
    }

    public void setShowTime(boolean flag) {
        m_showTime = flag;
    }
      
    /*
     * The window reads and sets the panel flags under these names; they are the same flags as
     * the display and buttons sections show.
     */
    public boolean isLevel2PanelVisible() {
        return m_showLevel2;
    }

    public void setLevel2PanelVisible(boolean flag) {
        m_showLevel2 = flag;
    }

    public boolean isChartPanelVisible() {
        return m_showChart;
    }

    public void setChartPanelVisible(boolean flag) {
        m_showChart = flag;
    }

    public boolean isBookDataPanelVisible() {
        return m_showBookData;
    }

    public void setBookDataPanelVisible(boolean flag) {
        m_showBookData = flag;
    }

    /** As the owner of the ticket's depth panel: active while the book data is shown. */
    public boolean isActive() {
        return m_showBookData;
    }

    public void setActive(boolean active) {
        m_showBookData = active;
    }

    public boolean isButtonsPanelVisible() {
        return m_showButtons;
    }

    public void setButtonsPanelVisible(boolean flag) {
        m_showButtons = flag;
    }

    public boolean isHeaderPanelVisible() {
        return m_showHeader;
    }

    public void setHeaderPanelVisible(boolean flag) {
        m_showHeader = flag;
    }

    public boolean isOrderStripVisible() {
        return m_showOrderStrip;
    }

    public void setOrderStripVisible(boolean flag) {
        m_showOrderStrip = flag;
    }

    public boolean isBidVisible() {
        return m_showBid;
    }

    public void setBidVisible(boolean flag) {
        m_showBid = flag;
    }

    public boolean isAskVisible() {
        return m_showAsk;
    }

    public void setAskVisible(boolean flag) {
        m_showAsk = flag;
    }

    /**
     * @return the quote elements that the window's header shows, in their order
     */
    public ArQuoteElements getQuoteElements() {
        return m_quoteElements;
    }

    /**
     * @return the notifier that the window observes; whoever sets a flag notifies it
     */
    public ChangeNotifier getChangeNotifier() {
        if (changeNotifier == null) {
            changeNotifier = new ChangeNotifier();
        }
        return changeNotifier;
    }

    /**
     * Only sets the flavor; the managers, chart and layouts come later from init and the lazy
     * getters.
     */
    public IntegratedTicketConfig() {
        super(ConfigFlavor.INTEGRATED_TICKET);
    }

    /**
     * @return the buttons of the window's header row: those that send an order at a price off the
     *         quote
     */
    public ButtonsMgr getHeaderButtonsConfig() {
        // Built once, on the first call, by createPriceBumpButtonsMgr, which returns an
        // ISWPriceBumpButtonsMgr here; since the field is transient, it is built again after
        // deserialization.
        if (headerButtonsMgr == null) {
            headerButtonsMgr = createPriceBumpButtonsMgr();
        }
        return headerButtonsMgr;
    }

    /**
     * @return the settings of the book windows, which the window's book sides take
     */
    public lannovio.BookSettings getBookSettings() {
        return getApp().getSettings().getBookSettings();
    }

    /**
     * Adds the display flags of the window to its configure menu; each item turns its flag over
     * and tells the window.
     */
    public void addConfigureItems(javax.swing.JMenu menu) {
        // Each item starts checked from the flag's current value, so a flag changed elsewhere
        // shows in the menu only once the menu is built again.
        addFlagItem(menu, "Short_Mode", this::isShortMode, this::setShortMode);
        addFlagItem(menu, "Show_Top_Market_Data", this::isShowTopMarketData, this::setShowTopMarketData);
        addFlagItem(menu, "Show_Pending_Orders", this::isShowPendingOrders, this::setShowPendingOrders);
        addFlagItem(menu, "Ask_Mirrors_Bid", this::isAskMirrorsBid, this::setAskMirrorsBid);
    }

    private void addFlagItem(javax.swing.JMenu menu, String key, java.util.function.BooleanSupplier flag, java.util.function.Consumer<Boolean> setter) {
        final javax.swing.JCheckBoxMenuItem item = new javax.swing.JCheckBoxMenuItem(Language.get(key), flag.getAsBoolean());
        // The item has already toggled itself when this runs, so isSelected gives the new value:
        // clicking a checked item stores false.
        item.addActionListener(e -> {
            setter.accept(item.isSelected());
            // Notifying after the setter means observers read the new flag value.
            getChangeNotifier().notifyObservers();
        });
        menu.add(item);
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        // No general buttons manager is supplied; the button lists here come from the left, right
        // and header managers instead.
        return null;
    }

    @Override
    protected ButtonsMgr createPriceBumpButtonsMgr() {
        return new ISWPriceBumpButtonsMgr();
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new IntegratedTicketHotkeyManager();
    }

    @Override
    public boolean isLinkable() {
        return false;
    }

    @Override
    public String getTitle() {
        return TagType.INTEGRATED_TICKET.getKey();
    }

    @Override
    public boolean isDetachable() {
        return false;
    }

    @Override
    public void createSections() {
        // Sections are added in this order, with the left and right button sections after the
        // general ones; the columns section at the end may be held back.
        addSection(new DisplaySettingsSection(this));
        addSection(new ButtonsSetup(getHotkeyMgr(), getHotkeySettings()));
        addSection(new ButtonsSection(getButtonsMgr()));
        addSection(new PresentationSection(getApp(), getLayout(), TagType.PRESENTATION));
        String[] tmpDigit = getGuardStrings();
        addSection(new ButtonsSection(m_leftButtonsMgr, TagType.LEFT_BUTTONS));
        addSection(new ButtonsSection(m_rightButtonsMgr, TagType.RIGHT_BUTTONS));
        ApplicationHooks.INSTANCE.register(this);

        // Built through the layout getters, which create the layouts and give an empty one a
        // default column while the guard strings are set.
        primarySection = new PresentationSection(getApp(), getPrimaryLayout(), TagType.PRIMARY_COLUMNS, true);
        secondarySection = new PresentationSection(getApp(), getSecondaryLayout(), TagType.SECONDARY_COLUMNS, true);
          
        addSection(primarySection);
        addSection(secondarySection);

        ColumnsSettingsSection section = new ColumnsSettingsSection(getApp(), TagType.COLUMNS);
        // the columns section is only shown while its feature is enabled
        if (tmpDigit != null) {
            columnsSection = section;
            if (!getApp().getFeatures().isEnabled(FeatureFlags.CUSTOM_COLUMNS)) {
                return;
            }
        }
        addSection(section);
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public void init(ClientApp app, Settings settings) {
        // The base initialisation comes first; only after it are the hotkey manager and config
        // state read for the button managers.
        super.init(app, settings);

        HotkeyMgr hotkeyMgr = getHotkeyMgr();
        ConfigState configState = getEnvironment().getState();

        String[] tmpDigit3 = getGuardStrings();

        if (tmpDigit3 != null) {
            // A new chart configuration is built only when none was stored, with compact settings,
            // the app's default time period and no toolbar, title, legend or navigator; a stored
            // one keeps its settings but has its flavor set to ISW before it is initialised.
            if (m_chartConfig == null) {
                m_chartConfig = new ChartWindowConfig(ChartFlavor.ISW);
                m_chartConfig.init(app, settings);
                m_chartConfig.setShowToolbar(false);
                m_chartConfig.setShowTitle(false);
                m_chartConfig.setShowLegend(false);
                m_chartConfig.setSettings(ChartSettings.COMPACT);
                m_chartConfig.setTimePeriod(TimePeriod.defaultFor(app));
                m_chartConfig.setShowNavigator(false);
                if (tmpDigit3==null) {m_chartConfig.setFlavor(ChartFlavor.ISW);
                m_chartConfig.init(app, settings); }
                
            } else {
                m_chartConfig.setFlavor(ChartFlavor.ISW);
                m_chartConfig.init(app, settings);
            }
        } else {
            m_chartConfig.init(app, settings);
        }
        // Applied on each init, whatever the source of the chart config, so these three are off
        // after loading.
        m_chartConfig.setShowScrollbar(false);
        m_chartConfig.setShowOrders(false);
        m_chartConfig.setShowCrosshair(false);
        this.addChild(m_chartConfig);

        if (tmpDigit3 != null) {
            // Default side buttons are built only when none were stored: the left side gets the
            // price buttons in green, and the right side gets the window-opening buttons in blue.
            if (m_leftButtonsMgr == null) {
                m_leftButtonsMgr = createPriceButtons(new Color(0, 130, 0));
            }
            // Each manager gets the hotkey manager and config state on every init, whether it was
            // just created or stored.
            m_leftButtonsMgr.init(hotkeyMgr, configState);
            addChild(m_leftButtonsMgr);

            if (m_rightButtonsMgr == null) {
                m_rightButtonsMgr = createTradingButtons(new Color(0, 0, 200));
            }
            m_rightButtonsMgr.init(hotkeyMgr, configState);
        } else {
            m_leftButtonsMgr.init(hotkeyMgr, configState);
        }
        this.addChild(m_rightButtonsMgr);

        // Reset on every init, so a stored true value is cleared on load.
        m_showBlotterTicket = false;

        // Listens for changes to the custom-columns feature so viewChanged can add or remove the
        // columns section.
        register(getApp().getFeatures().addListener(FeatureFlags.CUSTOM_COLUMNS, this));
    }

    /**
     * Ten buttons in a fixed order, each opening another trading window or report, all in the same
     * colour.
     */
    private ButtonsMgr createTradingButtons(Color color) {
        ButtonsMgr buttonsMgr = new ButtonsMgr();
        ArButton arb = buttonsMgr.getButtons();
        arb.add(createActionButton(TagType.BOOK_TRADER.getText(), color, new BookTraderAction()));
        arb.add(createActionButton(TagType.OPTION_TRADER.getText(), color, new OptionTraderAction()));
        arb.add(createActionButton(TagType.FX_TRADER.getText(), color, new ShowFxTraderAction()));
        arb.add(createActionButton(TagType.SPREAD_TRADER.getText(), color, new ShowSpreadTraderAction()));
        arb.add(createActionButton(TagType.BASKET_TRADER.getText(), color, new ShowBasketAction()));
        arb.add(createActionButton(TagType.REBALANCE.getText(), color, new ShowRebalanceAction()));
        arb.add(createActionButton(TagType.MARKET_DEPTH.getText(), color, new MarketDepthAction()));
        arb.add(createActionButton(TagType.ALERTS.getText(), color, new ShowAlertsAction()));
        arb.add(createActionButton(Language.get("Show_Account_Information"), color, new ShowAccountAction()));
        arb.add(createActionButton(Language.get("Show_Executions_Report"), color, new ShowExecutionsAction()));
        return buttonsMgr;
    }

    /**
     * Nine buy-limit buttons, one for each pairing of ask, bid or last with an offset of +0.01, 0
     * or -0.01. A default button is added after them only when the guard strings are set and
     * getVersion() is below 1.
     */
    private ButtonsMgr createPriceButtons(Color color) {
		
        String[] tmpDigit4 = getGuardStrings();

        ButtonsMgr buttonsMgr = new ButtonsMgr();
        ArButton arb = buttonsMgr.getButtons();
        // For example, this first button sends a buy limit at the ask plus 0.01, and the next one
        // at the ask itself.
        arb.add(createPriceButton(PriceType.ASK, .01, color));
        arb.add(createPriceButton(PriceType.ASK, 0., color));
        arb.add(createPriceButton(PriceType.ASK, -.01, color));
        arb.add(createPriceButton(PriceType.BID, .01, color));
        arb.add(createPriceButton(PriceType.BID, 0., color));
        arb.add(createPriceButton(PriceType.BID, -.01, color));
        arb.add(createPriceButton(PriceType.LAST, .01, color));
        arb.add(createPriceButton(PriceType.LAST, 0., color));
        arb.add(createPriceButton(PriceType.LAST, -.01, color));

        int i = getVersion();
        
        if ((tmpDigit4 != null) && i < 1) {
        	
            arb.add(createDefaultButton());
        } 
        return buttonsMgr;
    }

    private static ConfigurableButton createPriceButton(PriceType pt, double inc, Color color) {
        // The order creator is set to a limit order at the chosen price type plus the offset, with
        // quantity 0, a blank order flag and no auxiliary price.
        BuyAction aa = new BuyAction();
        {
            OrderCreator oc = aa.getOrderCreator();
            oc.setOrderType(OrderType.LIMIT);
            oc.setQuantity(0);
            oc.setPriceType(pt);
            oc.setPriceOffset(inc);
            oc.setOrderFlag(' ');
            oc.setAuxPriceType(PriceType.NONE);
            
            oc.setAuxPriceOffset(0.); 
        }
        // The button's label is the configured action's display name.
        return createActionButton(aa.getDisplayName(), color, aa);
    }

    private static ConfigurableButton createActionButton(String label, Color color, HotkeyAction action) {
        // The presentation gets the given colour, white, the label and whether the action has a
        // secondary tag.
        return new ConfigurableButton(new ConfigurablePresentation(color, Color.white, label, action.hasSecondaryTag()), action);
    }

    public final Layout getPrimaryLayout() {

        String[] strings = getGuardStrings();

        // Only while the guard strings are set is the layout created on demand and given
        // LayoutColumns.DEFAULT_COLUMN when it has no columns; a layout that already has columns
        // is left alone.
        if (strings != null) {
            if (primaryLayout == null) {
                primaryLayout = LayoutConstants.ISW_PRIMARY.createLayout();
            }
            if (primaryLayout.getColumns().size() == 0) {
                primaryLayout.getColumns().addColumn(LayoutColumns.DEFAULT_COLUMN);
            }
        }
       
        // With no guard strings, this returns whatever the field holds, which may be null.
        return primaryLayout;
    }

    public final Layout getSecondaryLayout() {
        
        String[] strings = getGuardStrings();

        if (strings != null) {
        
          if (secondaryLayout == null) {
        	  
             secondaryLayout = LayoutConstants.ISW_SECONDARY.createLayout();
        
          }
        }
        
       // The secondary layout follows the same rule as the primary: it is created on the first
       // call and given the default column when it has none.
       if (strings != null)
        if (secondaryLayout.getColumns().size() == 0) {
           secondaryLayout.getColumns().addColumn(LayoutColumns.DEFAULT_COLUMN);
        }
       
        return secondaryLayout;
    }

    @Override
    public void viewChanged(SelectorListener listener) {
         // Removes the stored columns section when the guard strings are unset or the feature is
         // off, and adds it back when both hold.
         if (getGuardStrings() == null
        		  || !getApp().getFeatures().isEnabled(FeatureFlags.CUSTOM_COLUMNS) ) {
             removeSection(columnsSection);
         } else {
          
         addSection(columnsSection);    
         
         }
        }

	/**
	 * Public and static, so a change here affects every instance and the guarded branches in this
	 * class, ColumnsSettingsSection and ButtonsSettingsSection.
	 */
	public static void setGuardStrings(String[] guardStrings) {
		IntegratedTicketConfig.guardStrings = guardStrings;
	}

	public static String[] getGuardStrings() {
		return guardStrings;
	}

	private static String[] guardStrings;
}
