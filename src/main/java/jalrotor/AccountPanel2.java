/*
 * Builds the account window's page: a Swing panel that stacks a warning panel, a header holding
 * the primary button, the balance, margin and trading summary sections, and a portfolio area, all
 * inside a scroll pane that scrolls only vertically. rebuildLayout shows the IB portfolio's
 * sections directly, or switches to a tabbed pane of IB, pending and away portfolios whenever the
 * pending or away portfolio holds positions; listeners on those portfolios schedule deferred
 * refreshes. Server values reach the summary models through update, and cash rows pass through
 * handleRowUpdate to the market value panels, the sections and the registered row consumers. When
 * PartitionManager is enabled, partitions are requested asynchronously, and tasks queued through
 * Log.runOnEdt hand the combo its model; a changed selection reselects the current account.
 * installFrameListeners ties startUpdates and stopUpdates to the frame opening and closing.
 */
package jalrotor;

import feature.font.FontType;
import feature.partitions.PartitionManager;
import feature.partitions.PartitionRequest;
import feature.ui.ComponentGroup;
import feature.ui.SectionPanel;

import jalrotor.balance.BalanceSection;
import jalrotor.base.AccountModel;
import jalrotor.base.TableRegistry;
import jalrotor.def.AccountSpec;
import jalrotor.margin.MarginSection;
import jalrotor.marketvalue.MarketValueFilters;
import jalrotor.marketvalue.MarketValueTable;
import jalrotor.mmbalance.MoneyMarketSection;
import jalrotor.models.AccountModelProvider;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.trading.TradingSection;
import jalrotor.warning.WarningPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.PortfolioAggregation;

import veldaren.TableColumnInfo;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.plaf.TagLabel;

import jutils.ColorScheme;
import jutils.Log;

import portfolio.view.AccountViewSelector;
import portfolio.view.AccountViewSelectorModel;
import portfolio.view.ViewType;

import trader.action.BotUiState;
import trader.common.RootPaneHelper;
import trader.common.SwingHelper;
import trader.common.data.DataListener;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.common.tag.TextTagLabel;

public class AccountPanel2 extends JPanel
{

    /**
     * Every session query in this class goes through this single ClientApp instance; getSession
     * exposes the same instance to the package's helper classes.
     */
    private static ClientApp getSession2()
    {
        return ClientApp.instance();
    }

    /**
     * Returns a fresh strut on each call, because a Swing component can have only one parent, so
     * each gap that rebuildLayout places needs its own component.
     */
    private Component createSpacer(int size)
    {
        return javax.swing.Box.createVerticalStrut(size);
    }

    /**
     * Stored content shared by every section and portfolio panel; migrateSmaSetting also reads and
     * upgrades its version.
     */
    private final IContentProvider contentProvider;
    /**
     * The three close actions are exposed through package getters; onRefreshCurrenciesMenu sets
     * the enabled state of the first two from the market value table's selection.
     */
    private final BotUiState closeCurrencyAction;
    private final BotUiState closeAllNonBaseAction;
    private final BotUiState closeAllAction;
    /**
     * Holds a 2-pixel strut and the primary button; refreshModels sets its visibility from the
     * account manager's header flag, and applyFont gives it a font 4 points larger.
     */
    private final JPanel headerPanel;
    /**
     * Row menu of the market value table, shown by showRowMenu when a popup trigger lands on a
     * row.
     */
    private final JPopupMenu popupMenu;


    /**
     * The IB portfolio is placed in every layout: its three sections sit directly on the page in
     * flat mode, and it is the first tab in tab mode. The market value table and the
     * adjust-position actions always go through this panel.
     */
    private final PortfolioPanel ibPortfolioPanel;


    /**
     * The pending and away panels appear only as tabs, each only while its portfolio holds
     * positions or currency entries.
     */
    private final PortfolioPanel pendingPortfolioPanel;
    private final PortfolioPanel awayPortfolioPanel;
    /**
     * Stays null unless the session has several accounts and the account selector is enabled;
     * whether it is null decides how the constructor builds the north pane and what
     * applyAccountSpec returns.
     */
    private MultipleAcctSelectionPanel accountSelector;
    private final BalanceSection balanceSection;
    private final MarginSection marginSection;
    private final TradingSection tradingSection;
    private final MoneyMarketSection mmBalanceSection;
    private final WarningPanel warningPanel;
    private final AccountViewSelector viewSelector;
    /**
     * Row consumers that dispatchRow runs for each forwarded row. The set is a
     * CopyOnWriteArraySet, so a loop over it works on a snapshot and is not disturbed by an add
     * made while it runs.
     */
    private final Set<Consumer<MarketValueRow>> pendingConsumers;
    private final TableRegistry tableRegistry;
    private final ChangeListener modelChangeListener;
    private final ChangeListener tabChangeListener;
    private final ChangeListener pendingPortfolioListener;
    private final ChangeListener awayPortfolioListener;
    /**
     * One listener object serves many sources: contentPanel, this panel, each position section and
     * the frame. It is also posted as a Runnable after relayouts, reloads and starts, and relayout
     * suppresses it while the page is rebuilt.
     */
    private final DrResizeListener resizeListener;
    private final JPanel contentPanel;
    private final AdjustmentListener scrollAdjustListener;
    private final ActionListener viewActionListener;
    private final JScrollPane scrollPane;
    private boolean refreshing;
    /**
     * Null in flat mode; in tab mode rebuildLayout replaces it with a new pane on each rebuild.
     */
    private JTabbedPane tabbedPane;
    /**
     * The view type applied last; onAcctViewSelectionChanged compares against it, so repeated
     * action events with the same selection do nothing.
     */
    private ViewType currentView;
    /**
     * Read once from PartitionManager at construction. When false, modelProvider,
     * partitionSelector and partitionLabel are null, and updatePartition and the north-pane code
     * skip partitions.
     */
    private final boolean partitionSelectorAllowed;
    private final AccountModelProvider modelProvider;
    private final JLabel partitionLabel;
    private final PartitionSelectorCombo partitionSelector;
    /**
     * The enabled state applied last. updatePartition swaps in the new state with getAndSet and
     * acts only on the difference.
     */
    private final AtomicBoolean partitionEnabled;
    /**
     * Starts as ALL; applyPartitionSelection compares the combo's entry with it before reselecting
     * the account.
     */
    private PartitionSelection selectedPartition;
    private final DataListener awayDataListener;



    /**
     * The order of steps matters: the listener objects and the scroll pane are created before
     * registerListeners and rebuildLayout use them, and the partition fields are set only after
     * the first layout, which does not read them.
     */
    public AccountPanel2(IContentProvider contentProvider, AccountInfo accountInfo) {
        this.viewSelector = new AccountViewSelector(new AccountViewSelectorModel(FontType.ACCOUNT_FRAME, this));
        this.currentView = ViewType.My_Account;


        // Content panel, the panel that holds the page
        this.contentPanel = new ContentPanel();

        // Must exist before registerListeners, createScrollPane's neighbours and the first
        // rebuildLayout, since each of them attaches or posts this listener.
        this.resizeListener = new DrResizeListener(this);

        this.tableRegistry = new TableRegistry();

        // Header panel for the primary button
        this.headerPanel = new JPanel();


        // Partitions
        this.partitionSelectorAllowed = PartitionManager.instance().isEnabled();
        this.selectedPartition = PartitionSelection.ALL;


        // Listeners
        this.pendingConsumers = new CopyOnWriteArraySet<>();
        this.modelChangeListener = new PanelChangeListener(this);
        this.tabChangeListener = new TabSelectionListener(this);
        this.pendingPortfolioListener = new PendingPortfolioListener(this);
        this.awayPortfolioListener = new AwayPortfolioListener(this);
        this.scrollAdjustListener = new ScrollAdjustListener(this);
        // The scroll pane is created here, after the scroll adjustment listener is assigned.
        this.scrollPane = createScrollPane();
        this.viewActionListener = new ViewActionListener(this);
        this.awayDataListener = new AwayDataListener(this);

        this.contentProvider = contentProvider;
        // The two currency actions are labelled with localized text, while the close-all action
        // takes its tag directly.
        this.closeCurrencyAction = new CloseCurrencyAction(this, Language.text("Close_Currency_Balance"));
        this.closeAllNonBaseAction = new CloseAllNonBaseAction(this,
                Language.text("Close_All_Non-base_Currency_Balances"));
        this.closeAllAction = new CloseAllAction(this, TagType.CLOSE_ALL);


        // Now setup the pop up menu for closing currency rows
        this.popupMenu = new DrPopupMenu(this);


        // The three panels share one content provider and differ only in the PortfolioType they
        // show.
        this.ibPortfolioPanel = new PortfolioPanel(this.contentProvider, PortfolioType.IB);
        this.pendingPortfolioPanel = new PortfolioPanel(this.contentProvider, PortfolioType.PENDING);
        this.awayPortfolioPanel = new PortfolioPanel(this.contentProvider, PortfolioType.AWAY);

        SwingHelper.setOpaque(ibPortfolioPanel.getPositionPortfolio().getPanel(), false);
        SwingHelper.setOpaque(pendingPortfolioPanel.getPositionPortfolio().getPanel(), false);
        SwingHelper.setOpaque(awayPortfolioPanel.getPositionPortfolio().getPanel(), false);

        // Balance panels and all the tables
        this.balanceSection = new BalanceSection(contentProvider);
        this.marginSection = new MarginSection(contentProvider);
        this.tradingSection = new TradingSection(contentProvider);
        // These three models are the ones that refreshTables refreshes, that update feeds and that
        // findColumn searches.
        tableRegistry.register(balanceSection.model());
        tableRegistry.register(marginSection.model());
        tableRegistry.register(tradingSection.model());
        // end of table panels

        this.mmBalanceSection = new MoneyMarketSection(contentProvider);
        this.warningPanel = new WarningPanel();

        // Starting at My_Account matches currentView, so a first action event carrying that value
        // changes nothing.
        this.viewSelector.addItem(ViewType.My_Account);
        this.viewSelector.addItem(ViewType.Total_Account);
        this.viewSelector.setSelectedItem(ViewType.My_Account);
        // The listener is added after the initial selection is set, so that selection never
        // reaches onAcctViewSelectionChanged.
        viewSelector.addActionListener(this.viewActionListener);

        // The stored portfolio view takes the selector's starting type, so the session settings
        // and the selector agree from the start.
        final var view = getSession2().viewSettings().portfolioView();
        view.setViewType(this.viewSelector.selectedViewType());

        if (getSession2().hasMultipleAccounts() && getSession2().isAccountSelectorEnabled()) {
            this.accountSelector = new AccountFrameSelectionPanel(this, new AccountSpec(accountInfo.account()), true);
        }
        // Runs before the layout is built; it only touches the sections, the portfolio panels and
        // contentPanel, all of which exist by now.
        registerListeners();

        ComponentGroup pack = new ComponentGroup();
        pack.add(tradingSection.panel());
        pack.add(marginSection.panel());
        pack.add(balanceSection.panel());
        pack.add(ibPortfolioPanel.getPositionPortfolio().getPanel());
        pack.add(ibPortfolioPanel.getAccountPortfolio().getPanel());
        pack.add(ibPortfolioPanel.getMarketValuePanel().getPanel());
        pack.add(mmBalanceSection.panel());

        // The header holds a 2-pixel strut followed by the primary button; rebuildLayout places
        // the header after the warning panel.
        TagLabel primaryButton = createPrimaryButton();

        headerPanel.add(createSpacer(2));
        headerPanel.add(primaryButton);


        // Builds the first layout and sets the scroll pane's viewport; the partition fields below
        // are not used by it.
        rebuildLayout();

        Log.debug("partitionSelectorAllowed=%s", new Object[]{Boolean.valueOf(this.partitionSelectorAllowed)});

        // Set up the partitions
        this.modelProvider = !this.partitionSelectorAllowed ? null : createPartitionModel();
        // The combo reports a user's choice through CommandRegistry, which leads to
        // applyPartitionSelection.
        this.partitionSelector = !this.partitionSelectorAllowed ? null
                : new PartitionSelectorCombo(new CommandRegistry(this));
        this.partitionLabel = createPartitionLabel();
        // Starting this flag equal to the allowed flag decides what the first updatePartition
        // does. If partitions are allowed and the header is hidden, the computed state true equals
        // the flag and the partitions are only requested. If the header is shown, the computed
        // state false differs and the partitions are disabled.
        this.partitionEnabled = new AtomicBoolean(this.partitionSelectorAllowed);
        // End of partition setup


        setLayout(new BorderLayout());

        // Add the header selection into the northPane
        if(accountSelector != null){
            JPanel northPane = SwingHelper.createBoxPanel(2);
            northPane.add(accountSelector);
            boolean establishSelector = isSelectorEnabled();
            if(establishSelector)
            {
                northPane.add(Box.createHorizontalStrut(10));
                northPane.add(viewSelector);
                // Hides the view selector when the current account has no sub-accounts, and in
                // that case forces My_Account.
                updateAccountVisibility(getSession2().currentAccount());
            }
            if(partitionSelectorAllowed)
            {
                northPane.add(Box.createHorizontalStrut(10));
                JPanel partitionPanel = createPartitionPanel();
                partitionPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
                northPane.add(partitionPanel);
            }
            northPane.add(Box.createHorizontalGlue());
            // "North" is the string value of BorderLayout.NORTH.
            add(SwingHelper.wrap((Component)northPane), "North");
        }
        else if(partitionSelectorAllowed){
                JPanel partitionPane = SwingHelper.createBoxPanel(2);
                partitionPane.add(Box.createHorizontalStrut(10));
                partitionPane.add(createPartitionPanel());
                partitionPane.add(Box.createHorizontalGlue());
                JPanel partitionWrapper = SwingHelper.wrap((Component)partitionPane);
                partitionWrapper.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
                add(partitionWrapper, "North");
        }
        // With no constraint, BorderLayout places the scroll pane in the center, so it takes the
        // height the north pane leaves.
        add(scrollPane);

        // Reads the combo's first entry; if it differs from ALL, the entry is stored and the
        // account is reselected. The INIT trigger then always passes the ACCOUNT_CHANGE shortcut
        // in updatePartition.
        if (this.partitionSelectorAllowed) {
            applyPartitionSelection();
            updatePartition(CommonAcctPanel$PartitionSelectorChangeTrigger.INIT, getSession2().currentAccount());
        }
        // The warning consumer is registered only when the display settings do not hide warnings;
        // otherwise pendingConsumers stays empty.
        initPartitionFilter();

    }

    /**
     * The total view setting also decides whether rebuildLayout places the money market section.
     */
    private boolean isSelectorEnabled() {
        return getSession2().userSettings().isTotalViewEnabled();
    }

    /**
     * Null when partitions are not allowed, matching the null selector. Otherwise the label's tag
     * depends on whether the account settings are in partition mode.
     */
    private JLabel createPartitionLabel() {
        if (!this.partitionSelectorAllowed) {
            return null;
        }
        return getSession2().accountManager().accountSettings().isPartitionMode()
                ? new TextTagLabel(TagType.PARTITION_MODE_LABEL)
                : new TextTagLabel(TagType.PARTITION_LABEL);
    }

    /**
     * Called only when partitions are allowed, so the label and the selector are non-null here. It
     * is called at most once, because adding the same components again would move them out of the
     * first panel.
     */
    private JPanel createPartitionPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(partitionLabel);
        panel.add(Box.createHorizontalStrut(5));
        panel.add(partitionSelector);
        return panel;
    }

    public String getViewTitle() {
        return getSession2().accountManager().displayName();
    }

    // Getters

    BotUiState getCloseCurrencyAction() {
        return this.closeCurrencyAction;
    }

    BotUiState getCloseAllNonBaseAction() {
        return this.closeAllNonBaseAction;
    }

    BotUiState getCloseAllAction() {
        return this.closeAllAction;
    }

    /**
     * The position table of the selected tab, or the IB table in flat mode or while no tab is
     * selected.
     */
    PortfolioTable getActivePortfolioTable()
    {
        return getSelectedPortfolioPanel().getPositionPortfolio().getTable();
    }

    /**
     * Always the IB market value table, even while another tab is selected; this is why
     * onRefreshCurrenciesMenu checks isIbTabSelected.
     */
    private MarketValueTable getMarketValueTable() {
        return this.ibPortfolioPanel.getMarketValuePanel().getTable();
    }

    PortfolioPanel getIbPortfolioPanel() {
        return this.ibPortfolioPanel;
    }

    PortfolioPanel getPendingPortfolioPanel() {
        return this.pendingPortfolioPanel;
    }

    PortfolioPanel getAwayPortfolioPanel() {
        return this.awayPortfolioPanel;
    }

    MarginSection getMarginPanel() {
        return this.marginSection;
    }

    SectionPanel getBalanceContent() {
        return this.balanceSection.panel();
    }

    SectionPanel getIbSummaryContent() {
        return this.ibPortfolioPanel.getAccountPortfolio().getPanel();
    }

    AccountModel getBalanceModel() {
        return this.balanceSection.model();
    }

    AccountModel getMarginModel() {
        return this.marginSection.model();
    }

    AccountModel getTradingModel() {
        return this.tradingSection.model();
    }
    /**
     * True when the pending portfolio has any position or any currency entry; together with
     * hasAwayPositions it decides tab mode in rebuildLayout.
     */
    private boolean hasPendingPositions() {
        return PortfolioType.PENDING.portfolio().positionCount() > 0
                || PortfolioType.PENDING.currencyPositionMap().size() > 0;
    }

    private boolean hasAwayPositions() {
        return PortfolioType.AWAY.portfolio().positionCount() > 0
                || PortfolioType.AWAY.currencyPositionMap().size() > 0;
    }

    public boolean isPendingTabVisible()
    {
        // indexOfComponent returns -1 when the panel is not a tab, and the tabbed pane is null
        // outside tab mode.
        return (tabbedPane != null) && (0 <= tabbedPane.indexOfComponent(pendingPortfolioPanel));
    }

    public boolean isAwayTabVisible()
    {
        // Same test as isPendingTabVisible, applied to the away panel.
        return (tabbedPane != null) && (0 <= tabbedPane.indexOfComponent(awayPortfolioPanel));
    }


    /**
     * The foreground is set to white only outside the light theme, and a 10-pixel empty border
     * pads each side.
     */
    public static TagLabel createHeaderLabel(final TagDescription tag) {
        final TagLabel headerLabel = new TagLabel(tag);
        headerLabel.setBackground(ColorScheme.HEADER_BACKGROUND);
        if (!LookAndFeelSettings.instance().isLightTheme()) {
            headerLabel.setForeground(Color.WHITE);
        }
        headerLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        headerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        headerLabel.setAlignmentX(0.5f);
        return headerLabel;
    }




    /** A text button in the account window's look, labelled with the tag's text. */
    public static veldaren.plaf.StyledButton createButton(final TagDescription tag) {
        final veldaren.plaf.StyledButton button = new veldaren.plaf.StyledButton(tag.getText());
        button.setFocusable(false);
        return button;
    }

    /**
     * Each of the three header buttons comes from createHeaderLabel; they differ only in their tag
     * and the action attached to them.
     */
    public static final TagLabel createPrimaryButton() {
        final TagLabel label = createHeaderLabel(TagType.PRIMARY_BUTTON);
        label.addActionListener(new RefreshOrderAction(label));
        return label;
    }

    public static final TagLabel createSecondaryButton() {
        final TagLabel label = createHeaderLabel(TagType.SECONDARY_BUTTON);
        label.addActionListener(new SelectSettingAction(label));
        return label;
    }

    public static final TagLabel createTertiaryButton() {
        final TagLabel label = createHeaderLabel(TagType.TERTIARY_BUTTON);
        label.addActionListener(new SsoRefreshAction(label));
        return label;
    }


    /**
     * Panels are rebuilt first so that rebuildLayout sees their new contents; a market value mouse
     * listener is added after the layout.
     */
    public void refreshPortfolios() {
        this.ibPortfolioPanel.rebuildPanels();
        this.pendingPortfolioPanel.rebuildPanels();
        this.awayPortfolioPanel.rebuildPanels();


        rebuildLayout();
        installTableListener();
    }

    /**
     * Does nothing unless total view is enabled. When the account spec has no sub-accounts, the
     * selector is hidden and forced back to My_Account, and the stored view follows, so a hidden
     * selector cannot leave Total_Account active.
     */
    private void updateAccountVisibility(final AccountSpec accountSpec) {
        if (!this.isSelectorEnabled()) {
            return;
        }
        this.viewSelector.setVisible(!getSession2().subAccounts(accountSpec).isEmpty());
        if (!this.viewSelector.isVisible()) {
            this.viewSelector.setSelectedItem(ViewType.My_Account);
            getSession2().viewSettings().portfolioView().setViewType(this.viewSelector.selectedViewType());
        }
    }

    /**
     * Rebuilds the whole page each time it is called: contentPanel is emptied and refilled in a
     * fixed order, then either the tabbed portfolios or the flat IB sections are added, and the
     * scroll pane gets a new view.
     */
    void rebuildLayout() {
        // Clearing the panel and setting a fresh vertical BoxLayout means each section appears
        // once and in the order below, however often this runs.
        contentPanel.removeAll();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        // Now starts the arrangement of the different sections
        contentPanel.add(warningPanel);
        contentPanel.add(headerPanel);
        contentPanel.add(createSpacer(2));
        contentPanel.add(balanceSection.panel());
        contentPanel.add(createSpacer(2));
        contentPanel.add(marginSection.panel());
        contentPanel.add(createSpacer(5));
        contentPanel.add(tradingSection.panel());
        // With pending or away positions the portfolios are shown as tabs
        if (this.hasPendingPositions() || this.hasAwayPositions()) {
            // The old pane is emptied and loses its listener before the new one is made, so only
            // the current pane reports tab changes.
            if (tabbedPane != null) {
                tabbedPane.removeAll();
                tabbedPane.removeChangeListener(tabChangeListener);
            }
            tabbedPane = new JTabbedPane();
            // The listener is attached before the first addTab. Adding a first tab to an empty
            // JTabbedPane selects it and fires a change, so onTabChanged runs at once with the IB
            // panel selected.
            tabbedPane.addChangeListener(tabChangeListener);
            // All three panels are laid out, including one that will not get a tab.
            ibPortfolioPanel.layoutPanels();
            pendingPortfolioPanel.layoutPanels();
            awayPortfolioPanel.layoutPanels();
            tabbedPane.addTab(PortfolioAggregation.getAccountLabel(), ibPortfolioPanel);
            if(hasPendingPositions()){
                tabbedPane.addTab(Language.text("In_Transit"), pendingPortfolioPanel);
            }
            if(hasAwayPositions()) {
                tabbedPane.addTab(TagType.AWAY_TAB.text(),
                        awayPortfolioPanel);
            }
            contentPanel.add(tabbedPane);
            // In tab mode the money market section is shown only with pending positions and total
            // view enabled.
            if (hasPendingPositions() && getSession2().userSettings().isTotalViewEnabled()) {
                contentPanel.add(mmBalanceSection.panel());
            }
            // The viewport shows contentPanel directly here, whereas the flat path below wraps it
            // in another panel.
            scrollPane.setViewportView(contentPanel);
            addViewportListener();
            return;
        }
        else {
            // Flat mode: the market value and account summary sections are stacked in
            // contentPanel, and the position section goes into the wrapper's center so that it
            // takes the remaining height.
            contentPanel.add(createSpacer(5));
            contentPanel.add(ibPortfolioPanel.getMarketValuePanel().getPanel());
            contentPanel.add(createSpacer(5));
            contentPanel.add(ibPortfolioPanel.getAccountPortfolio().getPanel());
            contentPanel.add(createSpacer(5));
            // Leaving tab mode drops the pane and sets the field to null, so the tab-visibility
            // checks report false and isIbTabSelected reports true.
            if (tabbedPane != null) {
                tabbedPane.removeAll();
                contentPanel.remove(tabbedPane);
                tabbedPane.removeChangeListener(tabChangeListener);
                tabbedPane = null;
            }
        }
        // A new wrapper is made on each flat rebuild, with contentPanel at the top and the money
        // market section at the bottom when total view is enabled.
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(contentPanel, "North");
        panel.add(ibPortfolioPanel.getPositionPortfolio().getPanel(), "Center");
        if (getSession2().userSettings().isTotalViewEnabled()) {
            panel.add(mmBalanceSection.panel(), "South");
        }

        scrollPane.setViewportView(panel);
        // Called after each viewport change, so the width listener is attached after the view is
        // set.
        addViewportListener();
    }


    /**
     * Earlier ViewportChangeListener instances are removed first, so repeated rebuilds leave
     * exactly one. Each viewport change then calls fitWidth with the viewport's width.
     */
    private void addViewportListener() {
        for (final ChangeListener listener : this.scrollPane.getViewport().getChangeListeners()) {
            if (listener instanceof ViewportChangeListener) {
                this.scrollPane.getViewport().removeChangeListener(listener);
            }
        }
        this.scrollPane.getViewport().addChangeListener(new ViewportChangeListener(this));
    }

    private JScrollPane createScrollPane() {
        final JScrollPane sp = new JScrollPane();
        // An arrow click on the vertical bar moves 20 pixels, the same step ContentPanel reports.
        sp.getVerticalScrollBar().setUnitIncrement(20);
        sp.setBorder(null);
        // With no horizontal scroll bar, content must fit the width. fitWidth helps with that.
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Both bars get the same listener, which repaints the root pane when an adjustment ends.
        sp.getVerticalScrollBar().addAdjustmentListener(scrollAdjustListener);
        sp.getHorizontalScrollBar().addAdjustmentListener(scrollAdjustListener);
        return sp;
    }


    /**
     * The resize listener is suppressed and detached from contentPanel while the page is rebuilt,
     * so events from the rebuild do not reach it. It is then reattached, which keeps a single
     * registration. The finally block clears the suppression even if the rebuild throws, and
     * invokeLater runs the listener once after the queued events.
     */
    private void relayout() {
        try {
            this.resizeListener.setSuppressed(true);
            this.contentPanel.removeComponentListener(this.resizeListener);
            this.rebuildLayout();
            this.contentPanel.addComponentListener(this.resizeListener);
            this.repaintRootPane(true);
        }
        finally {
            this.resizeListener.setSuppressed(false);
        }
        SwingUtilities.invokeLater(this.resizeListener);
    }

    /**
     * Each listener here is added once per panel instance. The pending and away portfolios are
     * shared PortfolioType objects, so the listeners on them and on the registry outlive nothing
     * but what those objects keep.
     */
    private void registerListeners() {
        this.balanceSection.panel().addChangeListener(this.modelChangeListener);
        this.marginSection.panel().addChangeListener(this.modelChangeListener);
        this.tradingSection.panel().addChangeListener(this.modelChangeListener);
        this.mmBalanceSection.panel().addChangeListener(this.modelChangeListener);
        // Each portfolio panel gets its own listener objects, while the resize listener is shared
        // by all.
        this.registerPanelListeners(this.ibPortfolioPanel);
        this.registerPanelListeners(this.pendingPortfolioPanel);
        this.registerPanelListeners(this.awayPortfolioPanel);
        this.contentPanel.addComponentListener(this.resizeListener);
        this.contentPanel.addComponentListener(new LayoutListener(this));
        this.addComponentListener(this.resizeListener);
        // Changes to the pending or away portfolio schedule deferred refreshes that can add or
        // remove their tabs.
        PortfolioType.PENDING.portfolio().addPortfolioListener(this.pendingPortfolioListener);
        PortfolioType.AWAY.portfolio().addPortfolioListener(this.awayPortfolioListener);
        getSession2().accountManager().portfolioRegistry().addListener(PortfolioType.AWAY, this.awayDataListener);
    }

    private void registerPanelListeners(final PortfolioPanel portfolioPanel) {
        if (portfolioPanel == null) {
            return;
        }
        portfolioPanel.getMarketValuePanel().getPanel().addChangeListener(new PanelSelectionListener(this));
        portfolioPanel.getAccountPortfolio().getPanel().addChangeListener(new PanelRowListener(this));
        portfolioPanel.getPositionPortfolio().getPanel().addListener(new PanelDoubleClickListener(this));
        portfolioPanel.getPositionPortfolio().getPanel().addComponentListener(this.resizeListener);
        portfolioPanel.getPositionPortfolio().addTableListener(new PanelMouseListener(this));
        // Changes to either table model, such as inserted rows, reach TableInsertListener or
        // TableInsertListenerAlt.
        portfolioPanel.getAccountPortfolio().getModel().addTableModelListener(new TableInsertListener(this));
        portfolioPanel.getPositionPortfolio().getModel().addTableModelListener(new TableInsertListenerAlt(this));
    }

    /**
     * The sections take the font first, then their models are refreshed so that rows are drawn
     * again with it. The header gets the font 4 points larger: a 12-point font gives 16 points.
     */
    public void applyFont(final Font font) {
        this.balanceSection.applyFont(font);
        this.marginSection.applyFont(font);
        this.tradingSection.applyFont(font);
        this.mmBalanceSection.applyFont(font);
        SwingHelper.setFontDeep(font.deriveFont((float)(font.getSize() + 4)), this.headerPanel);
        this.balanceSection.model().refresh();
        this.marginSection.model().refresh();
        this.tradingSection.model().refresh();
        this.ibPortfolioPanel.setPanelsFont(font);
        this.pendingPortfolioPanel.setPanelsFont(font);
        this.awayPortfolioPanel.setPanelsFont(font);
        // The selector and the label are both null or both set, so checking the selector covers
        // the label.
        if (this.partitionSelector == null) {
            return;
        }
        this.partitionLabel.setFont(font);
        this.partitionSelector.setFont(font);
    }

    /**
     * Data is reloaded, the models are refreshed, the frame font is applied again, and a resize is
     * posted to run after the queued events.
     */
    public void reloadAll() {
        this.balanceSection.reload();
        this.marginSection.reload();
        this.tradingSection.reload();
        this.mmBalanceSection.reload();
        this.ibPortfolioPanel.reloadData();
        this.pendingPortfolioPanel.reloadData();
        this.awayPortfolioPanel.reloadData();
        this.refreshModels();
        this.applyFont(FontType.ACCOUNT_FRAME.font());
        SwingUtilities.invokeLater(this.resizeListener);
    }

    /**
     * Ends by showing or hiding the header from the account manager's flag, so a change to that
     * flag appears on the next refresh.
     */
    public void refreshModels() {
        this.balanceSection.refresh();
        this.marginSection.refresh();
        this.tradingSection.refresh();
        this.mmBalanceSection.refresh();
        this.ibPortfolioPanel.refreshData();
        this.pendingPortfolioPanel.refreshData();
        this.awayPortfolioPanel.refreshData();

        this.updateHeaderVisibility();
    }

    private void updateHeaderVisibility() {
        this.headerPanel.setVisible(getSession2().accountManager().isHeaderShown());
    }

    /**
     * Listeners call this instead of refreshModels; the refresh runs later as a DeferredRefresh
     * task through Log.runOnEdt.
     */
    void scheduleRefresh() {
        Log.runOnEdt(new DeferredRefresh(this));
    }

    boolean isRefreshing() {
        return this.refreshing;
    }

    void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
    }

    void invokeApplyRootPane() {
        this.applyRootPane();
    }

    /**
     * The static accessors below give the package's helper classes access to this panel's private
     * state and methods.
     */
    static ClientApp getSession() {
        return getSession2();
    }

    /** Refreshes the summary tables; run when a table gains or loses rows or the tab changes. */
    static Runnable getRefreshTask(final AccountPanel2 panel) {
        return panel::refreshTables;
    }

    static JTabbedPane getTabbedPane(final AccountPanel2 panel) {
        return panel.tabbedPane;
    }

    static WarningPanel getWarningPanel(final AccountPanel2 panel) {
        return panel.warningPanel;
    }

    static boolean invokeHasPendingPositions(final AccountPanel2 panel) {
        return panel.hasPendingPositions();
    }

    static boolean invokeHasAwayPositions(final AccountPanel2 panel) {
        return panel.hasAwayPositions();
    }

    static void invokeRelayout(final AccountPanel2 panel) {
        panel.relayout();
    }

    static void repaintRootPaneOf(final AccountPanel2 panel, final boolean doDelayedLayout) {
        panel.repaintRootPane(doDelayedLayout);
    }
    /**
     * The partition's account wins when one is defined. For example, a selected partition with
     * account spec X gives X; a defined partition with an undefined spec, or no defined partition,
     * gives the spec passed in.
     */
    private AccountSpec resolveAccountSpec(final AccountSpec accountSpec) {
        final PartitionSelection selection = getSession2().partitionSelection();
        if (PartitionSelection.isDefined(selection)) {
            final AccountSpec selectionSpec = selection.accountSpec();
            if (AccountSpec.isUndefined(selectionSpec)) {
                return accountSpec;
            }
            return selectionSpec;
        }
        return accountSpec;
    }

    /**
     * The order of steps matters: the view selector and the partition are updated first, and then
     * the three summary sections get the resolved spec. The money market section keeps the spec as
     * passed. The result is true only when an account selector exists and the spec is a group.
     */
    public boolean applyAccountSpec(final AccountSpec accountSpec) {
        this.updateAccountVisibility(accountSpec);
        this.updatePartition(CommonAcctPanel$PartitionSelectorChangeTrigger.ACCOUNT_CHANGE, accountSpec);
        final AccountSpec effectiveSpec = this.resolveAccountSpec(accountSpec);
        this.balanceSection.setAccount(effectiveSpec);
        this.marginSection.setAccount(effectiveSpec);
        this.tradingSection.setAccount(effectiveSpec);
        this.mmBalanceSection.setAccount(accountSpec);
        return this.accountSelector != null && accountSpec.isGroup();
    }

    public void setIbActive(final boolean active) {
        if (this.ibPortfolioPanel == null) {
            return;
        }
        this.ibPortfolioPanel.setPortfolioFlag(active);
    }


    public void setDisplayOptions(final KeyValuePair options) {
        this.balanceSection.setDisplayOptions(options);
        this.marginSection.setDisplayOptions(options);
        this.tradingSection.setDisplayOptions(options);
        this.mmBalanceSection.setDisplayOptions(options);
    }

    /**
     * Refreshes only the balance, margin and trading models; the money market section and the
     * portfolios are not touched.
     */
    public void refreshTables() {
        this.balanceSection.model().refresh();
        this.marginSection.model().refresh();
        this.tradingSection.model().refresh();
    }


    /**
     * A row with a null currency is dropped. A pending or away row only updates its own market
     * value panel and schedules a refresh; it never reaches dispatchRow. An IB row updates the IB
     * panel and is then dispatched. A row for any other type, or with a null type, skips the panel
     * update but is still dispatched.
     */
    public void handleRowUpdate(final MarketValueRow row, final PortfolioType portfolio) {
        if (row.currency() == null) {
            return;
        }
        if (portfolio == PortfolioType.PENDING) {
            pendingPortfolioPanel.getMarketValuePanel().updateRow(row);
            scheduleRefreshPending();
            return;
        }
        else if (portfolio == PortfolioType.AWAY){
            awayPortfolioPanel.getMarketValuePanel().updateRow(row);
            scheduleRefreshAway();
            return;
        }
        else if (portfolio == PortfolioType.IB) {
            this.ibPortfolioPanel.getMarketValuePanel().updateRow(row);
        }


        // Forward the row to the other panels and filters
        dispatchRow(row);
    }


    /** The account selector of the page; null while the session has one account. */
    MultipleAcctSelectionPanel getAccountSelector() {
        return this.accountSelector;
    }

    /** The account that the page shows for the spec: the partition's account, if one is selected. */
    public AccountSpec accountFor(final AccountSpec accountSpec) {
        return resolveAccountSpec(accountSpec);
    }

    /** An account value of the server: each summary table that shows its key takes it. */
    public void update(final KeyValuePair value) {
        this.balanceSection.model().getSummaryModel().applyUpdate(value);
        this.marginSection.model().getSummaryModel().applyUpdate(value);
        this.tradingSection.model().getSummaryModel().applyUpdate(value);
    }

    /** Account values of the server, in order (the queue's values view). */
    public void update(final KeyValuePair[] values) {
        // Each value passes through the single-value update in array order; an empty array changes
        // nothing.
        for (final KeyValuePair value : values) {
            update(value);
        }
    }

    /** Cash positions of the IB portfolio (the queue's cash view). */
    public void update(final PortfolioCashPosition[] positions) {
        // Every position in this array is treated as an IB cash position.
        for (final PortfolioCashPosition position : positions) {
            updateCash(position, PortfolioType.IB);
        }
    }

    /** A cash position of the portfolio: its row in the portfolio's market values. */
    public void updateCash(final PortfolioCashPosition position, final PortfolioType portfolio) {
        handleRowUpdate(position, portfolio);
    }

    /** The view that takes the account's values: the summary tables of this page. */
    public AccountPanel2 getValuesView() {
        return this;
    }

    /** The view that takes the account's cash positions: the market values of this page. */
    public AccountPanel2 getCashView() {
        return this;
    }

    /**
     * Called from the pending portfolio listener and from handleRowUpdate; the check and the
     * refresh run later through Log.runDeferred.
     */
    public void scheduleRefreshPending() {
        Log.runDeferred(new ConditionalRefreshTask(this));
    }
    private void scheduleRefreshAway() {
        Log.runDeferred(new ConditionalRedrawTask(this));
    }
    /**
     * rebuildLayout calls removeAll while this listener is still attached, so the pane can report
     * a change after all tabs are gone; the zero-count check covers that case. Every tab holds a
     * PortfolioPanel, so the cast holds. The balance section learns which portfolio type is shown,
     * and the resize listener runs directly.
     */
    private void onTabChanged() {
        if (tabbedPane.getTabCount() == 0) {
            return;
        }
        final PortfolioPanel portfolioPanel = (PortfolioPanel)tabbedPane.getSelectedComponent();
        if (portfolioPanel != null) {
            balanceSection.setPortfolioType(portfolioPanel.getPortfolioType());
        }
        resizeListener.run();
    }



    /**
     * Flat mode counts as the IB tab being selected.
     */
    public boolean isIbTabSelected() {
        if (tabbedPane == null) {
            return true;
        }
        return tabbedPane.getSelectedComponent() == ibPortfolioPanel;
    }

    /**
     * The margin and trading tables get mouse handlers, and the frame reports both resizes and
     * window-state changes to the resize listener. FrameWindowListener starts updates when the
     * window opens and stops them when it closes.
     */
    public void installFrameListeners(final JFrame frame) {
        installTableListener();
        getMarginModel().addMouseListener(new TableMouseHandler(getMarginModel(), null));
        getTradingModel().addMouseListener(new TableMouseHandler(getTradingModel(), null));
        frame.addComponentListener(resizeListener);
        frame.addWindowStateListener(resizeListener);
        frame.addWindowListener(new FrameWindowListener(this));
    }

    private void installTableListener() {
        getMarketValueTable().addMouseListener(new MarketValueMouseListener(this));
    }

    /**
     * Stops the portfolio panels first, then the four sections.
     */
    public final void stopUpdates() {
        ibPortfolioPanel.stopUpdates();
        if (pendingPortfolioPanel != null) {
            pendingPortfolioPanel.stopUpdates();
        }
        if (awayPortfolioPanel != null) {
            awayPortfolioPanel.stopUpdates();
        }
        balanceSection.stop();
        marginSection.stop();
        tradingSection.stop();
        mmBalanceSection.stop();
    }

    /**
     * Starts the panels and the sections, runs the SMA migration, refreshes the account selector
     * if there is one, and posts a resize for after the queued events.
     */
    public final void startUpdates() {
        ibPortfolioPanel.startUpdates();
        if (pendingPortfolioPanel != null) {
            pendingPortfolioPanel.startUpdates();
        }
        if (awayPortfolioPanel != null) {
            awayPortfolioPanel.startUpdates();
        }
        balanceSection.start();
        marginSection.start();
        tradingSection.start();
        mmBalanceSection.start();
        migrateSmaSetting();
        if (accountSelector != null) {
            accountSelector.refreshSelection();
        }
        SwingUtilities.invokeLater(resizeListener);
    }

    // Copies the SMA column setting from the balance table to the trading table once
    private void migrateSmaSetting() {
        // Runs only while the stored content's version is below AbstractContent.VERSION. The
        // balance table's SMA state is copied when present; a missing entry copies nothing.
        // upgradeVersion then makes later starts skip this.
        final AbstractContent content = contentProvider.getOrMakeContent();
        if (content.getVersion() < AbstractContent.VERSION) {
            final Boolean smaVisible = balanceSection.model().columnStates().get("SMA");
            if (smaVisible != null) {
                tradingSection.model().columnStates().put("SMA", smaVisible);
            }
            content.upgradeVersion();
        }
    }

    /**
     * Searches balance, then margin, then trading; the first match wins, and the result is null
     * when no table has the key.
     */
    public TableColumnInfo findColumn(final String key) {
        TableColumnInfo column = balanceSection.findColumn(key);
        if (column == null) {
            column = marginSection.findColumn(key);
        }
        if (column == null) {
            column = tradingSection.findColumn(key);
        }
        return column;
    }

    private PortfolioPanel getSelectedPortfolioPanel() {
        if (tabbedPane != null && tabbedPane.getSelectedComponent() != null) {
            return (PortfolioPanel) tabbedPane.getSelectedComponent();
        }
        return ibPortfolioPanel;
    }

    /**
     * Does nothing before the panel is in a window. With doDelayedLayout, the whole root pane tree
     * is revalidated before it is repainted.
     */
    private void repaintRootPane(final boolean doDelayedLayout) {
        final JRootPane rootPane = SwingUtilities.getRootPane(this);
        if (rootPane != null) {
            if (doDelayedLayout) {
                SwingHelper.revalidateTree((Component)rootPane);
            }
            rootPane.repaint();
        }
    }

    private void applyRootPane() {
        final JRootPane rootPane = SwingUtilities.getRootPane(this);
        if (rootPane == null) {
            return;
        }
        RootPaneHelper.refresh(rootPane);
    }

    /**
     * Both actions are disabled while a non-IB tab is selected. Close currency also needs a
     * selected row that the account manager can close; close all non-base needs currencies left to
     * close.
     */
    public void onRefreshCurrenciesMenu() {
        final MarketValueRow row = getMarketValueTable().getSelectedMarketRow();
        closeCurrencyAction.setEnabled(isIbTabSelected() && row != null && getSession2().accountManager().canClose(row));
        closeAllNonBaseAction.setEnabled(isIbTabSelected() && getMarketValueTable().hasCurrenciesToClose());
    }
    /**
     * Called on both press and release, because the popup trigger comes on press on some platforms
     * and on release on others.
     */
    private void handleMouse(final MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            showRowMenu(evt);
        }
    }

    /**
     * rowAtPoint returns -1 outside the rows. The clicked row is selected before the actions are
     * refreshed, so their enabled state matches the row under the mouse.
     */
    private void showRowMenu(final MouseEvent evt) {
        final int row = getMarketValueTable().rowAtPoint(evt.getPoint());
        if (row < 0) {
            return;
        }
        if (row < getMarketValueTable().getRowCount()) {
            getMarketValueTable().setRowSelectionInterval(row, row);
            onRefreshCurrenciesMenu();
            popupMenu.show((Component)evt.getSource(), evt.getX(), evt.getY());
        }
    }
    /**
     * True if either IB table allows the adjustment. The label and the action both prefer the
     * position table when it allows it.
     */
    public boolean isAdjustPositionEnabled() {
        return this.ibPortfolioPanel.getPositionPortfolio().getTable().adjustPositionEnabled()
                || this.ibPortfolioPanel.getAccountPortfolio().getTable().adjustPositionEnabled();
    }

    public String getAdjustPositionLabel() {
        return this.ibPortfolioPanel.getPositionPortfolio().getTable().adjustPositionEnabled() ?
                TagType.PORTFOLIO_ADJUST_LABEL.text() :
                TagType.SUMMARY_ADJUST_LABEL.text();
    }

    public void onAdjustPositionAndCost() {
        if (this.ibPortfolioPanel.getPositionPortfolio().getTable().adjustPositionEnabled()) {
            this.ibPortfolioPanel.getPositionPortfolio().getTable().onAdjustPositionAndCost();
        } else {
            this.ibPortfolioPanel.getAccountPortfolio().getTable().onAdjustPositionAndCost();
        }
    }


    /**
     * Reaches the three summary sections and the IB portfolio panel only.
     */
    public void onModelsChanged()
    {
        this.balanceSection.onModelsChanged();
        this.marginSection.onModelsChanged();
        this.tradingSection.onModelsChanged();
        this.ibPortfolioPanel.onModelsChanged();
    }
    /**
     * An unchanged view does nothing. Otherwise the view is stored in the session settings, and
     * the current account is selected again so that the views reload for the new type.
     */
    private void onAcctViewSelectionChanged()
    {
        final ViewType selectedView = this.viewSelector.selectedViewType();
        if (this.currentView == selectedView) {
            return;
        }
        this.currentView = selectedView;
        getSession2().viewSettings().portfolioView().setViewType(selectedView);
        getSession2().selectAccount(getSession2().currentAccount(), true);
    }
    /**
     * Resets the three summary sections and all three portfolio panels; the money market section
     * is not reset.
     */
    void resetTables()
    {
        this.balanceSection.reset();
        this.marginSection.reset();
        this.tradingSection.reset();
        this.ibPortfolioPanel.resetPanels();
        this.pendingPortfolioPanel.resetPanels();
        this.awayPortfolioPanel.resetPanels();
    }

    void refreshIbContent()
    {
        this.ibPortfolioPanel.refreshData();
    }

    /**
     * Only the IB position and market value tables are fitted. The |= operator evaluates both
     * calls, so the second table is fitted even when the first reports a change.
     */
    public void fitWidth(final int width) {
        // Tables are fitted into 90% of the given width
        final int available = (int) Math.floor(width * 0.9);
        if (available > 0 && getPreferredSize() != null) {
            boolean changed = this.ibPortfolioPanel.getPositionPortfolio().getTable().fitWidth(available);
            changed |= this.ibPortfolioPanel.getMarketValuePanel().getTable().fitWidth(available);
            if (changed) {
                revalidate();
                repaint();
            }
        }
    }

    /**
     * The provider's callback runs updatePartition with the INIT trigger for the current account.
     */
    private final AccountModelProvider createPartitionModel() {
        return new PartitionModel(this);
    }

    /**
     * The target state is enabled only while the header is hidden and PartitionManager is enabled.
     * Unchanged and true requests the partitions again; unchanged and false does nothing; true to
     * false disables the combo and gives it the default model; false to true enables it and
     * requests the partitions.
     */
    private final void updatePartition(final CommonAcctPanel$PartitionSelectorChangeTrigger trigger, final AccountSpec accountSpec) {
        if (!this.partitionSelectorAllowed) {
            return;
        }
        // An account change that the selector already accepts needs no update
        if (trigger == CommonAcctPanel$PartitionSelectorChangeTrigger.ACCOUNT_CHANGE
                && this.partitionSelector != null
                && this.partitionSelector.acceptsSpec(accountSpec)) {
            return;
        }
        final boolean enabled = !getSession2().accountManager().isHeaderShown()
                && PartitionManager.instance().isEnabled();
        // getAndSet reads the old state and stores the new one in a single atomic step.
        final boolean previousState = this.partitionEnabled.getAndSet(enabled);
        if (previousState == enabled) {
            if (enabled) {
                this.refreshPartitionData();
            }
            return;
        }
        if (!enabled) {
            this.disablePartitions();
            return;
        }
        this.enablePartitions();
    }

    private void refreshPartitionData()
    {
        this.syncSelectedPartition();
    }

    /**
     * Enabling is queued on the event thread before the request, and the request's result is also
     * handed over through a queued task.
     */
    private void enablePartitions() {
        this.setPartitionState(true);
        this.syncSelectedPartition();
    }

    private void disablePartitions() {
        this.setPartitionState(false);
        // The combo is disabled first and then given the default model; both are queued in that
        // order through Log.runOnEdt.
        this.notifyPartitionState(PartitionSelectorModel.DEFAULT_INSTANCE);
    }

    /**
     * Each request gets a new listener, so its partition list starts empty. The request covers all
     * of the account manager's accounts.
     */
    private void syncSelectedPartition() {
        final PartitionChangeListener listener = new PartitionChangeListener(this);
        PartitionManager.instance().requestPartitions(new PartitionRequest(getSession2().accountManager().getAllAccounts()), listener);
    }

    /**
     * The combo and the label are touched only inside these queued tasks.
     */
    private void notifyPartitionState(final PartitionSelectorModel selectorModel) {
        Log.runOnEdt(new DeferredPartitionState(this, selectorModel));
    }

    private void setPartitionState(final boolean enabled) {
        Log.runOnEdt(new DeferredPartitionEnabled(this, enabled));
    }
    /**
     * Called from the constructor, from the combo's handler and after a new model is set. An entry
     * equal to the stored one does nothing.
     */
    private void applyPartitionSelection() {
        final PartitionSelection partition = this.partitionSelector.getSelectedEntry();
        if (Log.equal(this.selectedPartition, partition)) {
            return;
        }
        this.selectedPartition = partition;
        this.onPartitionSelectionChanged();
    }
    /**
     * The partition goes into the portfolio view settings, and then the current account is
     * selected again so that the views reload with it.
     */
    private void onPartitionSelectionChanged() {
        Log.debug("Partition Selection changed to: %s", new Object[]{this.selectedPartition});
        getSession2().viewSettings().portfolioView().setPartition(this.selectedPartition);
        getSession2().selectAccount(getSession2().currentAccount(), true);
    }

    private void initPartitionFilter() {
        if (!getSession2().configuration().displaySettings().hideWarnings()) {
            this.addPartitionFilter(MarketValueFilters.WARNING_FILTER, new WarningHandler(this));
        }
    }

    /**
     * Registers a consumer that calls applyFilter for each dispatched row, with the filter and the
     * callback captured.
     */
    private void addPartitionFilter(final Function<MarketValueRow, Boolean> filter, final PartitionFilterCallback callback) {
        this.pendingConsumers.add(row -> applyFilter(filter, callback, row));
    }

    /**
     * The consumers run first, then the balance and trading sections, and last the IB market value
     * panel's applyRow. The margin section does not take rows here.
     */
    private void dispatchRow(final MarketValueRow row) {
        for (final Consumer<MarketValueRow> consumer : this.pendingConsumers) {
            consumer.accept(row);
        }
        this.balanceSection.onRowUpdate(row);
        this.tradingSection.onRowUpdate(row);
        this.ibPortfolioPanel.getMarketValuePanel().applyRow(row);
    }

    /**
     * The portfolio registry decides the match against the filter; the callback hears exactly one
     * of onNoMatch or onMatch.
     */
    private static void applyFilter(final Function<MarketValueRow, Boolean> filter, final PartitionFilterCallback callback, final MarketValueRow row) {
        if (!getSession2().accountManager().portfolioRegistry().matches(filter)) {
            callback.onNoMatch();
            return;
        }
        callback.onMatch();
    }

    static final String SELECT_TEXT = "Select";


    /** The panel that holds the page; it takes the viewport's width, the scroll pane scrolling only down. */
    private static final class ContentPanel extends JPanel implements javax.swing.Scrollable {
        @Override
        public java.awt.Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        @Override
        public int getScrollableUnitIncrement(java.awt.Rectangle visible, int orientation, int direction) {
            // 20 pixels, the same unit that createScrollPane sets on the vertical bar.
            return 20;
        }

        @Override
        public int getScrollableBlockIncrement(java.awt.Rectangle visible, int orientation, int direction) {
            // One visible page per block: a view 600 pixels high scrolls 600 pixels per block
            // move.
            return orientation == javax.swing.SwingConstants.VERTICAL ? visible.height : visible.width;
        }

        @Override
        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        @Override
        public boolean getScrollableTracksViewportHeight() {
            return false;
        }
    }

    /**
     * Attached to each new tabbed pane by rebuildLayout and removed from the old one before it is
     * discarded.
     */
    private static final class TabSelectionListener implements ChangeListener {
        private final AccountPanel2 panel;

        TabSelectionListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            panel.onTabChanged();
        }
    }

    /** The pending portfolio changed: the pending tab may come or go. */
    private static final class PendingPortfolioListener implements ChangeListener {
        private final AccountPanel2 panel;

        PendingPortfolioListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            panel.scheduleRefreshPending();
        }
    }

    /** The away portfolio changed: the away tab may come or go. */
    private static final class AwayPortfolioListener implements ChangeListener {
        private final AccountPanel2 panel;

        AwayPortfolioListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            panel.scheduleRefreshAway();
        }
    }

    /** The away portfolio's contracts changed. */
    private static final class AwayDataListener implements DataListener {
        private final AccountPanel2 panel;

        AwayDataListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void instrumentUpdated(jclient.Instrument2 contract) {
            panel.scheduleRefreshAway();
        }
    }

    /** Scrolling repaints the page (rows drawn under the sections' headers). */
    private static final class ScrollAdjustListener implements AdjustmentListener {
        private final AccountPanel2 panel;

        ScrollAdjustListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
            // Adjustments made while the bar is still being dragged are skipped; the repaint comes
            // when the value is final.
            if (!e.getValueIsAdjusting()) {
                panel.repaintRootPane(false);
            }
        }
    }

    /**
     * Forwards the view selector's action events to onAcctViewSelectionChanged.
     */
    private static final class ViewActionListener implements ActionListener {
        private final AccountPanel2 panel;

        ViewActionListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            panel.onAcctViewSelectionChanged();
        }
    }

    /** The viewport's size changed: the tables are fitted into its width. */
    private static final class ViewportChangeListener implements ChangeListener {
        private final AccountPanel2 panel;

        ViewportChangeListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            panel.fitWidth(panel.scrollPane.getViewport().getWidth());
        }
    }

    /** The content's size changed: the page is painted again. */
    private static final class LayoutListener extends java.awt.event.ComponentAdapter {
        private final AccountPanel2 panel;

        LayoutListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void componentResized(java.awt.event.ComponentEvent e) {
            panel.repaintRootPane(false);
        }
    }

    /** The market value section changed: the close actions follow its rows. */
    private static final class PanelSelectionListener implements ChangeListener {
        private final AccountPanel2 panel;

        PanelSelectionListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            panel.onRefreshCurrenciesMenu();
        }
    }

    /** The summary section changed: the account tables are refreshed. */
    private static final class PanelRowListener implements ChangeListener {
        private final AccountPanel2 panel;

        PanelRowListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            panel.scheduleRefresh();
        }
    }

    /** The market value table's row menu. */
    private static final class MarketValueMouseListener extends java.awt.event.MouseAdapter {
        private final AccountPanel2 panel;

        MarketValueMouseListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            panel.handleMouse(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            panel.handleMouse(e);
        }
    }

    /** The window's updates run while it is open. */
    private static final class FrameWindowListener extends java.awt.event.WindowAdapter {
        private final AccountPanel2 panel;

        FrameWindowListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void windowOpened(java.awt.event.WindowEvent e) {
            panel.startUpdates();
        }

        @Override
        public void windowClosed(java.awt.event.WindowEvent e) {
            panel.stopUpdates();
        }
    }

    /**
     * Runs refreshModels when the queued task is reached.
     */
    private static final class DeferredRefresh implements Runnable {
        private final AccountPanel2 panel;

        DeferredRefresh(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void run() {
            panel.refreshModels();
        }
    }

    private static final class DeferredPartitionState implements Runnable {
        private final AccountPanel2 panel;
        private final PartitionSelectorModel model;

        DeferredPartitionState(AccountPanel2 panel, PartitionSelectorModel model) {
            this.panel = panel;
            this.model = model;
        }

        /**
         * The model is set first, and then the selection is applied again, because the combo's
         * selected entry can change with its model.
         */
        @Override
        public void run() {
            panel.partitionSelector.setDataModel(model);
            panel.applyPartitionSelection();
        }
    }

    private static final class DeferredPartitionEnabled implements Runnable {
        private final AccountPanel2 panel;
        private final boolean enabled;

        DeferredPartitionEnabled(AccountPanel2 panel, boolean enabled) {
            this.panel = panel;
            this.enabled = enabled;
        }

        /**
         * The combo and its label are enabled or disabled together.
         */
        @Override
        public void run() {
            panel.partitionSelector.setEnabled(enabled);
            panel.partitionLabel.setEnabled(enabled);
        }
    }

    /** The partition combo's selection applies to the session. */
    private static final class CommandRegistry implements ComboHandler {
        private final AccountPanel2 panel;

        CommandRegistry(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void onPartitionSelected(PartitionSelection selection) {
            panel.applyPartitionSelection();
        }
    }

    /** The account's models came: the partitions are asked for again. */
    private static final class PartitionModel implements AccountModelProvider {
        private final AccountPanel2 panel;

        PartitionModel(AccountPanel2 panel) {
            this.panel = panel;
        }

        /**
         * The update always uses the session's current account rather than the account and models
         * passed in.
         */
        @Override
        public void onModels(String account, Set<AccountSpec> models) {
            panel.updatePartition(CommonAcctPanel$PartitionSelectorChangeTrigger.INIT, getSession2().currentAccount());
        }
    }

    /**
     * Acts on the selected row of the IB market value table.
     */
    private static final class CloseCurrencyAction extends BotUiState {
        private final AccountPanel2 panel;

        CloseCurrencyAction(AccountPanel2 panel, String text) {
            super(new TagDescription(text));
            this.panel = panel;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            panel.getMarketValueTable().onCloseCurrencyPosition();
        }
    }

    /**
     * Acts on the IB market value table's non-base currency balances.
     */
    private static final class CloseAllNonBaseAction extends BotUiState {
        private final AccountPanel2 panel;

        CloseAllNonBaseAction(AccountPanel2 panel, String text) {
            super(new TagDescription(text));
            this.panel = panel;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            panel.getMarketValueTable().onCloseAllNonBaseCurrencies();
        }
    }

    /** Collects the partitions of the session's accounts and hands the selector their model. */
    private static final class PartitionChangeListener extends jutils.thread.ResultCallback<feature.partitions.Partition> {
        private final AccountPanel2 panel;
        private final java.util.List<feature.partitions.Partition> partitions = new java.util.ArrayList<>();

        PartitionChangeListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void onResult(feature.partitions.Partition partition) {
            partitions.add(partition);
        }

        /**
         * No partitions gives the default model. Otherwise the model is built from the first
         * partition and the full list.
         */
        @Override
        public void onFinish() {
            if (partitions.isEmpty()) {
                panel.notifyPartitionState(PartitionSelectorModel.DEFAULT_INSTANCE);
                return;
            }
            panel.notifyPartitionState(new PartitionSelectorModel(
                    new feature.partitions.PartitionStrategies(partitions.get(0), partitions)));
        }
    }

    /** Closes every currency balance that can be closed, the non-base ones. */
    private static final class CloseAllAction extends BotUiState {
        private final AccountPanel2 panel;

        CloseAllAction(AccountPanel2 panel, TagDescription tag) {
            super(tag);
            this.panel = panel;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            panel.getMarketValueTable().onCloseAllNonBaseCurrencies();
        }
    }

    /** A double click on the portfolio section refreshes the account tables. */
    private static final class PanelDoubleClickListener extends java.awt.event.MouseAdapter {
        private final AccountPanel2 panel;

        PanelDoubleClickListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Only a click count of exactly 2 schedules the refresh.
            if (e.getClickCount() == 2) {
                panel.scheduleRefresh();
            }
        }
    }

    /**
     * The portfolio table's menu (jclient.popup.PortfolioPopupMenu) for the row under the mouse:
     * its items act on the selected position of the table.
     */
    private static final class PanelMouseListener extends java.awt.event.MouseAdapter {
        private final AccountPanel2 panel;
        private final jclient.popup.PortfolioPopupMenu items = new jclient.popup.PortfolioPopupMenu();

        PanelMouseListener(AccountPanel2 panel) {
            this.panel = panel;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            showMenu(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            showMenu(e);
        }

        private void showMenu(MouseEvent e) {
            // Ignores events that are not popup triggers, and sources that are not a
            // PortfolioTable.
            if (!e.isPopupTrigger() || !(e.getSource() instanceof jalrotor.portfolio.PortfolioTable)) {
                return;
            }
            jalrotor.portfolio.PortfolioTable table = (jalrotor.portfolio.PortfolioTable) e.getSource();
            int row = table.rowAtPoint(e.getPoint());
            // A popup trigger on an unselected row selects that row alone, while one on an already
            // selected row keeps the current multi-row selection.
            if (row >= 0 && !table.isRowSelected(row)) {
                table.setRowSelectionInterval(row, row);
            }
            items.refreshState(table);
            // A new menu is built each time from the same item objects, which refreshState has
            // updated for the table; null items are left out.
            JPopupMenu menu = new JPopupMenu();
            for (javax.swing.JMenuItem item : new javax.swing.JMenuItem[] { items.getSortBySecTypeItem(), items.getSortByPageOrderItem(),
                    items.getTransferItem(), items.getShowPosItem(), items.getCheckCusipItem(), items.getTickerItem(),
                    items.getAdjustPositionItem(), items.getPortfolioPageItem() }) {
                if (item != null) {
                    menu.add(item);
                }
            }
            menu.show(table, e.getX(), e.getY());
        }
    }
}
