/*
 * Builds a Swing form that edits one page's settings from a PageConfig and writes them back in
 * applyChanges. The settings are name, layout, origin group, account, order type, named defaults,
 * a three-way radio choice, the order-display checkboxes and visibility. The constructor adds each
 * row only when the app's permissions and feature checks allow it, then sets each control from the
 * config. Layout choices are rebuilt by refreshLayoutItems, which shares layoutNames,
 * pendingLayout and layoutStore with configureLayouts, onCreateNewLayout and applyChanges.
 * onShowingChanged adds the feature listeners and the data-bus subscription while the panel is
 * showing and removes them otherwise, and package-level static accessors give helper listener
 * classes access to private state.
 */
package veldaren.newpage;

import feature.clearing.ClearingController;
import feature.clearing.ClearingUtils;
import feature.configure.ConfigurationCommand;
import feature.configure.plugins.custom.panel.PanelLookup;
import feature.configure.plugins.generic.NewsConstants;
import feature.namedef.LinkNodes;
import feature.oats.dialog.HistoryFieldCombo;
import feature.selector.FeatureFlags;
import feature.selector.ViewChangeListener;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import jclient.ClientApp;
import jclient.PositionModel;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutConstants;
import jcolumn.namedef.NamedDefaultsCombo;
import jcolumn.namedef.NamedDefaultsModel;

import ji18n.Language;

import belvalio.ShowOrderType;

import veldaren.InputDialogs;
import veldaren.PageLayoutCombo;
import veldaren.html.HtmlPaneBuilder;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.ComponentListeners;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.common.tag.TagValue;
import trader.order.NewsSection;
import trader.order.entry.BoxPanel;

import twslaunch.veldaren.ColumnLayout;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

public class NewPagePanel extends JPanel {
    /**
     * First entry of groupCombo; applyChanges turns this choice back into a null origin, and the
     * constructor selects it when the stored origin is blank.
     */
    private static final String NONE_TEXT = "<None>";
    
    private static final String[] ORIGINS = { "IB", "Away" };
    
    private final JTextField nameField = new JTextField();
    private final LayoutModel layoutModel = new LayoutModel(this);
    /**
     * Added only when the page is editable; applyChanges stores its columns through
     * LayoutModel.read(layoutModel) under the same condition.
     */
    private final ClearingController layoutChooser = new ClearingController(layoutModel, layoutModel, true);
    private final JComboBox groupCombo = new JComboBox();
    private final NamedDefaultsModel defaultsModel = new NamedDefaultsModel();
    private final NamedDefaultsCombo defaultsCombo = new NamedDefaultsCombo(defaultsModel);
    /**
     * Seeded with the trading account names; applyChanges calls flushOrderCombo before it reads
     * the selection.
     */
    private final HistoryFieldCombo orderTypeCombo = new HistoryFieldCombo(getApp().getTrading().getAccounts().getAccountNames());
    /**
     * Label for the defaults row; updateDefaultsVisibility shows or hides it together with
     * defaultsCombo.
     */
    private final TagValue defaultsTag = TagType.DEFAULTS_TAG.create();
    private final PageLayoutCombo<String> layoutCombo = new PageLayoutCombo<>();
    @SuppressWarnings("unchecked")
    private final JComboBox accountCombo = new JComboBox(getApp().getAccountList().getNames().toArray());
    private final JComboBox originCombo = new JComboBox(ORIGINS);
    /**
     * Added by registerListeners and removed by unregisterListeners, so it is active only while
     * the panel is showing.
     */
    private final ViewChangeListener layoutListener = new LayoutFeatureListener(this);
    private final ViewChangeListener visibilityListener = new VisibilityFeatureListener(this);
    /**
     * Collects every layout name that refreshLayoutItems puts in layoutCombo, and this class only
     * ever adds to it; configureLayouts clones it before a refresh to find entries that are new
     * since then.
     */
    private final HashSet<String> layoutNames = new HashSet<>();
    private final JPanel radioPanel = new JPanel();
    private final JRadioButton radioFirst = TagType.RADIO_FIRST.createRadio();
    private final JRadioButton radioSecond = TagType.RADIO_SECOND.createRadio();
    private final JRadioButton radioDefault = TagType.RADIO_DEFAULT.createRadio();
    private final JCheckBox pageOrdersCheck = TagType.PAGE_ORDERS.createCheckBox();
    private final JCheckBox activeToPendingCheck = TagType.ACTIVE_TO_PENDING.createCheckBox();
    private final JCheckBox advancedCheck = TagType.ADVANCED.createCheckBox();
    private final JCheckBox visibilityCheck = TagType.VISIBILITY.createCheckBox();
    /**
     * Key added as the last layoutCombo item for new pages; choosing it in configureLayouts opens
     * the layout configurator.
     */
    private final String defaultLayoutName = TagType.DEFAULT_LAYOUT.createKey();
    private final PageConfig pageConfig;
    private boolean isNewPage = false;
    /**
     * Position registered under the page's name, found in the constructor; it stays null when the
     * name is blank or not registered, and isSelectionActive treats null as inactive.
     */
    private PositionModel layoutStore;
    /**
     * Configurator plugin for other layouts, fetched only when layouts are selectable and passed
     * to PanelLookup.find while the combo is filled.
     */
    private NewsConstants otherLayouts;
    private final JPanel orderSection;
    
    /**
     * Exposed to helper classes through getRefreshTimer; this class never starts it itself.
     */
    private final ActivityTimer refreshTimer = ActivityTimer.create(100, new DefaultsUpdater(this));
    private final NewsSection dataListener = new DataListener(this);
    private final DefaultsListener defaultsListener = new DefaultsListener(this);

    /**
     * Subscription handle that is non-null only between registerListeners and unregisterListeners;
     * unregisterListeners destroys it and clears it so a second call does nothing.
     */
    private AccountSearchListener dataService;
    /**
     * Layout named through onCreateNewLayout that is not yet in the app's layout list. It is
     * listed first in layoutCombo, dropped in configureLayouts when another item is chosen, and
     * added to the app's layouts only by applyChanges.
     */
    private Layout pendingLayout;
    
    // Null unless set through setSentinel; the regular paths below run while it is null.
    private static Log[] sentinel;
    
    static {
        // Starts every run with a null sentinel, so each method takes its regular branch until
        // setSentinel is called.
        NewPagePanel.setSentinel(null);
    }
    
    public JComboBox<?> getOriginCombo() {
        return this.originCombo;
    }

    /**
     * Overridable switch; when false the layout row is not built, the combo is never filled, and
     * applyChanges stores "Default" instead of the combo's choice.
     */
    protected boolean isLayoutSelectable() {
        return true;
    }

    public JTextField getNameField() {
        return this.nameField;
    }

    /**
     * True only when a registered position exists and its settings are enabled; with a null
     * sentinel a missing layoutStore counts as inactive instead of failing.
     */
    private boolean isSelectionActive() {
        Log[] sentinels = getSentinel();
        return ((sentinels == null)
                ? this.layoutStore != null && 
                        this.layoutStore.getSettings().isEnabled()
                : this.layoutStore.getSettings().isEnabled()
                );
    }

    protected static ClientApp getApp() {
        return ClientApp.instance();
    }

    /**
     * Opens the form for an existing page.
     */
    public NewPagePanel(final PageConfig config) {
        this(config, false);
    }

    @SuppressWarnings("unchecked")
    public NewPagePanel(final PageConfig config, final boolean newPage) {
        Log[] sentinels = getSentinel();
        this.pageConfig = config;
        this.isNewPage = newPage;
        
        ComponentListeners.addListener(this, new ShowingListener(this));
        // groupCombo order is None, the leading tag, each comma-separated entry from
        // getPageLayouts (skipped when that is null), then the trailing tag. For example, "A,B"
        // gives None, leading, A, B, trailing.
        this.groupCombo.addItem(NONE_TEXT);
        this.groupCombo.addItem(TagType.LEADING_TAG.getText());
        if (sentinels == null) {
            if (getApp().getPageLayouts() != null) {
                StringTokenizer tokenizer = new StringTokenizer(
                        getApp().getPageLayouts(), ",");
                while (tokenizer.hasMoreTokens()) {
                    this.groupCombo.addItem(tokenizer.nextToken());
                }
            }
            this.groupCombo.addItem(TagType.TRAILING_TAG.getText());

            this.nameField.setEditable(this.pageConfig.isEditable());
            this.accountCombo.setSelectedItem(this.pageConfig.getAccount());
            this.accountCombo.setEditable(true);
        }

        BoxPanel boxPanel = new BoxPanel(true);

        boolean valueFound = isPageEditable();
        if (sentinels == null) {
            if (valueFound) {
                // The layout chooser and origin combo share one row that exists only for editable
                // pages, and the origin combo gets its action listener only here.
                LayoutModel.attach(this.layoutModel);
                this.layoutChooser.reset();
                this.layoutChooser.getSettings().setEnabled(true);
                BoxPanel box = new BoxPanel(true);
                box.add(this.layoutChooser);
                box.add(getOriginCombo());
                getOriginCombo().addActionListener(new OriginActionListener(this));
                boxPanel.addRow(TagType.LAYOUT_GROUP, box);
            }
            boxPanel.addRow(new TagDescription("Name"), this.nameField);
            // The order type row needs trading permission.
            valueFound = getApp().getPermissions().allowsTradingAction();
        }
        
        if (sentinels == null) {
            if (valueFound) {
                boxPanel.addRow(TagType.ORDER_TYPE, this.orderTypeCombo);
            }
            valueFound = getApp().getPermissions().allowsTradingAction();
        }
        
        if (sentinels == null) {
            if (valueFound) {
                // The layout-group and account rows need trading permission, clearing enabled and
                // ClearingUtils available, all three.
                valueFound = getApp().isClearingEnabled();
                if (valueFound) {
                    valueFound = ClearingUtils.isAvailable();
                    if (valueFound) {
                        boxPanel.addRow(TagType.LAYOUT_LABEL, this.groupCombo);
                        boxPanel.addRow(TagType.ACCOUNT_LABEL, this.accountCombo);
                    }
                }
            }
            valueFound = isLayoutSelectable();
        }
        
        if (valueFound) {
            // For an existing page with a configure action, the layout combo shares its row with
            // an HTML link pane; a new page, or an app without that action, gets the combo alone.
            if (createConfigureAction() != null && !this.isNewPage) {
                JTextPane txt = HtmlPaneBuilder.instance().build(TagType.HTML_LABEL.getText(),
                        ComponentFactory.fontOf(UIManager.getFont("Label.font")), new HtmlLinkListener(this));
                JPanel pan = new JPanel();
                pan.setLayout(new BoxLayout(pan, BoxLayout.X_AXIS));
                pan.add(this.layoutCombo);
                pan.add(ComponentFactory.separator());
                pan.add(txt);
                boxPanel.addRow(TagType.ROW_LABEL, pan);
                if (sentinels != null) {
                    boxPanel.addRow(TagType.ROW_LABEL, this.layoutCombo);
                }
            } else {
                boxPanel.addRow(TagType.ROW_LABEL, this.layoutCombo);
            }
        }
        
        // The defaults row is always added, but updateDefaultsVisibility hides it when the
        // defaults feature is off.
        this.orderTypeCombo.setSelectedItem(this.pageConfig.getOrderType());
        boxPanel.addRow(this.defaultsTag, this.defaultsCombo);
        updateDefaultsVisibility();

        // Grouping the three radios means selecting one in the code below clears the others.
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(this.radioFirst);
        radioGroup.add(this.radioSecond);
        radioGroup.add(this.radioDefault);
        JPanel configPanel = new JPanel(new ColumnLayout(1, true));
        // orderSection has to be assigned before updateOrderPanelVisibility, which calls
        // setVisible on it.
        this.orderSection = buildVisibilityPanel();
        configPanel.add(this.orderSection);
        updateOrderPanelVisibility();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(ComponentFactory.separator());
        add(boxPanel);
        add(ComponentFactory.separator());

        valueFound = getApp().getPermissions().allowsTradingAction();
        
        if (sentinels == null) {
            // The radio panel appears when trading and short selling are allowed and pre-trade
            // checks are on; in any other case it depends only on whether the state store is
            // active.
            if (valueFound && getApp().getOrderSettings().isShortSellAllowed()) {
                valueFound = getApp().getSessionSettings().isPreTradeChecked();
            } else {
                valueFound = getApp().getStateStore().isActive();
            }
            if (valueFound) {
                this.radioPanel.setLayout(new GridLayout(0, 1));
                this.radioPanel.setBorder(TagType.RADIO_BORDER.getBorder());
                this.radioPanel.add(this.radioFirst);
                this.radioPanel.add(this.radioSecond);
                this.radioPanel.add(this.radioDefault);
                add(this.radioPanel);
                add(ComponentFactory.separator());
            }
            add(configPanel);
            add(ComponentFactory.separator());
            // The name is filled and the registry is searched only when the configured name is
            // non-blank; an index of -1 means no registered page has that name, and layoutStore
            // then stays null.
            valueFound = Log.isNonBlank(this.pageConfig.getName());
        }
            
        if (sentinels == null) {
            if (valueFound) {
                this.nameField.setText(this.pageConfig.getName());
                
                int ix = getApp().getSymbolRegistry().indexOf(this.pageConfig.getName(), -1);
                if (ix != -1) {
                    this.layoutStore = getApp().getSymbolRegistry().getPosition(ix);
                }
            }
            valueFound = getApp().getPermissions().allowsTradingAction();
        }
        
        if (sentinels == null) {
            // The Show Orders group needs trading permission and a config that shows orders, and
            // it is left out whenever isSelectionActive is true. The 16-pixel strut indents the
            // active-to-pending box under the page-orders box.
            if (valueFound && this.pageConfig.isShowOrders()) {
                JPanel pagePanel = new JPanel();
                pagePanel.setLayout(new BoxLayout(pagePanel, BoxLayout.X_AXIS));
                pagePanel.add(Box.createHorizontalStrut(16));
                pagePanel.add(this.activeToPendingCheck);
                if (!isSelectionActive()) {
                    JPanel panel = new JPanel();
                    panel.setLayout(new GridLayout(0, 1, 0, 2));
                    panel.setBorder(ComponentFactory.titledBorder("Show_Orders"));
                    panel.add(this.pageOrdersCheck);
                    panel.add(pagePanel);
                    if (getApp().isAdvancedOptionEnabled()) {
                        panel.add(this.advancedCheck);
                    }
                    add(panel);
                }
            }
            valueFound = isLayoutSelectable();
        }
        
        if (sentinels == null) {
            if (valueFound) {
                // otherLayouts must be set before refreshLayoutItems, which passes it to
                // PanelLookup.find.
                this.otherLayouts = (NewsConstants) 
                        NewPagePanel.getApp().getConfigurator().getPlugin("OtherLayouts");
                refreshLayoutItems();

                // The initial selection is made and its index captured before the action listener
                // is attached, so setting the configured layout does not notify it.
                this.layoutCombo.setSelectedItem(this.pageConfig.getLayoutName());
                int selectedIx = this.layoutCombo.getSelectedIndex();
                this.layoutCombo.addActionListener(new LayoutSelectionListener(this, selectedIx));
            }
            valueFound = Log.isBlank(this.pageConfig.getOrigin());
        }
        
        // A blank stored origin selects None; otherwise the stored origin is selected as given.
        if (valueFound) {
            this.groupCombo.setSelectedItem(NONE_TEXT);
            if (sentinels != null) {
                this.groupCombo.setSelectedItem(this.pageConfig.getOrigin());
            }
        } else {
            this.groupCombo.setSelectedItem(this.pageConfig.getOrigin());
        }
        
        // Radio type 0 selects the first button, 1 the second, and any other value the default
        // one; applyChanges writes 6 for the default, so the value round-trips.
        int radioType = this.pageConfig.getRadioType();
        if (sentinels == null && radioType == 0) {
            this.radioFirst.setSelected(true);
        } else {
            if (sentinels == null) {
                radioType = this.pageConfig.getRadioType();
            }
            if (radioType == 1) {
                this.radioSecond.setSelected(true);
                if (sentinels != null) {
                    this.radioDefault.setSelected(true);
                }
            } else {
                this.radioDefault.setSelected(true);
            }
        }
        
        this.visibilityCheck.setSelected(this.pageConfig.isVisible());
        this.advancedCheck.setSelected(this.pageConfig.isAdvanced());
        // SHOW_ALL_ORDERS clears both boxes and disables active-to-pending, and SHOW_PAGE_ORDERS
        // checks only page orders. Any other type, such as MOVE_ACTIVE_TO_PENDING_PAGE, checks
        // both boxes.
        ShowOrderType showOrderType = this.pageConfig.getShowOrderType();
        if (sentinels == null && showOrderType == ShowOrderType.SHOW_ALL_ORDERS) {
            this.pageOrdersCheck.setSelected(false);
            this.activeToPendingCheck.setSelected(false);
            this.activeToPendingCheck.setEnabled(false);
        } else {
            ShowOrderType expectedType = ShowOrderType.SHOW_ALL_ORDERS;
            if (sentinels == null) {
                showOrderType = this.pageConfig.getShowOrderType();
                expectedType = ShowOrderType.SHOW_PAGE_ORDERS;
            }
            if (showOrderType == expectedType) {
                this.pageOrdersCheck.setSelected(true);
                this.activeToPendingCheck.setSelected(false);
                if (sentinels != null) {
                    this.pageOrdersCheck.setSelected(true);
                    this.activeToPendingCheck.setSelected(true);
                }
            } else {
                this.pageOrdersCheck.setSelected(true);
                this.activeToPendingCheck.setSelected(true);
            }
        }
        
        // Attached after the initial check states are set, so those setSelected calls do not reach
        // the listener.
        this.pageOrdersCheck.addChangeListener(new PageOrdersChangeListener(this));

        // Five-pixel left inset, with no padding on the other sides.
        this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));        
    }

    /**
     * selectedIx is the index to restore when no new layout shows up after the configurator. With
     * a pending layout, choosing any other name removes it from the combo and drops it.
     */
    protected void configureLayouts(int selectedIx) {
        Log[] sentinels = getSentinel();
        boolean selectedValue;
        String selectedItem = this.layoutCombo.getSelectedName();
        if (this.pendingLayout != null) {
            selectedValue = selectedItem.equals(this.pendingLayout.getName());
            if (sentinels == null) {
                if (!selectedValue) {
                    this.layoutCombo.removeItem(this.pendingLayout.getName());
                    this.pendingLayout = null;
                }
                selectedValue = selectedItem.equals(this.defaultLayoutName);
            }
        } else {
            selectedValue = selectedItem.equals(this.defaultLayoutName);
        }

        // Only the defaultLayoutName entry opens the configurator, and only when the owning window
        // is a JDialog; a new page resets the configurator and asks for NEW_LAYOUT.
        if (selectedValue) {
            Window dlg = getOwnerWindow();
            if (dlg instanceof JDialog) {
                ConfigurationCommand command = ConfigurationCommand.NONE;
                boolean newPage = this.isNewPage;
                if (sentinels == null) {
                    if (newPage) {
                        command = ConfigurationCommand.NEW_LAYOUT;
                        getApp().getConfigurator().reset();
                    }
                    getApp().getConfigurator().open("OtherLayouts", (JDialog) dlg, command);
                    newPage = this.isNewPage;
                }
                // Example: the snapshot holds {Default, key}, and after the configurator the
                // refreshed combo is [Default, Mine, key]; "Mine" is the first name missing from
                // the snapshot, so index 1 is selected. If every item was already known, ix keeps
                // selectedIx.
                if (newPage) {
                    @SuppressWarnings("unchecked")
                    HashSet<String> copy = (HashSet<String>) this.layoutNames.clone();
                    
                    refreshLayoutItems();
                    // select the first layout that was not listed before the configuration dialog
                    int ix = selectedIx;
                    int n = 0;
                    while (true) {
                        found: {
                            if (n < this.layoutCombo.getItemCount()) {
                                if (sentinels != null) {
                                    break;
                                }
                                if (!copy.contains(this.layoutCombo.getItemAt(n))) {
                                    ix = n;
                                    break found;
                                }
                                ++n;
                                continue;
                            }
                        }
                        this.layoutCombo.setSelectedIndex(ix);
                        break;
                    }
                }
                if (sentinels == null) {
                    return;
                }
            }
            getApp().getConfigurator().close("OtherLayouts", (JFrame) dlg);
        }
    }
    
    /**
     * Returns without change when the dialog yields a blank or null name. Otherwise the new layout
     * is only held as pendingLayout, listed first by refreshLayoutItems and selected; the app's
     * layout list gets it only in applyChanges.
     */
    protected void onCreateNewLayout() {
        Log[] sentinels = getSentinel();
        String sharedVar = InputDialogs.ask(this.getOwnerWindow(), Language.get("Create_New_Layout"), 
                "", Language.get("LayoutManager_Inform_2"), null, 
                new CreateLayoutListener(this));
        if (sentinels == null) {
            if (!Log.isNonBlank(sharedVar)) {
                return;
            }
            this.pendingLayout = LayoutConstants.DEFAULT_FACTORY.get().createLayout();
            this.pendingLayout.setName(sharedVar);
            this.pendingLayout.setDisplayed(isSelectionActive());
            
            refreshLayoutItems();
        }
        this.layoutCombo.setSelectedItem(this.pendingLayout.getName());
    }


    /**
     * Shows or hides the defaults label and combo together and then syncs the selection, so it is
     * safe to call again whenever the feature state changes.
     */
    private void updateDefaultsVisibility() {
        boolean isEnabled = isDefaultsEnabled();
        this.defaultsTag.setVisible(isEnabled);
        this.defaultsCombo.setVisible(isEnabled);
        syncDefaultsSelection();
    }

    protected boolean isDefaultsEnabled() {
        return getApp().getFeatures().isEnabled(FeatureFlags.DEFAULTS_FEATURE);
    }

    /**
     * When the feature is on, the defaults listener is added and the combo selects the config's
     * default key's order default, or null when the config has no key.
     */
    private void syncDefaultsSelection() {
        Log[] sentinels = getSentinel();
        boolean featureEnabled = isDefaultsEnabled();
        if (sentinels == null) {
            if (!featureEnabled) {
                return;
            }
            this.defaultsModel.addListener(this.defaultsListener);
        }
        this.defaultsCombo.setSelectedItem((sentinels == null)
                ? ((this.pageConfig.getDefaultKey() == null) ? null : this.pageConfig.getDefaultKey().getOrderDefault())
                : this.pageConfig.getDefaultKey().getOrderDefault());
    }

    /**
     * The order section is visible for new pages, and for existing pages only while
     * ORDER_VISIBILITY_FEATURE is enabled.
     */
    private void updateOrderPanelVisibility() {
        Log[] sentinels = getSentinel();
        boolean alwaysShow = this.isNewPage;
        if (sentinels == null) {
            if (!alwaysShow) {
                alwaysShow = getApp().getFeatures().isEnabled(FeatureFlags.ORDER_VISIBILITY_FEATURE);
                if (!alwaysShow) {
                    alwaysShow = false;
                } else {
                    alwaysShow = true;
                }
            } else {
                alwaysShow = true;
            }
        }
        this.orderSection.setVisible(alwaysShow);
    }

    /**
     * Both feature listeners are always removed; the data subscription is destroyed only when one
     * exists.
     */
    private void unregisterListeners() {
        Log[] sentinels = getSentinel();
        getApp().getFeatures().removeListener(this.layoutListener);
        getApp().getFeatures().removeListener(this.visibilityListener);
        if (sentinels == null) {
            if (this.dataService == null) {
                return;
            }
        }
        this.dataService.destroy();
        this.dataService = null;
    }

    /**
     * Visibility is recomputed on each register because feature states may have changed while the
     * panel was hidden.
     */
    private void registerListeners() {
        getApp().getFeatures().addListener(FeatureFlags.DEFAULTS_FEATURE, this.layoutListener);
        getApp().getFeatures().addListener(FeatureFlags.ORDER_VISIBILITY_FEATURE, this.visibilityListener);
        this.dataService = getApp().getDataBus().subscribe(this.dataListener);
        updateOrderPanelVisibility();
        updateDefaultsVisibility();
    }

    /**
     * The constructor only checks this for null to decide how the layout row is built.
     */
    private Action createConfigureAction() {
        return getApp().getConfigurator().createAction(new LayoutNameSupplier(this));
    }

    /**
     * Rebuilds layoutCombo: the pending layout comes first, then qualifying app layouts in list
     * order, then defaultLayoutName for new pages. layoutNames gets the same names except the
     * pending one.
     */
    private void refreshLayoutItems() {
        ArLayout collection = getApp().getLayouts();
        Log[] sentinels = getSentinel();
        this.layoutCombo.clear();
        if (sentinels == null) {
            if (this.pendingLayout != null) {
                this.layoutCombo.addItem(this.pendingLayout.getName());
            }
        } else {
            this.layoutCombo.addItem(this.pendingLayout.getName());
        }

        int ix = 0;
        while (ix < collection.size()) {
            Layout layout = collection.layoutAt(ix);
            if (sentinels == null) {
                // A layout that isLayoutVisible rejects is listed if PanelLookup marks it hidden.
                // Otherwise it is listed if layoutStore holds its name, or, with no layoutStore,
                // only if it is named "Default".
                if (!this.isLayoutVisible(layout)) {
                    if (PanelLookup.find(this.otherLayouts, layout).isHidden()) {
                        this.layoutCombo.addItem(layout.getName());
                        this.layoutNames.add(layout.getName());
                    } else if (this.layoutStore != null) {
                        if (this.layoutStore.hasLayout(layout.getName())) {
                            this.layoutCombo.addItem(layout.getName());
                            this.layoutNames.add(layout.getName());
                        }
                    } else if ("Default".equals(layout.getName())) {
                        this.layoutCombo.addItem(layout.getName());
                        this.layoutNames.add(layout.getName());
                    }
                }
            } else {
                PanelLookup.find(this.otherLayouts, layout).isHidden();
            }
            ++ix;
            if (sentinels != null) {
                break;
            }
        }
        if (sentinels == null && this.isNewPage) {
            this.layoutCombo.addItem(this.defaultLayoutName);
            this.layoutNames.add(this.defaultLayoutName);
        }
    }

    /**
     * True for special layouts; otherwise true exactly when isSelectionActive differs from
     * layout.isEnabled. For example, an inactive selection with an enabled layout gives true, so
     * refreshLayoutItems skips that layout.
     */
    private boolean isLayoutVisible(Layout layout) {
        Log[] sentinels = getSentinel();
        boolean isVisible = LayoutConstants.isSpecial(layout);
        if (sentinels == null) {
            if (!isVisible) {
                isVisible = isSelectionActive() ^
                        layout.isEnabled();
                if (!isVisible) {
                    return false;
                }
            }
            isVisible = true;
        }
        return isVisible;
    }

    /**
     * Overridable builder; its result becomes orderSection, which updateOrderPanelVisibility shows
     * or hides as a whole.
     */
    protected JPanel buildVisibilityPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.add(this.visibilityCheck);
        return panel;
    }

    /**
     * Writes the form into pageConfig and returns false after showing an error when validation
     * fails. The trimmed name is stored before it is checked, so a false return still leaves that
     * name in the config.
     */
    public boolean applyChanges(final String oldVar, final int ix) {
        this.pageConfig.setName(this.nameField.getText()
                .trim());
        Log[] sentinels = getSentinel();
        int length = this.pageConfig.getName().length();
        if (sentinels == null) {
            if (length == 0) {
                Log.showError(this, Language.get("You_must_enter_a_name"));
                return false;
            }
            // When the name equals oldVar, length becomes 1 and the uniqueness checks below are
            // skipped.
            length = this.pageConfig.getName().equals(oldVar) ? 1 : 0;
        }
        // a changed name must not be "API" nor the name of another page
        if (length == 0) {
            int found = this.pageConfig.getName().compareToIgnoreCase("API");
            if (sentinels == null) {
                if (found == 0) {
                    Log.showError(this, Language.get("MainWin_Inf_24"));
                    return false;
                }
                // A result other than -1 means another registered page already has the name; ix is
                // the page's own index, passed to the registry with the name.
                found = ClientApp.instance().getSymbolRegistry()
                        .indexOf(this.pageConfig.getName(), ix);
            }
            if (sentinels != null) {
                return (found & 1) != 0;
            }
            if (found != -1) {
                Log.showError(this, Language.get("MainWin_Inf_25"));
                return false;
            }
        }
        
        // No selection gives an empty account, and empty then becomes null; a non-empty account is
        // added to the recent values list.
        this.pageConfig.setAccount((sentinels == null) ? ((this.accountCombo.getSelectedItem() == null) ? "" : this.accountCombo.getSelectedItem()
                .toString().trim()) : this.accountCombo.getSelectedItem()
                .toString().trim());
        length = this.pageConfig.getAccount().length();
        if (sentinels == null) {
            if (length == 0) {
                this.pageConfig.setAccount(null);
            } else {
                getApp().getTrading().getRecords().getRecentValues().add(this.pageConfig.getAccount());
            }
        }

        this.pageConfig.setOrigin((String) this.groupCombo
                .getSelectedItem());
        if (sentinels == null) {
            if (this.pageConfig.getOrigin().equals(NONE_TEXT)) {
                this.pageConfig.setOrigin(null);
            }
            // A pending layout takes precedence over the combo. Its createLayout() result joins
            // the app's layouts, the config takes its name, and pendingLayout is cleared so a
            // later call does not add it again.
            if (this.pendingLayout != null) {
                Layout producedLayout = this.pendingLayout.createLayout();
                getApp().getLayouts().add(producedLayout);
                this.pageConfig.setLayoutName(producedLayout.getName());
                this.pendingLayout = null;
            } else if (this.layoutCombo.getSelectedItem() != null) {
                if (!this.isLayoutSelectable()) {
                    this.pageConfig.setLayoutName("Default");
                } else {
                    this.pageConfig.setLayoutName((String) this.layoutCombo.getSelectedItem());
                }
            }
        }
        
        // The default radio maps to 6, the first radio to 0, and anything else to 1, which matches
        // the decoding in the constructor.
        boolean selected = this.radioDefault.isSelected();
        radio: {
            if (sentinels == null) {
                if (selected) {
                    this.pageConfig.setRadioType(6);
                    break radio;
                }
                selected = this.radioFirst.isSelected();
            }
            if (selected) {
                this.pageConfig.setRadioType(0);
                if (sentinels != null) {
                    this.pageConfig.setRadioType(1);
                }
            } else {
                this.pageConfig.setRadioType(1);
            }
        }

        // Checking visibility also enables ORDER_VISIBILITY_FEATURE app-wide; unchecking only
        // clears the page flag and leaves the feature as it is.
        if (sentinels == null && this.visibilityCheck.isSelected()) {
            this.pageConfig.setVisible(true);
            getApp().getFeatures().setEnabled(FeatureFlags.ORDER_VISIBILITY_FEATURE, true);
        } else {
            this.pageConfig.setVisible(false);
        }

        // Active-to-pending wins over page orders. Example: both checked gives
        // MOVE_ACTIVE_TO_PENDING_PAGE, only page orders gives SHOW_PAGE_ORDERS, and neither gives
        // SHOW_ALL_ORDERS.
        boolean pending = this.activeToPendingCheck.isSelected();
        showOrders: {
            if (sentinels == null) {
                if (pending) {
                    this.pageConfig.setShowOrderType(ShowOrderType.MOVE_ACTIVE_TO_PENDING_PAGE);
                    break showOrders;
                }
                pending = this.pageOrdersCheck.isSelected();
            }
            if (pending) {
                this.pageConfig.setShowOrderType(ShowOrderType.SHOW_PAGE_ORDERS);
                if (sentinels != null) {
                    this.pageConfig.setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
                }
            } else {
                this.pageConfig.setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
            }
        }

        this.pageConfig.setAdvanced(this.advancedCheck.isSelected());
        boolean var = isPageEditable();
        if (sentinels == null) {
            if (var) {
                this.pageConfig.setColumnValue(LayoutModel.read(this.layoutModel));
            }
            // Choosing the "Volatility" layout makes the app refresh its data.
            var = "Volatility".equals(this.pageConfig.getLayoutName());
            if (var) {
                getApp().refreshData();
            }
            // The order combo is flushed before its selected item is read into the config.
            flushOrderCombo();
            this.pageConfig.setOrderTypeName((String) this.orderTypeCombo.getSelectedItem());
            var = isDefaultsEnabled();
            if (var) {
                this.pageConfig.setDefaultKey(LinkNodes.resolve(this.defaultsCombo.getSelectedItem()));
            }
            // Reaching this point means every check passed.
            var = true;
        }
        return var;
    }
    
    private void flushOrderCombo() {
        this.orderTypeCombo.flush();
    }

    /**
     * Walks up the parent chain to the first Window, and returns null when the panel is not inside
     * one.
     */
    public Window getOwnerWindow() {
        Log[] sentinels = getSentinel();
        Component component = this;
        while (component != null && !(component instanceof Window)) {
            if (sentinels != null) {
                break;
            }
            component = component.getParent();
        }
        return (Window) component;
    }

    /**
     * Disables both the visibility box and comp, but hides only comp.
     */
    protected void disableAndHide(final JComponent comp) {
        Log[] sentinels = getSentinel();
        for (final JComponent comp2 : new JComponent[] { this.visibilityCheck, comp }) {
            comp2.setEnabled(false);
            if (sentinels != null) {
                return;
            }
        }
        comp.setVisible(false);
    }

    protected boolean isPageEditable() {
        return getApp().isPageEditable();
    }
    
    /**
     * Showing registers the listeners and subscription; any other state unregisters them.
     */
    private void onShowingChanged() {
        Log[] sentinels = getSentinel();
        if (sentinels == null) {
            if (isShowing()) {
                registerListeners();
                return;
            }
        }
        unregisterListeners();
    }

    /**
     * Package-level bridges that let helper listener classes in this package reach private
     * members; each one only forwards to the given instance.
     */
    static void updateDefaults(NewPagePanel self) {
        self.updateDefaultsVisibility();
    }

    static void refreshOrderPanel(NewPagePanel self) {
        self.updateOrderPanelVisibility();
    }

    static void onShowingChanged(NewPagePanel self) {
        self.onShowingChanged();
    }

    static void syncDefaults(NewPagePanel self) {
        self.syncDefaultsSelection();
    }

    static ActivityTimer getRefreshTimer(NewPagePanel self) {
        return self.refreshTimer;
    }

    static LayoutModel getLayoutModel(NewPagePanel self) {
        return self.layoutModel;
    }

    static JCheckBox getPageOrdersCheck(NewPagePanel self) {
        return self.pageOrdersCheck;
    }

    static JCheckBox getActiveToPendingCheck(NewPagePanel self) {
        return self.activeToPendingCheck;
    }

    static PageConfig getPageConfig(NewPagePanel self) {
        return self.pageConfig;
    }

    static PositionModel getLayoutStore(NewPagePanel self) {
        return self.layoutStore;
    }

    static boolean isNewPageOf(NewPagePanel self) {
        return self.isNewPage;
    }

    static JTextField getNameFieldOf(NewPagePanel self) {
        return self.nameField;
    }

    /**
     * Shared by every instance and read at the start of most methods; the behavior described above
     * is the one taken while it is null.
     */
    public static void setSentinel(Log[] sentinel) {
        NewPagePanel.sentinel = sentinel;
    }

    public static Log[] getSentinel() {
        return NewPagePanel.sentinel;
    }
}
