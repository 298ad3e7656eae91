/*
 * Hosts an option-chain panel and ties together its view, hotkey handler, selection provider,
 * lazily created sidecar host, selector panel and an optional spread builder. The spread builder
 * is linked or unlinked through linkSpreadBuilder and unlinkSpreadBuilder, which fire LINK_STATUS
 * on the view; package helpers reach the builder, select menu and frame through static accessors.
 * The three openSelectMenu variants record the menu and then schedule a task through
 * ActivityTimer. In show-on-activation modes, opening may instead wait for the frame to gain
 * focus, with a SelectorFocusListener as the trigger. destroy unlinks and disposes what the panel
 * holds, and the getters near the end are aliases over the mode and config.
 */
package feature.optionseries;

import feature.configure.plugins.generic.ContentStringTable;
import feature.derivatives.DerivativeRequest;
import feature.desktop.DesktopFrame;
import feature.group.GroupManager;
import feature.optionchain.OptionChainContent;
import feature.optionchain.OptionChainEvent.Type;
import feature.optionchain.OptionChainHost;
import feature.optionchain.OptionChainView;
import feature.optionchain.ui.OptionChainToolbar;
import feature.optionchain.ui.SpreadSelectMenu;
import feature.optionseries.OptionSeriesFacade.OptionSeriesMode;
import feature.optionseries.selector.OptionSelectorSidecar;
import feature.optionseries.selector.SelectorPanel;
import feature.spreadbuilder.SpreadBuilder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowFocusListener;

import javax.swing.TransferHandler;

import jalrotor.models.Callback;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.SelectHandler;
import jclient.selectmenu.SelectMenu;

import jcolumn.Layout;

import jfix.OrderFormatter;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionReason;

import belvalio.AbstractContent;
import belvalio.OptionTraderContent;

import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.wintab.TabComponent;
import veldaren.wintab.WinTabContent;
import veldaren.wintab.WinTabHost;
import veldaren.wintab.WinTabLifecycle;
import veldaren.wintab.WinTabView;

import jutils.Log;

import portfolio.PortfolioManager;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.qx.SelectMenuParams;
import trader.tab.Tabable;
import trader.tab.TraderTab;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

public class OptionSeriesPanel2 implements WinTabContent, OptionChainHost, AccountSearchListener {
    private final HotkeyHandler hotkeyHandler;
    private final OptionSeriesView optionSeriesView;
    private final OptionChainContent content;
    private OptionSeriesSidecarHost sidecarHost;
    private final OptionSeriesSelectionProvider selectionProvider;
    private SpreadBuilder spreadBuilder;
    /**
     * Built while the instance initializers run, so it receives this before any constructor body
     * runs.
     */
    private final OptionSeriesEventHandler eventHandler = new OptionSeriesEventHandler(this);
    /**
     * The default stays in effect until the constructor body assigns mode, so objects built
     * earlier in the constructor see OPTION_CHAIN_WINDOW if they read the mode.
     */
    private OptionSeriesMode mode = OptionSeriesMode.OPTION_CHAIN_WINDOW;
    
    /**
     * Set by getOrCreateSelectorPanel and cleared by clearSelectorPanel or setVisibleFlag;
     * hasSelectorPanel and hasOpenSidecar depend on it.
     */
    private SelectorPanel selectorPanel;

    /**
     * A null value marks a panel that is not secondary; see isSecondary.
     */
    private final DerivativeRequest derivatives;

    /**
     * Sets only the mode; content, view, hotkey handler, selection provider and derivatives stay
     * null, so members that use those fields have nothing to work on.
     */
    protected OptionSeriesPanel2(OptionSeriesMode mode){
        this.mode = mode;
        content = null;
        optionSeriesView = null;
        hotkeyHandler = null;
        selectionProvider = null;
        this.derivatives = null;
    }

    public OptionSeriesPanel2(OptionChainContent content) {
        this(content, OptionSeriesMode.OPTION_CHAIN_WINDOW);
    }

    public OptionSeriesPanel2(OptionChainContent content, OptionSeriesMode mode) {
        this(content, mode, null);
    }

    public OptionSeriesPanel2(OptionChainContent content, OptionSeriesMode mode, DerivativeRequest d) {
        // A null content is replaced with a new OptionChainContent, so getContent never returns
        // null for panels built here.
        this.content = content != null ? content : new OptionChainContent();

        // The view and hotkey handler must exist before the selection provider, which takes the
        // hotkey handler and the option-chain context.
        optionSeriesView = new OptionSeriesView(this);
        hotkeyHandler = new OptionSeriesHotkeyHandler(this);
        selectionProvider = new OptionSeriesSelectionProvider(this, hotkeyHandler, getContext());

        this.mode = mode;
        this.derivatives = d;
        // Runs last because setSelectionListener uses the selection provider; the group listener
        // then only hears changes while no spread builder is set.
        setSelectionListener(wrapSelectionListener(GroupManager.getSelectionListener()));
    }

    /************************************************
     * Wraps the listener so that selection changes are
     * ignored while a spread builder is linked.
     ************************************************/
    private SelectionListener wrapSelectionListener(final SelectionListener iso2) {
        return new OptionSeriesSelectionForwarder(this, iso2);
    }

    private void setSelectionListener(final SelectionListener iso2){
        selectionProvider.setSelectionListener(iso2);
    }

    @Override
    public boolean isDetachable(){
        return false;
    }

    private static final ClientApp getClientApp(){
        return ClientApp.instance();
    }

    public String getLayoutName(){
        return "Classic";
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    /****************************************
     * @return the selector config in selector mode,
     * otherwise the option chain config
     ****************************************/
    public OptionSeriesConfig getConfig(){
        // The settings are read again on every call and nothing is cached, so getHotkeyMgr,
        // getColumnSettings and the other aliases follow the current settings and mode.
        OptionSeriesConfig config = getClientApp().getSettings().getOptionSeriesSettings().getChainConfig();
        if (mode.isSelector()) {
            config = getClientApp().getSettings().getOptionSeriesSettings().getSelectorConfig();
        }
        return config;
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    public OptionSeriesSidecarHost getSidecarHost() {
        // Created on first use. getTabComponent, getWinTabHost and getTabLifecycle create the host
        // as a side effect, while hasSidecarHost, getTab and destroy only inspect the field.
        if (sidecarHost == null){
            sidecarHost = new OptionSeriesSidecarHost(this);
        }
        return sidecarHost;
    }

    public void setTable(OptionSeriesTable optionSeriesTable) {
        // The table joins the provider's selectables; the HotkeyKeyListener built on the next line
        // gets this panel, its hotkey manager and the table, and is not kept in a field.
        addSelectionListener(optionSeriesTable);
        new HotkeyKeyListener(this, getHotkeyMgr(), optionSeriesTable);
    }

    private void addSelectionListener(final Selectable selectable) {
        selectionProvider.addSelectable(selectable);
    }

    @Override
    public void destroy() {
        // The builder is captured first because unlinkSpreadBuilder sets the field to null. It is
        // destroyed only when it reports isDisposable, so a builder that reports otherwise is
        // unlinked but stays alive.
        final SpreadBuilder previous = spreadBuilder;
        unlinkSpreadBuilder();
        if (previous != null && previous.isDisposable()) {
            previous.destroy();
        }
        // The host is set back to null after destruction, so hasSidecarHost and hasOpenSidecar
        // report false afterwards.
        if (sidecarHost != null){
            sidecarHost.destroy();
            sidecarHost = null;
        }
        // Only SelectorFocusListener instances are taken off the last frame handed to
        // openSelectMenuWithAccounts.
        removeFocusListeners();
        selectionProvider.destroy();
        optionSeriesView.destroy();
    }

    @Override
    public void unlinkSpreadBuilder() {
        if (spreadBuilder != null){
            final SpreadBuilder temp = spreadBuilder;
            // The field is cleared before temp.unlink(this), so anything that reads it during the
            // unlink, such as the selection forwarder, already sees no builder. With no builder
            // set, nothing happens and no event fires.
            spreadBuilder = null;
            temp.unlink(this);
            optionSeriesView.fireEvent(Type.LINK_STATUS);
        }
    }

    /************************************************
     * Instantiates a new spread builder if none exists
     ************************************************/
    @Override
    public SpreadBuilder getOrCreateSpreadBuilder() {
        // A SpreadSelectMenu's builder is adopted first. Only a newly constructed builder gets the
        // view's instrument as underlying, and only when that instrument is not empty. Neither
        // path calls link(this) or fires LINK_STATUS.
        if (spreadBuilder == null && selectMenu instanceof SpreadSelectMenu){
            spreadBuilder = ((SpreadSelectMenu) selectMenu).getSpreadBuilder();
        }
        if (spreadBuilder == null){
            spreadBuilder = createSpreadBuilder();
            if (!Instrument2.isEmpty(getOptionSeriesView().getInstrument())){
                spreadBuilder.setUnderlying(getOptionSeriesView().getInstrument());
            }
        }
        return spreadBuilder;
    }
    
    private SpreadBuilder createSpreadBuilder(){
        return new SpreadBuilder(this);
    }

    @Override
    public boolean hasSelectorPanel(){
        return selectorPanel != null;
    }

    @Override
    public boolean hasOpenSidecar(){
        // True when a sidecar host exists or a selector panel is held. Example: after
        // getTabComponent has created the host, this returns true even with no selector panel.
        if (sidecarHost != null){
            return true;
        }else if (selectorPanel == null){
            return false;
        }
        return true;
    }

    @Override
    public HotkeyMgr getHotkeyMgr(){
        return getConfig().getHotkeyMgr();
    }

    @Override
    public String getTitle() {
        return ContentStringTable.OPTION_CHAIN;
    }

    @Override
    public boolean isDockable() {
        return true;
    }

    @Override
    public HotkeyHandler getHotkeyHandler(){
        return hotkeyHandler;
    }

    @Override
    public OptionSeriesSelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    @Override
    public Context getContext() {
        return Context.OPTION_CHAIN;
    }

    @Override
    public ApplicationMode getApplicationMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public TabComponent getTabComponent() {
        return getSidecarHost().getTabComponent();
    }

    @Override
    public boolean hasSidecarHost(){
        return sidecarHost != null;
    }

    @Override
    public boolean hasSpreadBuilder(){
        return spreadBuilder != null;
    }

    @Override
    public SpreadBuilder getSpreadBuilder() {
        return spreadBuilder;
    }

    public void addToSpreadBuilder(Instrument2 contract, OrderFormatter addOrderFormatter, SelectionReason reason){
        // With no builder set, the leg is dropped silently.
        if (spreadBuilder == null) {
            return;
        }
        spreadBuilder.addLeg(contract, addOrderFormatter, reason);
    }

    public OptionSeriesView getOptionSeriesView() {
        return optionSeriesView;
    }

    @Override
    public OptionChainToolbar getToolbar() {
        return null;
    }

    /**
     * @param spreadBuilder the spreadBuilder to set
     */
    @Override
    public void setSpreadBuilder(SpreadBuilder spreadBuilder, Runnable... onPageLoad) {
        // Links with primaryChart false.
        linkSpreadBuilder(spreadBuilder, false, onPageLoad);
    }

    @Override
    public void linkSpreadBuilder(final SpreadBuilder spreadBuilder, final boolean primaryChart, Runnable... onPageLoad) {
        // Reference equality: passing the builder that is already set does nothing and does not
        // reload the chain. When no builder is set, the argument must not be null, because it is
        // dereferenced below.
        if (this.spreadBuilder == spreadBuilder){
            return;
        }
        // The old builder is unlinked first, which fires its own LINK_STATUS, so replacing one
        // builder with another fires the event twice.
        unlinkSpreadBuilder();
        this.spreadBuilder = spreadBuilder;
        spreadBuilder.link(this);
        Instrument2 contract = this.spreadBuilder.getChain().getInstrument();

        // If the builder's chain holds an invalid instrument, the chain is loaded for the
        // instrument the view already shows; otherwise the view switches to the builder's
        // instrument.
        if(Instrument2.isInvalid(contract)){
            contract = getOptionSeriesView().getInstrument();
        }
        optionSeriesView.setInstrument(contract);
        // primaryChart and the onPageLoad callbacks go straight to the chain's load.
        this.spreadBuilder.getChain().load(contract, primaryChart, onPageLoad);
        // Let chain know that link status changed
        optionSeriesView.fireEvent(Type.LINK_STATUS);
    }

    @Override
    public Dimension getInitialSize() {
        return null;
    }

    @Override
    public void onActivate() {
    }

    @Override
    public TransferHandler getTransferHandler() {
        return getClientApp().getMainFrame().getDragManager().getTransferHandler();
    }

    public OptionSeriesEventHandler getEventHandler(){
        return eventHandler;
    }

    @Override
    public TraderTab getTab(){
        return sidecarHost == null ? null : sidecarHost.getTab();
    }

    public OrderFormatter getOrderFormatter(final Instrument2 contract){
        // Without a builder, every contract gets OrderFormatter.NONE.
        return spreadBuilder == null ? OrderFormatter.NONE : spreadBuilder.getOrderFormatter(contract);
    }

    public OptionSeriesMode getMode(){
        return mode;
    }

    public void setMode(final OptionSeriesMode mode){
        this.mode = mode;
    }

    public SelectorPanel getSelectorPanel(){
        return selectorPanel;
    }

    public SelectorPanel getOrCreateSelectorPanel(final OptionSelectorSidecar selector){
        if (selectorPanel == null){
            selectorPanel = new SelectorPanel(this, selector);
        }
        return selectorPanel;
    }

    @Override
    public void clearSelectorPanel(){
        selectorPanel = null;
    }

    public DerivativeRequest getDerivatives(){
        return derivatives;
    }

    @Override
    public Instrument2 getInstrument() {
        // A set spread builder overrides the view: its chain's instrument is reported instead of
        // the view's.
        return spreadBuilder == null ? getOptionSeriesView().getInstrument() : spreadBuilder.getChain().getInstrument();
    }

    public SelectMenu getSelectMenu() {
        return selectMenu;
    }

    public boolean isSelector() {
        return mode.isSelector();
    }

    @Override
    public WinTabHost getWinTabHost() {
        return this.getSidecarHost();
    }

    @Override
    public TraderConfig getTraderConfig() {
        return this.getConfig();
    }

    @Override
    public WinTabView getWinTabView() {
        return this.getOptionSeriesView();
    }

    @Override
    public OptionChainView getChainView() {
        return this.getOptionSeriesView();
    }

    /**
     * Each openSelectMenu variant sets fromSelectMenu and selectMenu. frame is set only by
     * openSelectMenuWithAccounts and is read by removeFocusListeners and by SelectorFocusListener
     * through frameOf.
     */
    private boolean fromSelectMenu;
    private SelectMenu selectMenu;
    private Frame frame;

    @Override
    public OptionTraderContent getContent() {
        return content;
    }

    @Override
    public AbstractContent getOrMakeContent() {
        return this.getContent();
    }

    public boolean isFromSelectMenu() {
        return fromSelectMenu;
    }

    public void openSelectMenuForOrder(final Tabable source, final Component component, final SelectMenu selectMenu, final SelectHandler handler,
            final Callback<SidecarContent> accountFilter, SidecarSideLocation sidecarSideLocation, boolean showOnActivation){
        // The source itself serves as the SidecarContainer, its tab event as the Frame and its
        // page as the PositionModel.
        openSelectMenuWithAccounts(source, source.getTabEvent(), source.getPage(), component, selectMenu, handler, accountFilter, sidecarSideLocation, showOnActivation);
    }

    public void openSelectMenuWithAccounts(SidecarContainer accountSearchListener, Frame accounts, PositionModel contract, Component component, SelectMenu selectMenu, SelectHandler handler,
            Callback<SidecarContent> accountFilter, SidecarSideLocation sidecarSideLocation, boolean showOnActivation){
        this.selectMenu = selectMenu;
        // True only when the model is a PortfolioManager; a null model gives false.
        fromSelectMenu = isQueryDriven(contract);

        Runnable futureSidecarCreation = new SidecarLaunchTask(this, showOnActivation, accountSearchListener, accounts, contract, component, handler, accountFilter, sidecarSideLocation);

        // frame is reassigned before removeFocusListeners runs, so selector listeners are taken
        // off this new frame. Reopening on the same frame therefore leaves only one listener.
        frame = accounts; 
        // The mode's showOnActivation governs the focus wait, while the showOnActivation argument
        // is passed to SidecarLaunchTask unchanged.
        boolean modeShowsOnActivation = mode.showOnActivation();
        if (modeShowsOnActivation){
            removeFocusListeners();
            addFocusListener(accounts, accountSearchListener, futureSidecarCreation);
        }

        // In show-on-activation modes, an inactive frame defers the task until the focus listener
        // runs it. An active frame runs it now, and the listener stays attached for later
        // activations.
        if (!isFrameActive(accounts) && modeShowsOnActivation){
            return;
        }

        // The task runs after a 10 ms delay from ActivityTimer, not inside this call.
        ActivityTimer.runLater(10, futureSidecarCreation);
    }

    private void removeFocusListeners() {
        // frame stays null until openSelectMenuWithAccounts sets it; destroy can call this before
        // that, and the guard covers that case.
        if (Log.isNull((Object) frame)) {
            return;
        }
        for (WindowFocusListener windowFocusListener : frame.getWindowFocusListeners()) {
            // Window focus listeners of other types on the frame are left in place.
            if (windowFocusListener instanceof SelectorFocusListener) {
                frame.removeWindowFocusListener(windowFocusListener);
            }
        }
    }

    public void setVisibleFlag(boolean visible){
        // The view is deactivated whatever the argument is, and the selector panel reference is
        // dropped in both cases. Focus listeners are removed only when visible is true.
        optionSeriesView.setActive(false);
        if (visible){
            removeFocusListeners();
        }
        clearSelectorPanel();
    }

    private void addFocusListener(Frame frame, SidecarContainer accountSearchListener, Runnable futureSidecarCreation) {
        frame.addWindowFocusListener(new SelectorFocusListener(this, accountSearchListener, futureSidecarCreation));
    }

    @Override
    public void onSelectionChanged(final SelectionReason reason) {
    }

    private static boolean isFrameActive(final Frame frame){
        boolean activeOrAlwaysOnTop = frame.isActive();
        // A frame counts as active if it is itself active, or if it is a DesktopFrame with a
        // focused child; anything else counts as inactive.
        activeOrAlwaysOnTop = activeOrAlwaysOnTop ? activeOrAlwaysOnTop : frame instanceof DesktopFrame ? ((DesktopFrame) frame).hasFocusedChild() : false;
        return activeOrAlwaysOnTop;
    }

    public void openSelectMenu(final SelectMenu selectMenu) {
        // Opens with no account filter, so SelectMenuOpenTask receives null.
        openSelectMenuWithFilter(selectMenu, null);
    }

    private void openSelectMenuWithFilter(final SelectMenu selectMenu, final Callback<SidecarContent> accountFilter) {
        this.selectMenu = selectMenu;
        // Unlike the other open methods, this one always marks the panel as opened from a select
        // menu.
        fromSelectMenu = true;
        ActivityTimer.runLater(10, new SelectMenuOpenTask(this, selectMenu, accountFilter));
    }

    public void openSelectMenuForParams(final SelectMenuParams params, final SelectMenu selectMenu, final SelectHandler handler) {
        this.selectMenu = selectMenu;
        // The params' position model decides the flag, with the same PortfolioManager test as
        // openSelectMenuWithAccounts.
        fromSelectMenu = isQueryDriven(params.getPositionModel());

        ActivityTimer.runLater(10, new SelectMenuParamsTask(this, params, handler));
    }

    private static boolean isQueryDriven(final PositionModel model) {
        return model instanceof PortfolioManager;
    }

    @Override
    public WinTabLifecycle getTabLifecycle() {
        return getSidecarHost();
    }

    /**
     * Package accessors used by the forwarder, focus listener and launch task; they read the
     * fields directly, without the lazy creation or events of the public methods.
     */
    static SpreadBuilder spreadBuilderOf(final OptionSeriesPanel2 panel) {
        return panel.spreadBuilder;
    }

    static SelectMenu selectMenuOf(final OptionSeriesPanel2 panel) {
        return panel.selectMenu;
    }

    static SpreadBuilder setSpreadBuilderOf(final OptionSeriesPanel2 panel, final SpreadBuilder spreadBuilder) {
        // Writes the field only: nothing is unlinked, linked, loaded or announced, so callers must
        // call link themselves.
        panel.spreadBuilder = spreadBuilder;
        return spreadBuilder;
    }

    static Frame frameOf(final OptionSeriesPanel2 panel) {
        return panel.frame;
    }

    /** What the panel may do in its mode. */
    public OptionSeriesMode getCapabilities() {
        return mode;
    }

    /** The hotkeys the panel's tables run. */
    public HotkeyMgr getActions() {
        return getHotkeyMgr();
    }

    public OptionSeriesConfig getSeriesConfig() {
        return getConfig();
    }

    /** The layout of the columns of each series. */
    public Layout getColumnSettings() {
        return getSeriesConfig().getSeriesLayout();
    }

    public String getThemeKey() {
        // Example: mode OPTION_CHAIN_WINDOW gives the key "OptionSeries.OPTION_CHAIN_WINDOW".
        return "OptionSeries." + mode.name();
    }

    /** The window tab the panel shows in: its option series view. */
    public OptionSeriesView getWindowTab() {
        return getOptionSeriesView();
    }

    /**
     * Where contracts picked in the panel are added: the option selector it shows in, else the
     * watchlist its select menu was opened from.
     */
    public OptionSeriesWatchlist getWatchlist() {
        // A new watchlist is built on every call. With neither a selector panel nor a select menu,
        // the component passed is null.
        final Component component = selectorPanel != null ? selectorPanel : selectMenu != null ? selectMenu.getAnchor() : null;
        return new OptionSeriesWatchlist(component, getClientApp().getDialogView());
    }

    /** The panel sits in a sidecar of the window it selects for. */
    public boolean isEmbedded() {
        return mode.isSelector();
    }

    /** A panel opened for a derivative request is secondary to the window that asked. */
    public boolean isSecondary() {
        return derivatives != null;
    }

    public boolean isStrategyBuilderOpen() {
        return hasSpreadBuilder();
    }

    /** Makes the table's selection the panel's and runs the panel's hotkeys in it. */
    public void registerTable(final OptionSeriesTable table) {
        setTable(table);
    }

    /** The strategy settings of the panel's series config. */
    public OptionSeriesConfig getStrategyFlags() {
        return getSeriesConfig();
    }
}
