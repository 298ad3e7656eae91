/*
 * Connects a strategy backtest to the rest of the tile UI. The constructor builds a
 * StrategyBacktest from the content's rule content and any saved backtest state, then registers
 * listeners on the backtest and on the app's template and strategy stores. Model events from the
 * backtest arrive in handleModelEvent, which stores the model and turns each event type into tile
 * events fired through EventDispatcher. Rule content changes go through setRuleContent into
 * applyRuleContent, which compares the last model's template with the new one to decide what to
 * update. The sidecar methods open or refresh editor windows, and onDestroy undoes the listener
 * registrations and closes any open progress dialog.
 */
package feature.pb.ui.tile_control;

import feature.partitions.PartitionSpec;
import feature.pb.data.BacktestingModelEvent$Type;
import feature.pb.data.BacktestingModelType;
import feature.pb.data.BacktestingException;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.ModelEvent;
import feature.pb.data.PerformanceDataType;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.data.StrategyBacktest;
import feature.pb.data.StrategyModel;
import feature.pb.data.TemplateChangeSet;
import feature.pb.ui.StrategyRuleContent;
import feature.pb.ui.sidecar.BacktestingSidecar;
import feature.pb.ui.sidecar.RuleEditor;
import feature.pb.ui.sidecar.TemplateSidecar;
import feature.pb.ui.tile_events.ClearHeaderEvent;
import feature.pb.ui.tile_events.DrillDownEvent;
import feature.pb.ui.tile_events.DrillDownResetEvent;
import feature.pb.ui.tile_events.HeaderEvent;
import feature.pb.ui.tile_events.ModelDetailsEvent;
import feature.pb.ui.tile_events.ModelInfoEvent;
import feature.pb.ui.tile_events.ModelStateEvent;
import feature.pb.ui.tile_events.PerformanceEvent;
import feature.pb.ui.tile_events.PerformanceTypeEvent;
import feature.pb.ui.tile_events.PriceDataEvent;
import feature.pb.ui.tile_events.RefreshEvent;
import feature.pb.ui.tile_events.ResetEvent;
import feature.pb.ui.tile_events.RulesEvent;
import feature.pb.ui.tile_events.TemplateChangedEvent;
import feature.pb.ui.tile_events.UniverseEvent;
import feature.pb.ui.tile_events.UnitsDataLoadEvent;
import feature.pb.ui.tile_events.UnitsDataLoadEvent$Type;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.util.List;

import veldaren.StatusDialog;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarHolder;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.SidecarWindow;

import jutils.Log;

import trader.tab.TabEvent;

import feature.common.db.DbChangeListener;
import feature.desktop.tiles.TileController;
import feature.event.EventDispatcher;
import feature.event.PayloadEvent;
import feature.messages.MessageKeys;
import feature.pb.ui.RuleContentHost;
import feature.pb.ui.ControlTileBase;
import feature.pb.ui.tile_events.TileEventHandler;
import scanner.sidecar.BacktestingListener;
import trader.common.tag.TagType;
import twslaunch.jutils.CollectionHelper;

public class StrategyControlTile extends ControlTileBase implements RuleContentHost {

    @Override
    public String getTitle() {
        return Log.TITLE;
    }

    /**
     * The cast assumes super.getContent() returns the StrategyControlContent that the constructor
     * passed to super.
     */
    @Override
    public StrategyControlContent getContent() {
        return (StrategyControlContent) super.getContent();
    }

    /**
     * The controller is a BacktestingToolTile bound to this tile.
     */
    @Override
    protected TileController createController() {
        return new BacktestingToolTile(this);
    }

    protected StrategyBacktest getBacktest() {
        return backtest;
    }

    public static PortfolioBuilderApp getApp() {
        return PortfolioBuilderApp.getInstance();
    }

    /**
     * When saved backtest state is present, the content's rule content is cleared first, so the
     * backtest is built from that state with no rule content. The listener registered on both
     * stores here is removed from both in onDestroy.
     */
    public StrategyControlTile(StrategyControlContent content) {
        super(content);
        if (content.getBacktestState() != null) {
            getContent().setRuleContent(null);
        }

        backtest = new StrategyBacktest(BacktestingModelType.PBI, getContent().getRuleContent(), content.getBacktestState());
        backtest.addListener(new BacktestListener(this));
        getApp().getTemplateStore().addListener(templateListener);
        getApp().getStrategyStore().addListener(templateListener);
    }

    /**
     * Handle events related to portfolio builder payloads
     */
    @Override
    public void handlePayloadEvent(PayloadEvent payload) {
        // The base class handles the payload first; payloadHandler then routes it to this tile.
        super.handlePayloadEvent(payload);
        payloadHandler.handle(payload);
    }

    /**
     * Only stores the rules on the content; no event is fired.
     */
    void applyRuleEvent(RulesEvent event) {
        getContent().setRules(event.getRules());
    }

    void applyDataEvent(PerformanceTypeEvent event) {
        getContent().setPerformanceDataType(event.getDataType());
    }

    /**
     * Keeps the model in strategy, because applyRuleContent reads the previous template from it.
     * Each case fires its events for getTile() and returns, and unlisted types are ignored.
     */
    void handleModelEvent(final ModelEvent event) {
        strategy = event.getModel();

        switch (event.getType()) {
            case RESET:
                EventDispatcher.fire(new ResetEvent(getTile()));
                return;
            case INITIALIZE:
            case INCOMPLETE:
                // The state flag is true for INITIALIZE and false for INCOMPLETE. In both cases
                // the content's current rules and performance type are fired again afterwards.
                EventDispatcher.fire(new ModelStateEvent(getTile(), event.getType() == BacktestingModelEvent$Type.INITIALIZE));

                // rules and data
                EventDispatcher.fire(new RulesEvent(getTile(), getContent().getRules()));
                EventDispatcher.fire(new PerformanceTypeEvent(getTile(), getContent().getPerformanceDataType()));
                return;
            case DETAILS:
                EventDispatcher.fire(new ModelDetailsEvent(getTile(), event.getModel().getDetails()));
                return;
            case ERROR:
                // Errors are shown in a dialog over the desktop's main window frame, and no tile
                // event is fired.
                StatusDialog.showError(getTabEvent().getDesktop().getMainWindow().getFrame(), event.getModel().getError());
                return;
            case CLEAR_HEADER:
                EventDispatcher.fire(new ClearHeaderEvent(getTile()));
                return;
            case CLEAR_DRILL_DOWN:
                EventDispatcher.fire(new DrillDownResetEvent(getTile()));
                return;
            case DRILL_DOWN:
                EventDispatcher.fire(new DrillDownEvent(getTile(), event.getModel().getDrillDown()));
                return;
            // The name shown is the model's name unless the model has no symbols but does have a
            // source. In that case a warning is logged and the name becomes the
            // STRATEGY_UNAVAILABLE text formatted with the source's name.
            case HEADER: {
                String name = event.getModel().getName();

                // without symbols the name comes from the model's source
                if (!CollectionHelper.isNotEmpty(event.getModel().getSymbols()) && event.getModel().getSource() != null) {
                    Log.warn("BTT: Failed to get strategy: " + name);
                    name = TagType.STRATEGY_UNAVAILABLE.format(new String[]{event.getModel().getSource().getName()});
                }

                // With a usable name, rule content is set through setRuleContent, so it passes the
                // isActive check in applyRuleContent before the header with symbols and source is
                // fired. Without text, the header is cleared.
                if (Log.hasText(name)) {
                    setRuleContent(new RuleContentSetter(this, name));

                    HeaderEvent header = new HeaderEvent(getTile(), name, event.getModel().getSymbols());
                    header.setSource(event.getModel().getSource());
                    EventDispatcher.fire(header);
                } else {
                    EventDispatcher.fire(new ClearHeaderEvent(getTile()));
                }
                return;
            }
            case INFO:
                EventDispatcher.fire(new ModelInfoEvent(getTile(), event.getModel().getInfo()));
                return;
            // The universe name is shown in a message only when it has text. The UniverseEvent is
            // fired either way, even when the name is empty.
            case UNIVERSE: {
                final List symbols = event.getModel().getSymbols();
                final String symbolUniverseName = event.getModel().getUniverseName();

                if (Log.hasText(symbolUniverseName)) {
                    StatusDialog.showMessage(getTabEvent().getDesktop().getMainWindow().getFrame(), symbolUniverseName, true);
                }

                EventDispatcher.fire(new UniverseEvent(getTile(), symbolUniverseName, symbols));
                return;
            }
            case REFRESH:
                EventDispatcher.fire(new RefreshEvent(getTile()));
                return;
            case PERFORMANCE:
                // An invalid performance result first resets the performance type to DEFAULT, so
                // listeners get the type change before the performance data itself.
                if (!event.getModel().getPerformance().isValid()) {
                    EventDispatcher.fire(new PerformanceTypeEvent(getTile(), PerformanceDataType.DEFAULT));
                }

                EventDispatcher.fire(new PerformanceEvent(getTile(), event.getModel().getPerformance()));
                return;
            // Partition and strategy unit loads are labelled with fixed tag text; the benchmark
            // load is labelled with the model's benchmark name.
            case PARTITION: {
                UnitsDataLoadEvent partition = new UnitsDataLoadEvent(getTile(), UnitsDataLoadEvent$Type.PARTITION, event.getModel().getPartitionUnits());
                partition.setLabel(TagType.PARTITION.getText());
                EventDispatcher.fire(partition);
                return;
            }
            case BENCHMARK: {
                UnitsDataLoadEvent benchmark = new UnitsDataLoadEvent(getTile(), UnitsDataLoadEvent$Type.BENCHMARK, event.getModel().getBenchmarkUnits());
                benchmark.setLabel(event.getModel().getBenchmarkName());
                EventDispatcher.fire(benchmark);
                return;
            }
            case STRATEGY: {
                UnitsDataLoadEvent strategyUnits = new UnitsDataLoadEvent(getTile(), UnitsDataLoadEvent$Type.STRATEGY, event.getModel().getStrategyUnits());
                strategyUnits.setLabel(TagType.STRATEGY.getText());
                EventDispatcher.fire(strategyUnits);
                return;
            }
            // The price data is fired to the tile and also pushed into the shared strategy store's
            // prices.
            case PRICE:
                EventDispatcher.fire(new PriceDataEvent(getTile(), event.getModel().getPriceData()));
                PortfolioBuilderApp.getInstance().getStrategyStore().getPrices().update(event.getModel().getPriceData());
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing while the tile is active. The old template comes from the last model event and
     * is null before any event has arrived. The checks run in a fixed order: a new portfolio, then
     * changed rules, then a missing old template, then a replaced template, then a modified one.
     * Only the first that matches takes effect.
     */
    public void applyRuleContent(StrategyRuleContent content) {
        if (isActive()) {
            return;
        }

        BacktestingToolTemplate oldTemplate = strategy == null ? null : strategy.getTemplate();
        PartitionSpec oldPortfolio = oldTemplate == null ? null : oldTemplate.getDesktopWindow();
        BacktestingToolTemplate template = content.getTemplate();
        PartitionSpec newPortfolio = template == null ? null : template.getDesktopWindow();

        boolean portfolioChanged = false;

        // Portfolios are compared by reference. Moving from portfolio P to none clears the account
        // on the content and the backtest, but leaves portfolioChanged false, so the later checks
        // still run.
        if (oldPortfolio != newPortfolio) {
            getContent().setAccount(newPortfolio == null ? null : newPortfolio.getAccountSpec());
            getBacktest().setAccountSpec(newPortfolio == null ? null : newPortfolio.getAccountSpec());
            portfolioChanged = newPortfolio != null;
        }

        // The change set compares the previous model template with the new one.
        final TemplateChangeSet changeSet = new TemplateChangeSet(oldTemplate, template);

        getContent().setRuleContent(content);

        // a newly selected portfolio leaves the backtest as it is
        if (portfolioChanged) {
            return;
        }

        // Changed rules are handed to the backtest as new content and skip the template handling
        // below.
        if (changeSet.isRulesChanged()) {
            backtest.setContent(content);
            return;
        }

        // With no previous template there is nothing to compare, so only the content and account
        // updates above apply.
        if (oldTemplate == null) {
            return;
        }

        if (template != null) {
            // A replaced template is applied to the backtest before listeners are told of the
            // change.
            if (changeSet.isReplaced()) {
                backtest.applyTemplate(template);
                EventDispatcher.fire(new TemplateChangedEvent(getTile(), template));
                return;
            }

            if (changeSet.isModified()) {

                // For a modified template, the new template takes on the old template's state via
                // copyFrom before the change event fires.
                template.copyFrom(oldTemplate);

                EventDispatcher.fire(new TemplateChangedEvent(getTile(), template));
            }
        }
    }

    /**
     * Passing null makes showPortfolioBuilder edit the template of the current rule content.
     */
    public void onEditAction() {
        showPortfolioBuilder(null, false);
    }

    public void openTemplate(final BacktestingToolTemplate template) {
        showPortfolioBuilder(template, false);
    }

    /**
     * Resolves the template to edit. For a blank launch it is null. Otherwise it is the given
     * template, or, when that is null, the current rule content's template, or null if there is no
     * rule content. An existing library sidecar window is reused. Otherwise one is launched, and
     * the holder is read again so the new window is activated and given the template.
     */
    public void showPortfolioBuilder(
            final BacktestingToolTemplate template,
            final boolean blankLaunch) {

        if (isActive()) {
            return;
        }

        // a blank launch opens the library without a template
        final BacktestingToolTemplate toEdit = blankLaunch ? null
                : (template == null
                        ? (getContent().getRuleContent() == null ? null : getContent().getRuleContent().getTemplate())
                        : template);

        SidecarHolder holder = getSidecarHolder(SidecarType.PORTFOLIO_BUILDER_LIBRARY);

        if (holder != null) {
            final BacktestingSidecar currentSidecar = (BacktestingSidecar) holder.getWindow();

            if (currentSidecar != null) {
                currentSidecar.activate(true, true);

                currentSidecar.setTemplate(toEdit);

                return;
            }
        }

        final TabEvent tabEvent = getTabEvent();
        new LibrarySidecarLauncher(this, toEdit).launch(SidecarType.PORTFOLIO_BUILDER_LIBRARY,
                tabEvent.getDesktop().getMainWindow().getFrame(), this);

        holder = getSidecarHolder(SidecarType.PORTFOLIO_BUILDER_LIBRARY);
        final BacktestingSidecar currentSidecar = (BacktestingSidecar) holder.getWindow();

        currentSidecar.activate(true, true);

        currentSidecar.setTemplate(toEdit);
    }

    /**
     * Ignored while active. Closes the invest, divest and rebalance sidecars and then asks the
     * template store for a fresh template. Success clears any listener and progress dialog left by
     * an earlier failure and installs the template as rule content. A BacktestingException instead
     * leaves a PortfolioListener registered and a loading dialog showing.
     */
    public void refreshSidecars() {
        if (isActive()) {
            return;
        }

        disposeSidecars(
                SidecarType.PORTFOLIO_BUILDER_INVEST,
                SidecarType.PORTFOLIO_BUILDER_DIVEST,
                SidecarType.PORTFOLIO_BUILDER_REBALANCE);

        try {
            final BacktestingToolTemplate currentTemplate = getApp().getTemplateStore().createTemplate();

            // remove the old listener
            if (portfolioListener != null) {
                getApp().removeListener(portfolioListener);
                portfolioListener = null;
            }

            // close a progress dialog that is still open
            if (progressDialog != null && !progressDialog.isClosed()) {
                progressDialog.close();
                progressDialog = null;
            }

            setRuleContent(new StrategyRuleContent(currentTemplate));

            final SidecarHolder holder = getSidecarHolder(SidecarType.PORTFOLIO_BUILDER_LIBRARY);
            final SidecarWindow currentSidecar = holder == null ? null : holder.getWindow();

            // check if the library sidecar is visible
            boolean
                    portfolioLibraryVisible =
                    currentSidecar != null && currentSidecar.isVisible();
            final SidecarContent sidecarContent = portfolioLibraryVisible ? currentSidecar.getPanel().getContent() : null;

            // determine if we need to go to blank or default
            final boolean reset;

            // A visible TemplateSidecar is updated in place and ends the method. Otherwise,
            // whether the editor opens on its own depends on the session's auto-edit setting.
            if (sidecarContent instanceof TemplateSidecar) {
                ((TemplateSidecar) sidecarContent).postTemplateUpdate(currentTemplate);
                return;
            } else {
                reset = getSession().getSettings().isAutoEditEnabled();
            }

            // With auto-edit on, the library opens on the current rule content's template, and a
            // blank-template message is shown over the tile's window.
            if (reset) {
                // force new template
                onEditAction();
                StatusDialog.showMessage(Log.getWindow((Component) getTile()), MessageKeys.BLANK_TEMPLATE, true);
            }
        } catch (BacktestingException ex) {
            // Both guards stop repeated failures from registering a second listener or stacking a
            // second dialog.
            if (portfolioListener == null) {
                portfolioListener = new PortfolioListener(this);
                getApp().addListener(portfolioListener);
            }

            // show a progress dialog unless one is already open
            if ((progressDialog == null) || progressDialog.isClosed()) {
                progressDialog =
                        StatusDialog.showProgress(
                                Log.getWindow((Component) getTile()),
                                TagType.LOADING.getText(),
                                true);
            }
        }
    }

    /**
     * Routes payload events back into this tile; used by handlePayloadEvent after the base class
     * has seen the event.
     */
    private final TileEventHandler payloadHandler = new PayloadEventRouter(this);

    /**
     * Types with no holder are skipped. A holder whose window is missing is still passed to
     * setSidecarHolder.
     */
    protected void disposeSidecars(final SidecarType... sidecarTypes) {
        // Dispose the window of each given sidecar and pass its holder on
        for (final SidecarType sidecarType : sidecarTypes) {
            final SidecarHolder sidecarHolder = getSidecarHolder(sidecarType);
            final SidecarWindow sidecar = sidecarHolder == null ? null : sidecarHolder.getWindow();

            if (sidecar != null) {
                sidecar.dispose();
            }

            if (sidecarHolder != null) {
                setSidecarHolder(sidecarHolder);
            }
        }
    }

    /**
     * Kept in a final field so the same instance registered on both stores in the constructor can
     * be removed from both in onDestroy.
     */
    private final DbChangeListener<BacktestingToolTemplate> templateListener = new TemplateListener(this);

    /**
     * Non-null only after refreshSidecars failed with a BacktestingException, until a later
     * successful refresh removes it.
     */
    private BacktestingListener portfolioListener;

    /**
     * The model
     */
    private StrategyModel strategy;

    /**
     * Loading dialog opened by a failed refresh; closed by the next successful refresh or by
     * onDestroy.
     */
    private StatusDialog progressDialog;

    /**
     * The backtest
     */
    private StrategyBacktest backtest;

    private RuleEditor sidecar;

    /**
     * The backtest's active flag follows the tile's, set after the base class.
     */
    @Override
    public void setActive(final boolean active) {
        super.setActive(active);

        backtest.setActive(active);
    }

    /**
     * Every rule content change goes through applyRuleContent, so calls made while the tile is
     * active are dropped.
     */
    @Override
    public void setRuleContent(StrategyRuleContent content) {
        applyRuleContent(content);
    }

    @Override
    public StrategyRuleContent getRuleContent() {
        return getContent().getRuleContent();
    }

    @Override
    public void onDestroy(TabEvent event) {
        super.onDestroy(event);
        backtest.destroy();

        getApp().getTemplateStore().removeListener(templateListener);
        getApp().getStrategyStore().removeListener(templateListener);

        if (portfolioListener != null) {
            getApp().removeListener(portfolioListener);
        }

        if (progressDialog != null && !progressDialog.isClosed()) {
            progressDialog.close();
            progressDialog = null;
        }
    }

    /**
     * Writes the content directly instead of going through applyRuleContent, so it also runs while
     * the tile is active. A template with a desktop window clears the account on both the content
     * and the backtest. Any other template resets the backtest to StrategyRuleContent.EMPTY.
     */
    @Override
    public void onTemplateChanged(BacktestingToolTemplate template) {
        if (template.getDesktopWindow() != null) {
            getContent().setRuleContent(null);
            getContent().setAccount((AccountSpec) null);
            backtest.setAccountSpec((AccountSpec) null);
        } else {
            getContent().setRuleContent(null);
            backtest.setContent(StrategyRuleContent.EMPTY);
        }
    }
}
