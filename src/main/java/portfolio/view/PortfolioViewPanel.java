/*
 * Builds the portfolio toolbar: three view selectors (partition, account and group), two check
 * boxes, rebalance and reallocate buttons, and a filter panel. It maps the chosen view onto a
 * portfolio page shown through the PageHost. The constructor fills the selectors from client
 * permissions and partitioning state and restores saved choices from the main PortfolioConfig. It
 * also registers this panel with the config, portfolio events, accounts, features and fonts, and
 * dispose undoes most of these registrations. reloadPage reads the view through
 * getSelectedViewType, which first recomputes selector visibility, then picks a page type;
 * updateSelectors works the other way, syncing selectors and saved settings to a page already
 * shown.
 */
package portfolio.view;

import feature.font.FontType;
import feature.messages.MessageKeys;
import feature.partitions.PartitionManager;
import feature.partitions.PartitionResult;
import feature.partitions.PartitionVisibility;
import feature.selector.FeatureFlags;
import feature.selector.ViewChangeListener;

import jalrotor.AccountEventSink;
import jalrotor.AccountInfo;
import jalrotor.AccountTarget;
import jalrotor.MultipleAcctSelectionPanel;
import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.HashSet;
import trader.configuration.data.TraderConfig;
import jutils.Observer2;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.FontListener;

import ji18n.Language;

import jtoolbar.ToolbarButtonBuilder;

import veldaren.GapLayout;
import veldaren.ToolbarButton;
import veldaren.plaf.LookAndFeelSettings;

import jutils.ListenerRegistry;
import jutils.Log;
import jutils.async.AsyncCallback;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import portfolio.PortfolioConfig;
import portfolio.PortfolioConfig.PartitionViewType;
import portfolio.PortfolioPageType;
import portfolio.PageRequest;
import portfolio.PortfolioViewKind;
import portfolio.PortfolioManager;
import portfolio.PageController;

import qmor.CollectionUtils;

import trader.common.IconCatalog;
import trader.common.tag.TagType;
import trader.cm.PortfolioListener;

/**
 * 仓位视图工具栏: 视图选择器, 过滤器和按钮.
 */
public class PortfolioViewPanel extends JPanel implements PortfolioListener {
    private static final Logger logger = LogManager.getLogger(PortfolioViewPanel.class);

    /**
     * Assigned once in the constructor to a PortfolioGridView; dispose still checks it for null
     * before destroying it.
     */
    private final MultipleAcctSelectionPanel portfolioGrid;
    /**
     * Each selector gets its own SelectorModel bound to this panel, and selectorPresenter below
     * receives all three so refreshSelectorState can update them together.
     */
    private final AccountViewSelector partitionSelector = new AccountViewSelector(new SelectorModel(this));
    private final AccountViewSelector accountSelector = new AccountViewSelector(new SelectorModel(this));
    private final AccountViewSelector groupSelector = new AccountViewSelector(new SelectorModel(this));
    private final SelectorPresenter selectorPresenter = new SelectorPresenter(partitionSelector, accountSelector, groupSelector);
    /**
     * Ordered by PortfolioViewKind.COMPARATOR, so adding a handler that is already present leaves
     * the set unchanged, and reloadPage can add strategyView repeatedly.
     */
    private final Set<PortfolioViewKind> visibleViews = new TreeSet<>(PortfolioViewKind.COMPARATOR);
    private final JCheckBox showCurrencyValuesBox = new JCheckBox(Language.get("Show_currency_values"));
    private final JCheckBox splitCashBox = new JCheckBox(Language.get("Split_out_cash"));
    /**
     * Created in the constructor around dirtyChecker; reloadPage refreshes it only when the
     * checker reports nothing dirty.
     */
    private PageController pageController;
    final PageHost pageHost;
    final JLabel titleLabel;
    private final ViewChangeListener settingsListener;
    private final DirtyChecker dirtyChecker = new DirtyCheckerImpl(this);
    private final FilterPanel filterPanel = new FilterPanel();
    /**
     * Set true as the last step of dispose; volatile so a thread other than the one running
     * dispose sees the write.
     */
    volatile boolean disposed;
    /**
     * Null until rebuildLayout creates it, and only in the empty-target branch when partitioning
     * or models are on, so applyFont and updateSelectors test it first.
     */
    private JButton reallocateButton;
    /**
     * Also null until rebuildLayout reaches its empty-target branch; each such call replaces it
     * with a new button.
     */
    private JButton rebalanceButton;
    private final FontListener fontChangeListener = new FontChangeHandler(this);
    private final PortfolioViewKind strategyView = new StrategyViewHandler(this);
    private final PortfolioViewKind modelsView= new ModelsViewHandler(this);
    private final PortfolioViewKind accountView = new AccountViewHandler(this);
    private final PortfolioViewKind positionsView = new PositionsViewHandler(this);
    private final ActionListener selectionChangeListener = new SelectionActionListener(this);
    private final Observer2<TraderConfig> portfolioConfigObserver = new ConfigObserver(this);
    private AccountEventSink accountListener = new AccountListener(this);
    final AccountModelProvider partitionListener = new ModelChangeListener(this);
    /**
     * Holds the account spec currently subscribed with partitionCallback; switchAccountPartition
     * swaps it and dispose clears it.
     */
    private AtomicReference<AccountSpec> lastAccountSpec = new AtomicReference<>();
    /**
     * Keeps updateVisibleViews from registering the models and strategies listeners more than once
     * per panel.
     */
    private boolean viewListenersAdded;
    private final AsyncCallback<PartitionResult> partitionCallback = new PartitionCallback(this);

    private static String[] injectedArgs;

    static {
        setInjectedArgs(null);
    }

    public MultipleAcctSelectionPanel getPortfolioGrid() {
        return portfolioGrid;
    }

    public FilterPanel getFilterPanel() {
        return filterPanel;
    }

    public PortfolioPageType getPageType() {
        // Null when the panel has no host; otherwise the host's current page type.
        return pageHost==null?null:pageHost.pageType();
    }

    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    /**
     * Reads the client's current account on every call, so two calls can see different specs;
     * reloadPage treats null as a reason to show the plain PortfolioPage.
     */
    static AccountSpec getAccountSpec() {
        return getClient().accounts().currentAccount();
    }

    /**
     * Looked up through the client settings on each call rather than cached in a field.
     */
    private static PortfolioConfig getConfig() {
        return getClient().settings().getTraderConfigs().mainConfig();
    }

    public static boolean isFeatureEnabled() {
        return getClient().features().isEnabled(FeatureFlags.PARTITIONS);
    }

    public PortfolioViewPanel(PageHost pageHost) {
        this.pageHost = pageHost;
        // Created before the selectors are filled, because the property listener is attached to it
        // later in this constructor.
        pageController = new PageController(dirtyChecker);

        //初始化分区选择项
        if (getClient().isPartitioningEnabled()) {
            // Partition selector entries, in order: strategy, model, my ungrouped, total
            // ungrouped. For example, with partitioning and models both on it holds all four; with
            // both off it holds only Total_ungrouped_positions.
            addPositionViewItems(partitionSelector);
        }
        if (getClient().permissions().hasModels()) {
            partitionSelector.addItem(ViewType.My_ungrouped_positions);
        }
        partitionSelector.addItem(ViewType.Total_ungrouped_positions);

        //初始化Group选择项
        if (getClient().isPartitioningEnabled() && !getClient().permissions().isOnlyGroups()) {
            // Strategy and model entries are left out of the group selector when the user only has
            // group permissions, even with partitioning on.
            addPositionViewItems(groupSelector);
        }
        if (getClient().permissions().hasModels()) {
            groupSelector.addItem(ViewType.My_ungrouped_positions);
        }
        groupSelector.addItem(ViewType.Total_ungrouped_positions);
        // Models_by_Account goes last in the group selector and only with partitioning enabled.
        if (getClient().isPartitioningEnabled()) {
            groupSelector.addItem(ViewType.Models_by_Account);
        }

        // The account selector always holds these two entries, whatever the permissions.
        accountSelector.addItem(ViewType.Accounts);
        accountSelector.addItem(ViewType.Positions);
        // Positions and strategy views start visible; the account view is added, and
        // updateVisibleViews run, only when the client enables the account view.
        visibleViews.add(positionsView);
        visibleViews.add(strategyView);
        if (getClient().isAccountViewEnabled()) {
            visibleViews.add(accountView);
            updateVisibleViews();
        }
        pageController.addPropertyChangeListener(new PropertyListener(this));

        // Read once here and handed to both check box listeners and to the observer registration
        // below.
        PortfolioConfig config = getConfig();
        showCurrencyValuesBox.addItemListener(new ShowCurrencyListener(this, config));
        splitCashBox.addItemListener(new SplitCashListener(this, config));

        // The title text comes from the portfolio target; rebuildLayout sets it again for a
        // non-empty target.
        titleLabel = new JLabel(this.pageHost.portfolio().target().toString());
        boolean paperMode = getClient().isPaperMode();
        // The last grid argument is the inverse of paper mode.
        portfolioGrid = new PortfolioGridView(this, getAccountSpec(), true, !paperMode);
        // Schedules the partition callback task only when the host's portfolio is a
        // PortfolioManager.
        registerListener();

        // The config observer, portfolio event listener, feature listener and font listener
        // registered in this constructor are removed again in dispose.
        config.getNotifier().addObserver(portfolioConfigObserver);
        getClient().portfolioEvents().listeners().add(this);
        getClient().accounts().addListener(ListenerRegistry.wrap(getClient().accounts(), AccountEventSink.class, accountListener));
        this.settingsListener = new InitialRefreshTask(this);
        getClient().features().addListener(settingsListener);
        // The initial partition view comes either from the remembered partition preference or from
        // the saved model view in the config.
        if (getClient().remembersPartitionView()) {
            selectDefaultView();
        } else {
            partitionSelector.setSelectedItem(config.getModelView());
        }

        // All initial selections are made before the action listeners are attached, so these calls
        // cannot reach selectionChangeListener.
        accountSelector.setSelectedItem(config.getAcctView());
        groupSelector.setSelectedItem(config.getGroupView());
        partitionSelector.addActionListener(selectionChangeListener);
        accountSelector.addActionListener(selectionChangeListener);
        groupSelector.addActionListener(selectionChangeListener);
        if (getClient().isPartitioningEnabled()) {
            // With partitioning on, an initial selection task runs through Log.execute instead of
            // inline.
            Log.execute(new SelectionActionListenerTask(this));
        }
        getClient().fonts().addListener(FontType.GLOBAL, fontChangeListener);
    }

    /**
     * Adds the strategy entry before the model entry, which fixes their order in the selector.
     */
    private void addPositionViewItems(AccountViewSelector selector) {
        selector.addItem(ViewType.My_positions_by_strategy);
        selector.addItem(ViewType.My_positions_by_model);
    }

    void applyFont(Font font) {
        // Selectors use a bold variant of the font; check boxes and buttons use it unchanged.
        Font selectorFont = font.deriveFont(Font.BOLD);
        partitionSelector.setFont(selectorFont);
        accountSelector.setFont(selectorFont);
        groupSelector.setFont(selectorFont);
        showCurrencyValuesBox.setFont(font);
        splitCashBox.setFont(font);
        // Buttons exist only after rebuildLayout, so a font change before layout skips them.
        if (reallocateButton != null){
            reallocateButton.setFont(font);
        }
        if (rebalanceButton != null){
            rebalanceButton.setFont(font);
        }
    }

    /**
     * 分区启用时监听模型/策略变化, 否则移除模型视图.
     */
    private void updateVisibleViews() {
        // When partitioning is off, the models view is dropped from visibleViews. When it is on,
        // the models and strategies listeners are registered once.
        boolean enableModelViews = getClient().isPartitioningEnabled();
        if (enableModelViews) {
            if (!viewListenersAdded) {
                getClient().accounts().getModels().addChangeListener(new ModelsUpdateListener(this));
                PartitionManager.getInstance().addListener(new StrategiesUpdateListener(this));
                viewListenersAdded = true;
            }
        } else {
            visibleViews.remove(modelsView);
        }
    }

    public static void setFeatureFlag(boolean flag) {
        // Turning the flag off also disables partition settings; turning it on leaves those
        // settings as they are.
        getClient().features().setEnabled(FeatureFlags.PARTITIONS, flag);
        if (!flag) {
            getClient().settings().partitionSettings().setEnabled(false);
        }
    }

    public void onViewTypeChanged() {
        // Rebuilds the page from the current selection instead of the pending-page path.
        reloadPage(false);
    }

    public ViewType[] getViewTypesFor(PortfolioPageType type) {
        // Returns candidate view types in preference order for restoreSelections; never null. For
        // example, ModelsByAccount yields Models_by_Account then Accounts, and PortfolioPage or
        // any unlisted type falls to the default, Positions.
        ViewType[] viewTypes;
        switch (type) {
        case GroupedByModels:
            viewTypes = new ViewType[] { ViewType.My_positions_by_model };
            break;
        case PartitionGroupedByStrategy:
            viewTypes = new ViewType[] { ViewType.My_positions_by_strategy };
            break;
        case GroupedByMoneyManagers:
            viewTypes = new ViewType[] {ViewType.My_ungrouped_positions };
            break;
        case ModelsByAccount:
            viewTypes = new ViewType[] { ViewType.Models_by_Account, ViewType.Accounts };
            break;
        case ModelPage:
            viewTypes = new ViewType[] { ViewType.Total_ungrouped_positions};
            break;
        default:
            viewTypes = new ViewType[] { ViewType.Positions };
        }

        return viewTypes;
    }

    public void reloadPage(boolean refreshSelection) {
        // Always computed first, even when refreshSelection is true, because it also refreshes
        // selector visibility and may save the partition preference.
        ViewType selectedViewType = getSelectedViewType();
        if (refreshSelection) {
            // With refreshSelection true the page is not switched; a reload notice and a default
            // request are sent only when the host has a pending page.
            if (pageHost.isPending()) {
                pageHost.showMessage(MessageKeys.RELOAD_NOTICE.text(), true);
                pageHost.request(PageRequest.DEFAULT);
            }
        } else {
            // Every grouped or model view hides the strategy view. Accounts and Models_by_Account
            // both lead to the ModelsByAccount page, and Positions, Unknown and any other type
            // take the default branch.
            switch (selectedViewType) {
            case My_positions_by_strategy:
                showPage(PortfolioPageType.PartitionGroupedByStrategy);
                visibleViews.remove(strategyView);
                break;
            case My_positions_by_model:
                showPage(PortfolioPageType.GroupedByModels);
                visibleViews.remove(strategyView);
                break;
            case My_ungrouped_positions:
                showPage(PortfolioPageType.GroupedByMoneyManagers);
                visibleViews.remove(strategyView);
                break;
            case Models_by_Account:
                showPage(PortfolioPageType.ModelsByAccount);
                visibleViews.remove(strategyView);
                break;
            case Accounts:
                showPage(PortfolioPageType.ModelsByAccount);
                visibleViews.remove(strategyView);
                break;
            default:
                // Contract grouping is shown only when partitioning is active, the account exists
                // and is excluded neither from group view nor from partitioning, and partitions
                // exist. For example, an active manager with an excluded account gives
                // PortfolioPage.
                if (PartitionManager.getInstance().isActive()) {
                    if (getAccountSpec() == null
                            || getAccountSpec().isGroupViewExcluded()
                            || getAccountSpec().isPartitionExcluded()) {
                        showPage(PortfolioPageType.PortfolioPage);
                    } else if (PartitionManager.getInstance().hasPartitions(partitionListener)) {
                        showPage(PortfolioPageType.PartitionGroupedByContract);
                    } else {
                        showPage(PortfolioPageType.PortfolioPage);
                    }
                } else {
                    showPage(PortfolioPageType.PortfolioPage);
                }
                // A strategy-restricted account keeps the strategy view only with partitioning
                // enabled; any other account always gets it back.
                if ( getAccountSpec() != null && getAccountSpec().isStrategyViewRestricted() ){
                    if ( !getClient().isPartitioningEnabled() ){
                        visibleViews.remove(strategyView);
                    }else{
                        visibleViews.add(strategyView);
                    }
                }else{
                    visibleViews.add(strategyView);
                }
            }
        }
        // A dirty page is not refreshed, so unsaved state is not overwritten by the reload.
        if (!dirtyChecker.isDirty())
            pageController.refresh();
    }

    public void showPage(PortfolioPageType pageType) {
        pageHost.showPage(pageType);
    }

    public void updateSelectors(PortfolioPageType pageType) {
        ViewType selectedViewType;
        boolean show;

        // The currency check box shows only on the ModelsByAccount page; split cash also needs
        // cash settings that do not hide it.
        showCurrencyValuesBox.setVisible(pageType == PortfolioPageType.ModelsByAccount);
        show = pageType == PortfolioPageType.ModelsByAccount
                && (!getClient().cashSettings().hidesSplitCash());
        splitCashBox.setVisible(show);
        // The box is re-selected from the saved config on every call, whatever the user toggled
        // before.
        showCurrencyValuesBox.setSelected(getConfig().getShowCurrencyValues());

        if (reallocateButton != null){
            // Reallocate is shown on the reallocation page, or on ModelsByAccount when allocations
            // are enabled.
            show = pageType == PortfolioPageType.ReAllocationPage
                    || (pageType == PortfolioPageType.ModelsByAccount && getClient().allocationsEnabled());
            reallocateButton.setVisible(show);
        }

        switch (pageType) {
        case PartitionGroupedByStrategy:
            // On the strategy page the partition selector shows the model view instead, but only
            // when the preference is remembered, matches the model view and the selector holds
            // that entry.
            selectedViewType = getClient().remembersPartitionView()
                    && getConfig().getPreferPartitionView().matches(ViewType.My_positions_by_model)
                    && partitionSelector.containsView(ViewType.My_positions_by_model)
                    ? ViewType.My_positions_by_model:ViewType.My_positions_by_strategy;
            partitionSelector.setSelectedItem(selectedViewType);
            break;
        case ModelPage:
            partitionSelector.setSelectedItem(ViewType.Total_ungrouped_positions);
            break;
        default:
            break;
        }
        filterPanel.setVisible(pageType.supportFilter());
        // When the page supports the selector and some view is selected, all three selections are
        // saved to the config and the method returns early. The group selector then keeps the
        // visibility refreshSelectorState gave it; every other path hides all three.
        if (pageType.supportViewSelector()) {
            selectedViewType = getSelectedViewType();
            if (selectedViewType != ViewType.Unknown) {
                getConfig().setModelView(partitionSelector.selectedView());
                getConfig().setAcctView(accountSelector.selectedView());
                getConfig().setGroupView(groupSelector.selectedView());
                updateVisibleViews();
                return;
            }
            partitionSelector.setVisible(false);
            accountSelector.setVisible(false);
        }else{
            partitionSelector.setVisible(false);
            accountSelector.setVisible(false);
        }
        this.groupSelector.setVisible(false);
        updateVisibleViews();
    }

    private ViewType getSelectedViewType() {
        // Visible selectors are read in precedence order: partition, then account, then group.
        // Unknown is returned when none is visible.
        ViewType result = ViewType.Unknown;
        boolean show;

        // Visibility is recomputed first, so the precedence below reflects the current account
        // rather than the last layout.
        refreshSelectorState();

        show = partitionSelector.isVisible();
        if (show) {
            if ( getClient().remembersPartitionView() ) {
                // When the remembered preference no longer matches the partition selection, each
                // matching PartitionViewType is saved in turn, so the last match in enum order
                // wins.
                if (!getConfig().getPreferPartitionView().matches(partitionSelector.selectedView())) {
                    for (PartitionViewType pivotView : PartitionViewType.values()) {
                        if (pivotView.matches(partitionSelector.selectedView())) {
                            getConfig().setPreferPartitionView(pivotView);
                        }
                    }
                }
            }
            result = partitionSelector.selectedView();
        } else {
            show = accountSelector.isVisible();
            if (show) {
                result = accountSelector.selectedView();
            } else {
                show = this.groupSelector.isVisible();
                if (show) {
                    result = this.groupSelector.selectedView();
                }
            }
        }

        return result;
    }

    private void selectDefaultView() {
        // The constructor calls this only when the view is remembered, but the guard also keeps
        // other callers from changing anything otherwise.
        boolean selected = getClient().remembersPartitionView();
        if (!selected)
            return;

        selected = false;
        // With no saved preference, the model view wins unless strategies are preferred or the
        // entry is missing; otherwise the strategy view wins, if present. The choice is saved as
        // the new preference.
        if (getConfig().getPreferPartitionView() == PartitionViewType.NONE) {
            boolean prefersStrategies = getClient().settings().viewPreferences().prefersStrategies();
            if (!prefersStrategies && partitionSelector.containsView(ViewType.My_positions_by_model)){
                partitionSelector.setSelectedItem(ViewType.My_positions_by_model);
                selected = true;
                getConfig().setPreferPartitionView(PartitionViewType.POSITIONS_BY_MODEL);
            } else if (partitionSelector.containsView(ViewType.My_positions_by_strategy)){
                partitionSelector.setSelectedItem(ViewType.My_positions_by_strategy);
                selected = true;
                getConfig().setPreferPartitionView(PartitionViewType.POSITIONS_BY_STRATEGY);
            }
        } else {
            // With a saved preference, the first ViewType in enum order that matches it and is
            // present in the selector gets selected.
            for (ViewType viewType : ViewType.values()) {
                if (getConfig().getPreferPartitionView().matches(viewType)) {
                    if (partitionSelector.containsView(viewType)) {
                        partitionSelector.setSelectedItem(viewType);
                        selected = true;
                        break;
                    }
                }
            }
        }

        // If nothing matched or the selector lacked the entries, the saved model view is selected
        // instead.
        if (!selected) {
            partitionSelector.setSelectedItem(getConfig().getModelView());
        }
    }


    public void refreshSelectorState() {
        logger.trace("portfolio view selectors: Begin!");
        PartitionVisibility v;

        // The account spec is dereferenced here without a null check, so this method needs a
        // current account.
        boolean accountSupported = isAccountViewSupported(getAccountSpec());
        boolean modelsUsed =  getClient().isModelUser();
        logger.trace("models supported by account: {} models are used: {}", accountSupported, modelsUsed);

        // Model users always get a visible and enabled partition choice; other users take both
        // flags from the partition manager's visibility for this panel.
        boolean partitionChoiceVisible = modelsUsed;
        boolean partitionChoiceEnabled = partitionChoiceVisible;
        if ( !partitionChoiceVisible  ){
            v = PartitionManager.getInstance().getVisibility(partitionListener, null);
            partitionChoiceVisible |= v.isVisible();
            partitionChoiceEnabled |= v.isEnabled();
            logger.trace("investment strategies visible: {}, enabled: {}", v.isVisible(), v.isEnabled());
        }

        // The partition selector is always enabled; the account and group selectors follow
        // partitionChoiceEnabled.
        partitionSelector.setEnabled(true);
        accountSelector.setEnabled(partitionChoiceEnabled);
        groupSelector.setEnabled(partitionChoiceEnabled);
        logger.trace("selectors enabled: {}", partitionChoiceEnabled);

        //分区不可见且模型视图未被移除时, 去掉 Total_ungrouped_positions
        boolean strategiesNotEnabled = getClient().remembersPartitionView()?
                getClient().isPartitioningEnabled() && !visibleViews.contains(modelsView):
                false;
        // Total_ungrouped_positions is removed only when the partition choice is hidden and
        // strategiesNotEnabled is false. For example, when the view is not remembered,
        // strategiesNotEnabled is false, so a hidden choice always removes the entry from both
        // selectors.
        if ( !partitionChoiceVisible ){
            if ( !strategiesNotEnabled ){
                partitionSelector.removeView(ViewType.Total_ungrouped_positions);
                groupSelector.removeView(ViewType.Total_ungrouped_positions);
            }
        }

        // The partition selector needs account-view support or models permission, a master
        // account, and either ready models or an account that is not partitioned.
        boolean partitionSelectorVisible = (accountSupported || hasModels())
                && getAccountSpec().isMaster()
                && (getClient().accounts().getModels().isReady() || !PartitionManager.isPartitioned(getAccountSpec()));
        if (!partitionSelectorVisible && logger.isEnabled(Level.TRACE)){
            logger.trace("acct view choice is not visible because ({} || {}) && {} || {}&& ({} || {}) ",
                    accountSupported,
                     hasModels(),
                     getAccountSpec().isMaster(),
                     getClient().accounts().getModels().isReady(),
                     !PartitionManager.isPartitioned(getAccountSpec()));
        }
        partitionSelector.setVisible(partitionSelectorVisible);

        // The account selector also needs the spec to support model view and the partition choice
        // to be visible.
        boolean accountSelectorVisible = accountSupported && getAccountSpec().supportsModelView() && partitionChoiceVisible;
        if (!accountSelectorVisible && logger.isEnabled(Level.TRACE)){
            logger.trace("model view choice is not visible because {} && {} && {} ",
                    accountSupported, getAccountSpec().supportsModelView(), partitionChoiceVisible);
        }
        accountSelector.setVisible(accountSelectorVisible);

        // The group selector needs groups shown, the group view not hidden by the client, and the
        // account not excluded from group view.
        boolean groupVisible = (accountSupported || hasModels())
                && getClient().showsGroups() && !getClient().hidesGroupView() && !getAccountSpec().isGroupViewExcluded();
        if (!groupVisible && logger.isEnabled(Level.TRACE)){
            logger.trace("group view choice is not visible because ({} || {}) && {} && {} && {}",
                    accountSupported, hasModels(), getClient().showsGroups() , !getClient().hidesGroupView(), !getAccountSpec().isGroupViewExcluded());
        }
        this.groupSelector.setVisible(groupVisible);
        boolean rememberedPartitionVisible = getClient().remembersPartitionView() && partitionSelectorVisible;

        // The presenter's flag is true unless the partition view is both remembered and visible.
        selectorPresenter.update(getAccountSpec(), !rememberedPartitionVisible);
        logger.trace("portfolio view selectors: End!");
        if ( Log.instance()!=null ){
            setInjectedArgs(new String[5]);
        }
    }

    public void updateGroupSelector() {
        // Only the strategy and model pages change the group selector's default; a null page type
        // or any other page leaves it unchanged.
        if (pageHost.pageType() != null) {
            switch (pageHost.pageType()) {
            case PartitionGroupedByStrategy:
                this.groupSelector.setDefaultView(ViewType.My_positions_by_strategy);
                break;
            case ModelPage:
                this.groupSelector.setDefaultView(ViewType.Total_ungrouped_positions);
                break;
            default:
                break;
            }
        }
    }

    void refreshView() {
        // When no selector yields a view, the plain PortfolioPage is shown directly, without the
        // page controller refresh that reloadPage would run.
        ViewType type = getSelectedViewType();
        if (type != ViewType.Unknown) {
            onViewTypeChanged();
            return;
        }
        showPage(PortfolioPageType.PortfolioPage);
    }

    private void registerListener() {
        if (pageHost.portfolio() instanceof PortfolioManager) {
            // The callback task runs later on the event queue rather than during construction.
            Log.invokeLater(new PartitionCallbackTask(this));
        }
    }

    void rebuildLayout() {
        // Clears previous children first, so repeated calls rebuild instead of stacking
        // components.
        removeAll();

        // The empty target gets the full toolbar: grid and, when partitioning or models are on,
        // selectors, check boxes and reallocate on the left; rebalance and filter on the right.
        // Any other target shows just the account tag and title.
        if (pageHost.portfolio().target().equals(AccountTarget.EMPTY)) {
            JPanel leftPanel = new JPanel(new GapLayout(10));
            {
                leftPanel.add(portfolioGrid);
                if (getClient().isPartitioningEnabled() || hasModels()) {
                    leftPanel.add(partitionSelector);
                    leftPanel.add(accountSelector);
                    leftPanel.add(groupSelector);
                    leftPanel.add(showCurrencyValuesBox);
                    leftPanel.add(splitCashBox);
                    reallocateButton = createReallocateButton();
                    leftPanel.add(reallocateButton);
                }
            }

            JPanel rightPanel = new JPanel(new GapLayout(0));
            {
                rightPanel.add(Box.createHorizontalStrut(10));
                rightPanel.add(rebalanceButton = createRebalanceButton());
                rightPanel.add(Box.createHorizontalStrut(10));
                rightPanel.add(filterPanel);
                rightPanel.add(Box.createHorizontalStrut(20));
            }

            setLayout(new BorderLayout());
            add(leftPanel, BorderLayout.WEST);
            add(rightPanel, BorderLayout.EAST);
        } else {
            FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0, 0);
            setLayout(layout);
            // These gaps replace the zero gaps given to the FlowLayout constructor.
            layout.setVgap(5);
            layout.setHgap(5);

            JLabel tagLabel = new JLabel(TagType.ACCOUNT.text());
            Font lableFont = tagLabel.getFont();
            tagLabel.setFont(lableFont.deriveFont(Font.BOLD));
            add(tagLabel);
            add(titleLabel);
            titleLabel.setText(pageHost.portfolio().target().toString());
        }
    }

    @Override
    public Dimension getMaximumSize() {
        // Keeps the preferred height but allows unlimited width, so a container that honours
        // maximum size can stretch the toolbar horizontally.
        Dimension size = super.getPreferredSize();
        size.width = Integer.MAX_VALUE;
        return size;
    }

    private JButton createRebalanceButton() {
        // The compact builder with its text hidden gives an icon-only toolbar button bound to this
        // panel.
        ToolbarButtonBuilder builder = new RebalanceButtonBuilder(this, TagType.REBALANCE.text(), IconCatalog.REBALANCE.icon()).setCompact(true);
        builder.setTextVisible(false);

        ToolbarButton button = builder.build();
        button.setOpaque(false);
        button.setBackground(LookAndFeelSettings.getInstance().toolbarBackground());
        return button;
    }

    private JButton createReallocateButton() {
        // Built the same way as the rebalance button, from the reallocate label and icon.
        ToolbarButtonBuilder builder = new ReallocateButtonBuilder(this, TagType.REALLOCATE.text(), IconCatalog.REALLOCATE.icon()).setCompact(true);
        builder.setTextVisible(false);

        ToolbarButton button = builder.build();
        button.setOpaque(false);
        button.setBackground(LookAndFeelSettings.getInstance().toolbarBackground());
        return button;
    }

    private boolean isAccountViewSupported(AccountSpec accountSpec) {
        // The client-wide switch is checked first, so the spec is dereferenced only when account
        // view is allowed.
        if (! getClient().isAccountViewAllowed()){
            return false;
        }
        return !accountSpec.hidesAccountView();
    }

    private boolean hasModels() {
        return getClient().permissions().hasModels();
    }

    private boolean isGroupsAvailable() {
        return getClient().permissions().isGroupsAvailable();
    }

    protected void handleAccountUpdate(AccountInfo info, boolean isSwitching) {
         // The partition subscription moves to a non-empty spec only while partitioning is active.
         // The account task then runs only in paper mode; for example, a live-mode update stops
         // after the subscription switch.
         PartitionManager partitionManager = PartitionManager.getInstance();
         if ( partitionManager.isActive() ) {
             if ( !AccountSpec.isEmpty(info.getSpec()) ){
                 switchAccountPartition(info.getSpec());
             }
         }
         boolean paperMode = getClient().isPaperMode();
         if ( !paperMode )
             return;

        Log.execute(new AccountTask(this, info, isSwitching));
    }

    void switchAccountPartition(AccountSpec spec) {
        PartitionManager modelManager = PartitionManager.getInstance();
        AccountSpec lastSpec = lastAccountSpec.get();
        // Specs are compared by reference, so a distinct but equal spec object still causes a
        // resubscribe.
        if (lastSpec == spec) {
            return;
        }

        // The old subscription is dropped before the new one is made, so this panel holds at most
        // one callback subscription at a time.
        boolean rollback = lastSpec != null;
        if (rollback) {
            modelManager.unsubscribe(lastSpec, partitionCallback);
        }
        modelManager.subscribe(spec, partitionCallback);
        lastAccountSpec.set(spec);
    }

    public void dispose() {
        PartitionManager.getInstance().removeProvider(partitionListener);
        // getAndSet(null) clears the spec, so a second dispose finds null and does not unsubscribe
        // again.
        AccountSpec subscribedSpec = lastAccountSpec.getAndSet(null);
        if (subscribedSpec != null) {
            PartitionManager.getInstance().unsubscribe(subscribedSpec, partitionCallback);
        }
        getClient().portfolioEvents().listeners().remove(this);
        getConfig().getNotifier().remove(portfolioConfigObserver);
        getClient().features().removeListener(settingsListener);
        getClient().fonts().removeListener(FontType.GLOBAL, fontChangeListener);
        if (portfolioGrid != null) {
            portfolioGrid.destroy();
        }
        if (pageController != null) {
            pageController.dispose();
        }
        disposed = true;
    }

    public void scheduleRefresh() {
        // The visibility task runs later on the event queue, so callers on any thread can schedule
        // it.
        Log.invokeLater(new VisibilityTask(this));
    }

    @Override
    public void refreshTitle() {
        // Listener callback; the title is updated later on the event queue instead of inline.
        if (titleLabel != null) {
            Log.invokeLater(new TitleRefreshTask(this));
        }
    }

    public void restoreSelections(PortfolioPageType pageType) {
        AccountViewSelector[] comboBoxes = { partitionSelector, accountSelector, groupSelector };
        // For example, with ModelsByAccount a selector holding both Models_by_Account and Accounts
        // with Accounts selected keeps Accounts; one holding only Models_by_Account gets that
        // entry; one holding neither is left unchanged.
        ViewType[] viewTypes = getViewTypesFor(pageType);
        if (viewTypes != null) {
            for (AccountViewSelector comboBox : comboBoxes) {
                if (comboBox != null) {
                    // The selector's current entries are copied into a set so each candidate can
                    // be checked quickly.
                    Set<ViewType> previousTypeSet = CollectionUtils.copyListInto(comboBox.getModel(), new HashSet<ViewType>());
                    ViewType previousType = null;
                    for (ViewType type : viewTypes) {
                        // 优先选与当前选择相同的类型, 否则取第一个可用类型
                        if (previousTypeSet.contains(type)) {
                            if ((previousType == null) || type.equals(comboBox.selectedView())) {
                                previousType = type;
                            }
                        }
                    }
                    if (previousType != null) {
                        comboBox.setSelectedItem(previousType);
                    }
                }
            }
        }
    }

    public static void setInjectedArgs(String[] injectedArgs) {
        PortfolioViewPanel.injectedArgs = injectedArgs;
    }

    public static String[] getInjectedArgs() {
        return injectedArgs;
    }
}
