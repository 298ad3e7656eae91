/*
 * Drives a Swing desktop tile that shows the selected backtesting template, the synced account's
 * net liquidation value and sync date, and buttons to invest, divest, rebalance, open settings
 * and, when permitted, the library. Tile events enter through handlePayloadEvent, are passed to
 * handleModelEvent as a PayloadEventTask, and are applied in handleEvent, which updates
 * currentTemplate, isDirty, the loading card and which controls are visible. setAccount moves the
 * portfolio and template listeners to a new account, and portfolioData holds that account's latest
 * portfolio. The invest and copy flows request a portfolio from PartitionManager with a callback,
 * then prepare the template through runWithTemplate before opening a sidecar. While isDirty is
 * set, resetPanel keeps a TabPanelHost on the active desktop tab, and destroy cancels both delayed
 * tasks and removes the listeners.
 */
package feature.pb.ui.tile_control;

import feature.activityindicator.ActivityIndicators;
import feature.desktop.Desktop;
import feature.desktop.TabPanelHost;
import feature.desktop.tiles.AbstractTile;
import feature.desktop.tiles.TileContext;
import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.font.FontType;
import jutils.DecimalFormatter;
import feature.market.CurrencyFormat;
import feature.partitions.Investor;
import feature.partitions.PartitionManager;
import feature.partitions.PortfolioSummary;
import feature.pb.data.AccountTemplateData;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.InvestmentType;
import feature.pb.data.PortfolioBuilderData;
import feature.pb.data.PortfolioBuilderModel;
import feature.pb.data.SidecarModel;
import feature.pb.data.TemplateState;
import feature.pb.data.order.OrderSidecarModel;
import feature.pb.ui.AccountCopyDialog;
import feature.pb.ui.PortfolioBuilderPanel;
import feature.pb.ui.PortfolioBuilderPermissions;
import feature.pb.ui.PortfolioBuilderSettings;
import feature.pb.ui.PortfolioBuilderUtil;
import feature.pb.ui.StrategyPanel;
import feature.pb.ui.StrategyRuleContent;
import feature.pb.ui.sidecar.LibraryView;
import feature.pb.ui.tile_events.AccountEvent;
import feature.pb.ui.tile_events.ClearEvent;
import feature.pb.ui.tile_events.EditCancelledEvent;
import feature.pb.ui.tile_events.EditEvent;
import feature.pb.ui.tile_events.LoadingStateEvent;
import feature.pb.ui.tile_events.RefreshEvent;
import feature.pb.ui.tile_events.ReloadEvent;
import feature.pb.ui.tile_events.TemplateRemovedEvent;
import feature.pb.ui.tile_events.TemplateSavedEvent;
import feature.pb.ui.tile_events.TemplateSelectedEvent;
import feature.pb.ui.tile_events.TemplatesChangedEvent;
import feature.pb.ui.tile_events.TemplatesLoadedEvent;
import feature.pb.ui.tile_events.TileEvent;
import feature.selector.menu.HighlightColors;
import feature.tabs.TabPanel;

import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import pelbetec.HotkeyAction;

import belvalio.SizeDisplayType;

import veldaren.HeaderComponent;
import veldaren.LabelFactory;
import veldaren.MessageDialogs;
import veldaren.attention.AttentionEffect;
import veldaren.icons.CircleIcon;
import veldaren.icons.CompoundIcon;
import veldaren.icons.EmptyIcon;
import veldaren.icons.TextIcon;
import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.layout.TableSpec;
import veldaren.plaf.UIColors;
import veldaren.plaf.buttons.LedButton;
import veldaren.sidecar.HighlightAnimation;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarFonts;
import veldaren.sidecar.SidecarPane;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.SidecarView;

import jutils.DayDate;
import jutils.Utils;
import jutils.async.Callback;

import jclient.AccountContext;
import trader.common.TwsIcon;
import trader.common.UiUtils;
import trader.common.ValidationException;
import trader.common.tag.TextTag;
import trader.tab.TabContext;
import trader.tab.TabInfo;

import twslaunch.jutils.CollectionUtils;
import twslaunch.jutils.thread.DelayedTask;
import twslaunch.trader.common.Destroyable;

/**
 * The tile listens for payload events itself, and all state below is read and written by the event
 * handling, the account listeners and the button actions.
 */
public class BacktestingToolTile extends AbstractTile implements PayloadEventListener
{
    /** A shared formatter for the portfolio value */
    public static final DecimalFormatter numberFormatter = new DecimalFormatter();

    private static final int ROW_HEIGHT = 40;

    /** The empty border around the tile */
    private static final Border paddedBorder = BorderFactory.createEmptyBorder(4, 10, 4, 10);
    /**
     * The same gap sets the spacing of the navigation row layout and the empty margin around the
     * model icon.
     */
    private static final int GAP = 5;

    /**
     * Applied to modelIconLabel in layoutPanels, so the invested or hypothetical circle icon does
     * not touch the header text.
     */
    private static final Border marginBorder =
        BorderFactory.createEmptyBorder(GAP, GAP, GAP, GAP);

    /** The font size of the model icon text */
    private static final int FONT_SIZE = 12;

    /**
     * The cast holds because the constructor only accepts a StrategyControlContext and passes it
     * to super; getTileContext and getTabContext below return this same narrowed object.
     */
    public StrategyControlContext getContext()
    {
        // Calls the superclass method directly, because this class overrides getTileContext to
        // call getContext, and calling the override here would recurse forever.
        return (StrategyControlContext) super.getTileContext();
    }

    /** The panel holding the main controls */
    private final JPanel controlsPanel = new JPanel();

    /** Name for card showing controls */
    private static String CARD_MAIN = "Main";

    /** Name for card showing loading panel */
    private static String CARD_LOADING = "Loading";

    /** Panel with card layout */
    private final JPanel cardPanel = new JPanel();

    /** Layout used to show either the main controls or a loading panel */
    private final CardLayout cardLayout = new CardLayout();

    /** The loading panel shown when the view isn't ready */
    private final JPanel loadingPanel = new JPanel();

    /** The indicator shown on the loading panel */
    private final HeaderComponent loadingIndicator =
        new HeaderComponent(TextTag.LOADING_INDICATOR.getTitle());

    /** The displayed title label */
    private final JLabel titleLabel =
        new JLabel(TextTag.TITLE_LABEL.getText());

    /** The displayed value label */
    private final JLabel valueLabel = new JLabel();

    /** Synchronization widget */
    final SyncPanel syncControl = new SyncPanel(this, null);

    /** The warning label hinting that the value is not displayed in USD */
    private final JLabel warningLabel =
        LabelFactory.createLabel(Utils.EMPTY, (TwsIcon) UIManager.get("icon.smallInfo"), null);

    /** The start date label */
    private final JLabel startDateLabel = new JLabel(TextTag.START_DATE_LABEL.getText());

    /** The sync date label */
    private final JLabel syncDateLabel = new JLabel(TextTag.SYNC_DATE_LABEL.getText());

    /** The displayed date label */
    private final JLabel dateLabel = new JLabel();

    /** Panel holding all labels */
    private final JPanel headerPanel = new JPanel();

    /** The displayed model icon */
    private final JLabel modelIconLabel = new JLabel();

    /** The strategy name */
    private final JLabel templateNameLabel = new JLabel();

    /** The settings button */
    private final LedButton settingsButton;

    /** The invest button */
    private final LedButton investButton;

    /** The divest button */
    private final LedButton divestButton;

    /** The rebalance button */
    private LedButton rebalanceButton;

    /** The library button */
    private final LedButton libraryButton;

    /** The icon of the previous button */
    private final PreviousArrowIcon prevListener;

    /** The previous button */
    private final JButton prevButton;

    /** The icon of the next button */
    private final NextArrowIcon nextListener;

    /** The next button */
    private final JButton nextButton;

    /** The strategy panel */
    final StrategyPanel strategyPanel;

    /** The panel host added to the desktop */
    private TabPanelHost chart;

    /** The selected template */
    private TemplateState currentTemplate = TemplateState.EMPTY;

    /** True if the panel host should be shown */
    private boolean isDirty;

    /** The template manager */
    TemplateListModel templateManager = new TemplateListModel(this, null);

    /** The delayed task that updates the panel host */
    private DelayedTask refreshThread =
        DelayedTask.create(100, new PanelUpdateTask(this));

    /** The delayed task scheduled after the account changes */
    private DelayedTask pollThread =
        DelayedTask.create(100, new PriceUpdateTask(this));

    /** The account being synced */
    AccountSpec account = AccountSpec.NONE;

    /** The latest account portfolio data */
    PortfolioSummary portfolioData;

    /** A listener for account portfolio data */
    private Callback<PortfolioSummary> portfolioListener;

    /** A listener for template updates */
    private Callback<AccountTemplateData> templateListener;

    /** Indicates whether the loading card is being shown */
    private boolean loadingShown;

    /** True if the next selected template should be opened */
    private boolean pendingLoad;

    /**
     * Creates the tile.
     *
     * @param context the tile context
     */
    public BacktestingToolTile(StrategyControlContext context)
    {
        // The context must reach the superclass first, since every helper below reads the font
        // type, sidecars and content through getContext.
        super(context);

        // The wrapped listener is kept in a field, so setAccount and destroy can remove exactly
        // the instance that was registered with PartitionManager.
        portfolioListener = setAccountListener(new PortfolioListener(this));
        // Kept for the same reason as the portfolio listener; it is registered per account with
        // the account template store of PortfolioBuilderModel.
        templateListener = setAccountListener(new TemplateDataListener(this));

        // init ui
        settingsButton = LedButton.create(
            new SettingsAction(this, TextTag.SETTINGS_BUTTON.getText()),
            true, true, context.getFontType());

        // Invest and divest are created with opposite flag pairs and are later placed side by side
        // in one GridLayout cell in setupControls.
        investButton = LedButton.create(
            new InvestAction(this, TextTag.INVEST_BUTTON.getText()),
            true, false, context.getFontType());

        divestButton = LedButton.create(
            new DivestAction(this, TextTag.DIVEST_BUTTON.getText()),
            false, true, context.getFontType());

        rebalanceButton = LedButton.create(
            new RebalanceAction(this, TextTag.REBALANCE_BUTTON.getText()),
            true, true, context.getFontType());

        // Without the library permission the button stays null, and setupControls,
        // setControlsVisible and refreshButtons all check for null before touching it.
        if (PortfolioBuilderPermissions.isLibraryEnabled())
        {
            libraryButton = LedButton.create(
                new LibraryAction(this, TextTag.LIBRARY_BUTTON.getText()),
                true, true, context.getFontType());
        }
        else
        {
            libraryButton = null;
        }

        // The warning stays hidden until updatePriceLabels finds a valid value whose currency is
        // not USD.
        warningLabel.setVisible(false);
        // Puts the value text to the left of any icon the label gets.
        valueLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        // The arrow icons are kept in fields so updateFonts can resize them whenever the button
        // font changes.
        prevListener = new PreviousArrowIcon(null);
        prevButton = new JButton(TextTag.PREVIOUS_BUTTON.getText(), prevListener);
        prevButton.addActionListener(new PreviousTemplateListener(this));

        nextListener = new NextArrowIcon(null);
        nextButton = new JButton(TextTag.NEXT_BUTTON.getText(), nextListener);
        nextButton.addActionListener(new NextTemplateListener(this));

        // The strategy panel must exist before layoutPanels runs, because setupControls adds it to
        // the navigation row.
        strategyPanel = new TileStrategyPanel(this, context.getFontType());

        // Puts the title text to the left of its icon, the same as the value label.
        titleLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        // layout and create initial view
        layoutPanels();
    }

    /**
     * Requests the portfolio of the base account before investing into the given template.
     */
    void investTemplate(final TemplateState template)
    {
        // The field is read once into a local, so the null check and the callback both use the
        // same portfolio snapshot even if setAccount clears the field meanwhile.
        PortfolioSummary data = portfolioData;
        // Nothing happens until portfolio data has arrived for the synced account; setAccount
        // clears this field on every account change.
        if (data == null)
        {
            return;
        }
        else if (data.getNetLiquidation() < 0)
        {
            // A negative value shows the invest warning and stops here; zero passes this check but
            // is rejected later in validateInvestment.
            showNegativeNlvWarning(InvestmentType.INVEST);
            return;
        }

        // The portfolio of the parent account is requested, not the synced account itself; this
        // local shadows the account field.
        final AccountSpec account = this.account.getParent();
        // Wrapped through setAccountListener like the other listeners; the callback carries the
        // template and the synced portfolio along with the requested portfolio.
        Callback onInitPortfolio = setAccountListener(
            new InvestCallback(
                this,
                template,
                data));

        // The request is asynchronous, and the invest flow continues only inside the callback.
        PartitionManager.getInstance().
            requestPortfolio(account, onInitPortfolio);
    }

    /**
     * Checks that the net liquidation value is positive and opens the invest
     * sidecar for the current template/model.
     */
    void validateInvestment(final TemplateState template, final PortfolioSummary data, final PortfolioSummary nlvPortfolio)
    {
        // test that the nlv is positive
        double nlv = nlvPortfolio.getNetLiquidation();
        // Zero counts as a failure too: with nlv 0.0 the dialog shows the formatted zero amount
        // and no sidecar opens.
        if (nlv <= 0.0)
        {
            // The amount is formatted in the currency of the parent portfolio, which can differ
            // from the synced account's currency.
            String nlvText = CurrencyFormat.formatAmount(SizeDisplayType.NORMAL, nlv, nlvPortfolio.getCurrency());
            MessageDialogs.showMessage(
                Utils.getWindow((Component) this),
                TextTag.NON_POSITIVE_NLV.format(new String[]{nlvText}));

            return;
        }

        // InvestTask runs only after runWithTemplate has prepared the current template, so the
        // invest sidecar never sees an unprepared template.
        runWithTemplate(new InvestTask(this, template, data, nlvPortfolio));
    }

    /**
     * Copies the investor of the investor tab for the given template.
     */
    void loadPortfolio(final TemplateState template)
    {
        // don't open any models when still synchronizing
        if (!isReady())
        {
            // Both lines are joined with a break tag and wrapped as HTML, so the dialog shows the
            // reason under the headline.
            String message = Utils.toHtml(
                TextTag.CANNOT_OPEN_MODEL.getText()
                + "<br>"
                + TextTag.NOT_READY_REASON.getText());
            // Opening is refused while the application connection is not streaming, because the
            // investor data may still be incomplete.
            MessageDialogs.showMessage(
                Utils.getWindow((Component) this),
                message);
            return;
        }

        // don't open any models when there are no positions in the investor tab
        if (!hasPositions())
        {
            // Same two-line message as above, with the reason that the partitions hold no
            // positions.
            String message = Utils.toHtml(
                TextTag.CANNOT_OPEN_MODEL.getText()
                + "<br>"
                + TextTag.NO_POSITIONS_REASON.getText());
            // The dialog is parented to the tile's window, and the method returns without copying
            // anything.
            MessageDialogs.showMessage(
                Utils.getWindow((Component) this),
                message);
            return;
        }

        // try to retrieve the same investor from the investor tab
        AccountSpec investorTabSpec = getAccountContext().getSelectedAccount();
        // A child account selected in the investor tab is replaced by its parent, because only
        // top-level investor accounts are compared in the loop below.
        if (investorTabSpec.hasParent())
        {
            investorTabSpec = investorTabSpec.getParent();
        }

        // Linear search over the partition investors; the first investor whose account equals the
        // resolved spec wins.
        Investor investorTabInvestor = null;
        for (Investor inv : getPortfolioState().getPartitions().getInvestors())
        {
            // Utils.equal is given both values as Object, so the match depends only on AccountSpec
            // equality.
            if (Utils.equal((Object) investorTabSpec, (Object) inv.getAccount()))
            {
                investorTabInvestor = inv;
                break;
            }
        }

        // test if that investor was found
        if (investorTabInvestor == null)
        {
            // Without a matching investor there is nothing to copy, so the user is told and the
            // flow stops.
            MessageDialogs.showMessage(
                Utils.getWindow((Component) this),
                TextTag.INVESTOR_NOT_FOUND.getText());
            return;
        }

        // The dialog is built up front because its name suggestion and validation are also needed
        // when it is never shown.
        Window parentWindow = Utils.getWindow((Component) this);
        final Investor currentInvestorCopy = investorTabInvestor;
        final AccountCopyDialog accountSecurityWindow =
            new AccountCopyDialog(parentWindow, investorTabInvestor, getPortfolioState().getPartitions());

        // An empty template gives an empty name here, which the validation below may reject and so
        // force the dialog open.
        String templateName = getTemplateName(template);
        accountSecurityWindow.setTemplateName(templateName);
        // The dialog proposes an account name derived from the template name; the check below
        // compares the two names.
        String accountName = accountSecurityWindow.suggestAccountName(templateName);

        // the dialog is shown when the names are invalid or differ
        boolean hasErrors = false;
        try
        {
            // A ValidationException from either check sets hasErrors; when both pass, hasErrors is
            // true only if the names differ under Utils.equalText.
            accountSecurityWindow.validateTemplateName(templateName);
            accountSecurityWindow.validateAccountName(accountName);
            hasErrors = !Utils.equalText(templateName, accountName);
        }
        catch (ValidationException e1) { hasErrors = true; }

        // The user sees the dialog only when something needs a decision; otherwise the suggested
        // names are used silently.
        if (hasErrors)
        {
            accountSecurityWindow.showDialog(templateName);
            // Cancelling the dialog ends the copy with no request sent.
            if (!accountSecurityWindow.isConfirmed())
            {
                return;
            }
            // Confirmed values replace both names, so the request below uses what the user typed,
            // not the suggestion.
            accountName = accountSecurityWindow.getAccountName();
            templateName = accountSecurityWindow.getTemplateName();
        }

        // Perform the copy request
        Callback onInitPortfolio = setAccountListener(
            new CopyInvestorCallback(
                this,
                template,
                currentInvestorCopy,
                accountName,
                templateName));
        // The portfolio is requested for the parent-resolved spec, and CopyInvestorCallback
        // receives the found investor with the final account and template names.
        PartitionManager.getInstance().requestPortfolio(
            investorTabSpec, onInitPortfolio);
    }

    /**
     * Opens the invest sidecar
     */
    void openInvestSidecar(
        TemplateState template,
        Investor investorCopy,
        String accountName,
        String templateName,
        PortfolioSummary difference)
    {
        // Without invest permission the method returns and no sidecar state changes; the window is
        // passed to the permission check.
        if (!PortfolioBuilderPermissions.canInvest(Utils.getWindow((Component) this)))
        {
            return;
        }
        else
        {
            // All four portfolio builder sidecar types, library included, are handed to the
            // context before the invest sidecar opens; openTemplate and resetSidecars pass only
            // three.
            showSidecars(
                SidecarType.PORTFOLIO_BUILDER_INVEST,
                SidecarType.PORTFOLIO_BUILDER_DIVEST,
                SidecarType.PORTFOLIO_BUILDER_REBALANCE,
                SidecarType.PORTFOLIO_BUILDER_LIBRARY);

            // The sidecar model gets the tile, the strategy panel, the context and the portfolio
            // difference computed by the caller.
            OrderSidecarModel mosaic = new InvestSidecarModel(
                this,
                strategyPanel,
                template,
                investorCopy,
                templateName,
                getContext(),
                difference);
            // The account name is set after construction, separately from the template name passed
            // to the constructor.
            mosaic.setAccountName(accountName);
            // If an invest sidecar already exists with a pane, openSidecar only activates it and
            // this new model is dropped.
            openSidecar(mosaic, investButton, TextTag.INVEST_SIDECAR_TITLE.format(new String[]{templateName}), SidecarType.PORTFOLIO_BUILDER_INVEST);
        }
    }

    /**
     * Layout order:
     * Row 0 - strategy name
     * Row 1 - title label, value label, warning label, separator, synch date label, date
     */
    private void layoutHeader()
    {
        // One theme color is used for every header text and for the vertical separator, so they
        // always match.
        Color fg = UIColors.getColor("MosaicUIColors.investment.fg");

        // init layout
        TableLayout layout = new TableLayout(0, 0, 2, 8);
        // Columns 0 to 7 and rows 0 and 1 are configured to match the layout order in the method
        // comment.
        TableSpec config = layout.getSpec();
        config.setColumn(0, 3, 0, 4);
        config.setColumn(1, 6, 0, 1);
        config.setColumn(2, 6, 0, 1);
        config.setColumn(3, 6, 0, 1);
        // Column 4 is sized from UiUtils.SEPARATOR_SIZE and holds the vertical separator between
        // the value and the sync date.
        config.setColumn(4, 5, UiUtils.SEPARATOR_SIZE.width, 5);
        config.setColumn(5, 3, 0, 7);
        config.setColumn(6, 6, 0, 3);
        config.setColumn(7, 0, 0, 4);
        config.setRow(0, 3, 0, 0);
        config.setRow(1, 3, 0, 1);

        // init components
        JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
        separator.setForeground(fg);

        // The sync date and date labels get their own borders, and updateDateLabels later paints
        // their backgrounds to mark a near or overdue sync.
        syncDateLabel.setBorder(UiUtils.createLabelBorder());
        dateLabel.setBorder(UiUtils.createDateBorder());
        valueLabel.setBorder(UiUtils.createLabelBorder());
        syncControl.setBorder(UiUtils.createControlBorder());

        // layout components
        headerPanel.setLayout(layout);
        // The template name sits alone in row 0 and spans the columns of the row below.
        headerPanel.add(templateNameLabel, new TableConstraints(0, 1, 0, 7, 0, 3));
        headerPanel.add(titleLabel, new TableConstraints(1, 1, 0, 1, 4, 3));
        headerPanel.add(valueLabel, new TableConstraints(1, 1, 1, 1, 4, 3));
        // The warning label sits in column 3, after the title and value labels, and stays hidden
        // until updatePriceLabels shows it.
        headerPanel.add(warningLabel, new TableConstraints(1, 1, 3, 1, 4, 1));
        headerPanel.add(separator, new TableConstraints(1, 1, 4, 1, 1, 0));
        headerPanel.add(syncDateLabel, new TableConstraints(1, 1, 5, 1, 0, 3));
        headerPanel.add(dateLabel, new TableConstraints(1, 1, 6, 1, 4, 3));

        // set colors
        titleLabel.setForeground(fg);
        // The value, sync control and date labels take the same color; updateDateLabels sets the
        // date colors again whenever it runs.
        valueLabel.setForeground(fg);
        syncControl.setForeground(fg);
        syncDateLabel.setForeground(fg);
        dateLabel.setForeground(fg);
    }

    /**
     * Prepares the current template and runs the portfolio task for the given template.
     */
    void runWithPortfolio(final TemplateState template)
    {
        // Same snapshot read as in investTemplate; without portfolio data the task never runs.
        PortfolioSummary data = portfolioData;
        if (data == null)
        {
            return;
        }

        // PortfolioTask receives the template and the portfolio snapshot and runs only after the
        // current template has been prepared.
        runWithTemplate(new PortfolioTask(this, template, data));
    }

    /**
     * Prepares the current template, then runs the argument
     */
    private void runWithTemplate(final Runnable runnable)
    {
        // The state and its inner template are captured when the call is made, so a later template
        // selection does not change which template is prepared; the local shadows the field.
        final TemplateState currentTemplate = getTemplate();
        final BacktestingToolTemplate template = currentTemplate.getTemplate();
        // prepareTemplate calls back asynchronously, and TemplatePreparedCallback is handed the
        // captured state, the runnable and the template.
        PortfolioBuilderModel.getInstance().getData().prepareTemplate(
            template,
            setAccountListener(
                new TemplatePreparedCallback(
                    this,
                    currentTemplate,
                    runnable, template)));
    }

    /**
     * Opens the current template.
     */
    void openCurrentTemplate()
    {
        TemplateState tmp = getTemplate();

        // Opens whatever template is selected at the time of the call.
        openTemplate(tmp.getTemplate());
    }

    /**
     * Opens the given template.
     */
    private void openTemplate(BacktestingToolTemplate template)
    {
        // The library type is left out here, unlike openInvestSidecar, and then the context opens
        // the template.
        showSidecars(
            SidecarType.PORTFOLIO_BUILDER_INVEST,
            SidecarType.PORTFOLIO_BUILDER_DIVEST,
            SidecarType.PORTFOLIO_BUILDER_REBALANCE);

        getContext().openTemplate(template);
    }

    /** Resets the open sidecars */
    void resetSidecars()
    {
        // Hands the context the same three types as openTemplate, then the library is opened with
        // no selection.
        showSidecars(
            SidecarType.PORTFOLIO_BUILDER_INVEST,
            SidecarType.PORTFOLIO_BUILDER_DIVEST,
            SidecarType.PORTFOLIO_BUILDER_REBALANCE);
        getContext().openLibrary(null, true);
    }

    /** Passes the given sidecar types to the context */
    private void showSidecars(SidecarType... types)
    {
        // All sidecar updates go through this single call to the context.
        getContext().updateSidecars(types);
    }

    /**
     * Activates the existing sidecar of the given type or opens a new one.
     */
    private void openSidecar(
        SidecarModel sidecarContent,
        Component owner,
        String tooltip,
        SidecarType sidecarType)
    {
        // An existing sidecar counts as open only when it has a pane; one without a pane is
        // replaced by a new one.
        StrategyControlContext context = getContext();
        Sidecar sidecar = context.getSidecar(sidecarType);
        if (sidecar != null)
        {
            SidecarPane current = sidecar.getPane();
            if (current != null)
            {
                // Reusing the open sidecar keeps a single sidecar per type; the content, owner and
                // tooltip passed in are ignored in this case.
                sidecar.activate(false, true);
                return;
            }
        }

        // init ui
        Sidecar mosaicSidecar = new TemplateSidecar(
            this, owner, tooltip, sidecarContent, sidecarType, context);

        // add to ui
        mosaicSidecar.install(
            sidecarType, (JFrame) HotkeyAction.findAncestor(JFrame.class, this), context);
        // The new sidecar is first installed on the frame that contains the tile and only then
        // opened.
        mosaicSidecar.open();
    }

    /**
     * Handles tile events.
     */
    @Override
    public void handlePayloadEvent(PayloadEvent payloadEvent)
    {
        // Other payload events are ignored, so only TileEvent subclasses reach handleEvent.
        if (!(payloadEvent instanceof TileEvent))
        {
            return;
        }

        // handleEvent is not called directly; a PayloadEventTask wrapping the event is given to
        // handleModelEvent.
        handleModelEvent(new PayloadEventTask(this, payloadEvent));
    }

    /**
     * Removes the panel host, or adds one to the active tab when it is missing.
     */
    void resetPanel()
    {
        // When no edit is in progress any existing host is destroyed and cleared, and the method
        // ends.
        if (!isDirty)
        {
            if (chart != null)
            {
                chart.destroy();
                chart = null;
            }
            return;
        }
        else if (chart != null)
        {
            // An existing host is kept while dirty, so repeated calls never add a second panel.
            return;
        }

        // add panel to current tab
        Desktop desktop =
            (Desktop) SwingUtilities.
                getAncestorOfClass(
                    Desktop.class,
                    this);

        // A docked tile uses the desktop workspace's active tab; a floating tile uses the active
        // tab of its own container.
        TabPanel model = null;
        TabInfo tabEvent = getContext().getTabInfo();
        if (!tabEvent.isFloating())
        {
            if (desktop != null)
            {
                model = desktop.getWorkspace().getActiveTab();
            }
        }
        else
        {
            model = tabEvent.getTabContainer().getActiveTab();
        }

        // A Desktop ancestor is needed even for floating tabs, because the host is registered with
        // the desktop workspace below.
        if (desktop == null
            || model == null)
        {
            // Returning here leaves chart null while isDirty stays true, so the next handleEvent
            // sees isDirty equal to (chart == null) and schedules refreshThread again.
            return;
        }

        // The builder panel gets two tile actions for its buttons and the tile's current font
        // type.
        PortfolioBuilderPanel pbContext = new PortfolioBuilderPanel(
            new PanelPrimaryAction(this),
            new PanelSecondaryAction(this));
        pbContext.setFontType(getContext().getFontType());
        // The host binds the panel to the chosen tab; updateFonts later forwards font changes to
        // it and destroy removes it.
        chart = new TabPanelHost(model, pbContext);

        // move panel to new active tab
        desktop.getWorkspace()
            .setPanelHost(chart);
    }

    /**
     * Opens the library sidecar and highlights the given component in it.
     */
    void navigateToStrategies(JComponent charToHiglight)
    {
        // is the library opened?
        Sidecar sidecar = getContext().getSidecar(SidecarType.PORTFOLIO_BUILDER_LIBRARY);
        // If no library sidecar exists one is opened with no selection, and the lookup below is
        // repeated to get the new instance.
        if (sidecar == null)
        {
            // open the library
            getContext().openLibrary(null, true);
        }
        sidecar = getContext().getSidecar(SidecarType.PORTFOLIO_BUILDER_LIBRARY);

        if (sidecar == null)
        {
            // If the library still cannot be found the request is only logged, with no dialog.
            Utils.log("BTT: Unable to do navigate to strategies navigation, library was not opened");
            return;
        }

        // prepare the highlight operation
        final JComponent defferedChartToHighlight = charToHiglight;
        // When the pane is hidden the highlight has to wait, because it needs screen positions
        // that only exist once the pane is shown.
        final SidecarPane sidePane = sidecar.getPane();
        if (!sidePane.isVisible())
        {
            // wait until the sidecar is visible
            SidecarPane.invokeWhenShown(
                new HighlightTask(
                    this,
                    sidePane,
                    defferedChartToHighlight));


            // open the library
            sidePane.setVisible(true);
        }
        else
        {
            // The pane is already visible, so the highlight starts at once.
            highlightComponent(
                sidePane,
                defferedChartToHighlight);
        }
    }

    /**
     * Highlights the given component on the sidecar content.
     */
    void highlightComponent(
        SidecarPane sidePane,
        JComponent chart)
    {
        // Test mode skips the animation and the screen position lookups it needs.
        if (getContext().isTestMode())
        {
            return;
        }

        // test if the library view is shown
        SidecarView view = sidePane.getContent().getView();
        // The highlight only makes sense on a LibraryView, since it scrolls that view's viewport;
        // any other content is logged and left alone.
        if (!(view instanceof LibraryView))
        {
            // tell that the library view was not found
            Utils.log("BTT: library view was not detected");
            return;
        }

        // high light the given chart
        LibraryView libraryView = (LibraryView) view;
        JScrollPane scrollPane = libraryView.getScrollPane();
        // The parameter shadows the chart field; its bounds are moved to screen coordinates, which
        // requires the component to be showing, since getLocationOnScreen throws otherwise.
        Rectangle chartBounds = chart.getBounds();
        chartBounds.setLocation(chart.getLocationOnScreen());

        // The animation gets the pane, the library viewport, the target bounds in screen
        // coordinates and the default highlight colors.
        HighlightAnimation highlightAnimation =
            new HighlightAnimation(
                sidePane,
                scrollPane.getViewport(),
                chartBounds,
                HighlightColors.DEFAULT,
                true,
                30,
                25);
        ((AttentionEffect) highlightAnimation).start();
    }

    /**
     * Overridden to schedule the panel update once the tile joins a component hierarchy.
     */
    @Override
    public void addNotify()
    {
        super.addNotify();
        // The refresh runs 100 ms later through the DelayedTask created with the tile, after the
        // tile has been added.
        refreshThread.schedule();
    }

    /**
     * Handles updating the tile content.
     */
    void handleEvent(PayloadEvent payload)
    {
        // A null value means the event does not change the loading state; the steps below may
        // override it, and the card only changes when it ends non-null.
        Boolean newLoadingValue = LoadingStateEvent.getLoadingState(payload);
        // A reload ends any edit and asks for the loading card, unless a later step in this method
        // overrides it.
        if (payload instanceof ReloadEvent)
        {
            isDirty = false;
            newLoadingValue = Boolean.TRUE;
        }

        // An editing load state or an edit event marks the tile dirty and forces the main card,
        // since editing happens in the added panel host.
        if (payload instanceof LoadingStateEvent
            && ((LoadingStateEvent) payload).isEditing())
        {
            isDirty = true;
            newLoadingValue = Boolean.FALSE;
        }
        else if (payload instanceof EditEvent)
        {
            isDirty = true;
            newLoadingValue = Boolean.FALSE;
        }

        // Clear, reload, edit and template removal all drop the selected template before the
        // refresh steps below read it.
        if (payload instanceof ClearEvent)
        {
            currentTemplate = TemplateState.EMPTY;
        }
        else if (payload instanceof ReloadEvent)
        {
            currentTemplate = TemplateState.EMPTY;
        }
        else if (payload instanceof EditEvent)
        {
            currentTemplate = TemplateState.EMPTY;
        }
        else if (payload instanceof TemplateRemovedEvent)
        {
            currentTemplate = TemplateState.EMPTY;
        }

        // The refresh steps run after the template was reset above, so the labels show the empty
        // state.
        if (payload instanceof ClearEvent)
        {
            refreshState();
            updatePriceLabels();
        }
        else if (payload instanceof ReloadEvent)
        {
            refreshState();
            updatePriceLabels();
        }
        else if (payload instanceof EditEvent)
        {
            refreshState();
            updatePriceLabels();
        }

        // Clearing also detaches from the synced account, so setAccount removes the listeners and
        // clears portfolioData.
        if (payload instanceof ClearEvent)
        {
            setAccount(AccountSpec.NONE);
            showSidecars(
                SidecarType.PORTFOLIO_BUILDER_INVEST,
                SidecarType.PORTFOLIO_BUILDER_DIVEST,
                SidecarType.PORTFOLIO_BUILDER_REBALANCE);
            // The strategy panel is reset along with the sidecars, so no strategy from the cleared
            // template stays on screen.
            strategyPanel.reset();

            boolean invested = isInvested(getTemplate());
            if (invested)
            {
                showSidecars(SidecarType.PORTFOLIO_BUILDER_LIBRARY);
            }
        }

        if (payload instanceof TemplateRemovedEvent)
        {
            // A removed template also updates the invest, divest and rebalance sidecars.
            showSidecars(
                SidecarType.PORTFOLIO_BUILDER_INVEST,
                SidecarType.PORTFOLIO_BUILDER_DIVEST,
                SidecarType.PORTFOLIO_BUILDER_REBALANCE);
        }

        if (payload instanceof RefreshEvent)
        {
            // A refresh event only redraws the name, buttons and icon; it does not touch the
            // loading card or isDirty.
            refreshState();
        }

        if (payload instanceof AccountEvent)
        {
            // The account comes from the event's partition investor; setAccount does nothing when
            // it equals the current account.
            setAccount(((AccountEvent) payload).getPartition().getInvestor().getAccount());
        }

        if (payload instanceof TemplateSelectedEvent)
        {
            // Selecting a template ends any edit and forces the main card.
            isDirty = false;
            newLoadingValue = Boolean.FALSE;
            currentTemplate = ((TemplateSelectedEvent) payload).getTemplateState();
            refreshState();

            // refresh the template combo
            TemplateListModel.setSelected(templateManager, currentTemplate);
            // A pending load from TemplatesLoadedEvent is used up here: the first selection after
            // loading opens the template instead of only showing its strategy.
            if (pendingLoad)
            {
                pendingLoad = false;
                openCurrentTemplate();
            }
            else
            {
                strategyPanel.setStrategy(currentTemplate.getStrategyModel().getStrategy());
            }
        }

        if (payload instanceof TemplatesChangedEvent)
        {
            // Changing the template list ends the dirty state, and the combo gets the new list
            // before the current template is selected again.
            isDirty = false;

            // refresh the template combo
            TemplateListModel.setTemplates(templateManager, ((TemplatesChangedEvent) payload).getLibrary().getTemplates());
            TemplateListModel.setSelected(templateManager, currentTemplate);
        }

        if (payload instanceof EditCancelledEvent)
        {
            // Cancelling an edit only clears isDirty; the consistency check at the end of this
            // method removes the host.
            isDirty = false;
        }

        if (payload instanceof TemplatesLoadedEvent)
        {
            newLoadingValue = Boolean.FALSE;
            // An empty or null template collection leaves pendingLoad untouched.
            boolean noTemplates = CollectionUtils.isEmpty((Collection) ((TemplatesLoadedEvent) payload).getTemplates());
            if (!noTemplates)
            {
                // open the selected template, or the next one once it is selected
                if (!currentTemplate.isEmpty())
                {
                    // With a template already selected it is opened now; otherwise the next
                    // TemplateSelectedEvent opens it through pendingLoad.
                    openCurrentTemplate();
                }
                else
                {
                    pendingLoad = true;
                }
            }
        }

        if (payload instanceof TemplateSavedEvent)
        {
            // Saving ends the edit, shows the main card and enables the header again before the
            // saved template, when present, is reopened.
            final TemplateSavedEvent event = (TemplateSavedEvent) payload;
            isDirty = false;
            newLoadingValue = Boolean.FALSE;
            refreshState();
            headerPanel.setEnabled(true);
            headerPanel.invalidate();

            BacktestingToolTemplate templateChange = event.getTemplate();
            if (templateChange != null)
            {
                openTemplate(templateChange);
            }
        }

        // While dirty the main card always wins over any loading state set by the steps above.
        if (isDirty)
        {
            newLoadingValue = Boolean.FALSE;
        }

        if (newLoadingValue != null)
        {
            // showCard ignores a request that matches the card already shown.
            showCard(newLoadingValue.booleanValue());
        }

        // True when the tile is dirty with no host, or clean with a stale host; for example
        // isDirty false with a host still present hides the controls and queues a PanelResetTask.
        if (isDirty == (chart == null))
        {
            setControlsVisible(false);
            if (!isDirty)
            {
                handleModelEvent(new PanelResetTask(this));
            }
            else
            {
                // Dirty without a host: the refresh task is scheduled so the host gets added to
                // the active tab later.
                refreshThread.schedule();
            }
        }
        else if (!isDirty
                && !loadingShown)
        {
            // Reached only when the host already matches the dirty state, the tile is clean and
            // the loading card is hidden, so the controls come back.
            setControlsVisible(true);

            refreshButtons();
            refreshState();

            revalidate();
            repaint();
        }
    }

    /**
     * Lays out the tile.
     */
    private void layoutPanels()
    {
        // The tile paints its own background, because the card panel and the panels inside it are
        // non-opaque.
        setOpaque(true);
        setBackground(UIColors.getColor("MosaicUIColors.background"));
        setBorder(paddedBorder);

        // init ui
        layoutHeader();
        // layoutHeader must run before setupControls, because the controls panel adds headerPanel
        // as a prepared component.
        setupControls();
        setupLoadingPanel();

        // layout ui
        setLayout(new BorderLayout());

        cardPanel.setOpaque(false);
        cardPanel.setLayout(cardLayout);
        // The two cards are registered under the names that showCard switches between.
        cardPanel.add(controlsPanel, CARD_MAIN);
        cardPanel.add(loadingPanel, CARD_LOADING);

        // The main card is shown first, which matches loadingShown starting as false.
        cardLayout.show(cardPanel, CARD_MAIN);
        add(cardPanel);

        refreshState();
        setControlsVisible(true);
        modelIconLabel.setBorder(marginBorder);
        headerPanel.setOpaque(false);

        // The loading card is wanted only when content exists, it has rule content, and that rule
        // content is not yet loaded.
        boolean showCard = false;
        StrategyControlContent strategyControlContent =
            getContext().getContent();
        if (strategyControlContent.isEmpty())
        {
            showCard = false;
        }
        else
        {
            StrategyRuleContent strategyRule =
                getContext().getContent().getRuleContent();
            if (strategyRule == null)
            {
                showCard = false;
            }
            else
            {
                // The rule content is fetched again through the context instead of reusing
                // strategyRule; both come from the same context content.
                showCard =
                    !getContext()
                        .getContent()
                        .getRuleContent()
                        .isLoaded();
            }
        }

        // With showCard false this call does nothing, because loadingShown is still false.
        showCard(showCard);
        // Fonts are applied after every component is laid out, so updateFonts can measure the
        // button heights.
        updateFonts();
    }

    /**
     * Shows the loading card or the main card.
     */
    private void showCard(boolean show)
    {
        // Returning early keeps loadingShown in step with the card actually shown, and handleEvent
        // relies on that flag.
        if (show == loadingShown)
        {
            return;
        }

        String toShow = show ? CARD_LOADING : CARD_MAIN;
        cardLayout.show(cardPanel, toShow);
        // The flag is updated only after the card switch.
        loadingShown = show;
    }

    /**
     * Sets up the loading panel.
     */
    private void setupLoadingPanel()
    {
        loadingPanel.setOpaque(false);
        loadingPanel.setLayout(new BorderLayout());
        loadingPanel.add(loadingIndicator, BorderLayout.CENTER);

        // The loading text uses the same theme foreground as the header.
        loadingIndicator.getLabel().setForeground(UIColors.getColor("MosaicUIColors.investment.fg"));
    }

    /**
     * Initializes the buttons for the panel.
     */
    private void setupControls()
    {
        Color separatorColor = UIColors.getColor("MosaicUIColors.investment.fg");

        // Previous/next panel
        JPanel navPanel = new JPanel();
        navPanel.setOpaque(false);
        {
            // init layout
            TableLayout layout = new TableLayout(GAP, GAP, 1, GAP);
            // One row with five columns: next, previous, a filler, the strategy panel and the sync
            // control.
            TableSpec config = layout.getSpec();
            config.setRow(0, 3, 0, 1);
            config.setColumn(0, 3, 0, 1);
            config.setColumn(1, 3, 0, 2);
            config.setColumn(2, 0, 0, GAP);
            config.setColumn(3, 3, 0, 3);
            config.setColumn(4, 3, 0, 4);

            // init ui
            navPanel.setLayout(layout);

            // filler between the nav buttons and the strategy panel
            JPanel navButtonsPanel = new JPanel();
            // The filler panel is non-opaque, so only the tile background shows between the
            // navigation buttons and the strategy panel.
            navButtonsPanel.setOpaque(false);

            // Next is added with column index 0 and previous with column index 1.
            navPanel.add(nextButton,
                new TableConstraints(0, 1, 0, 1, 4, 1));
            navPanel.add(prevButton,
                new TableConstraints(0, 1, 1, 1, 4, 1));
            navPanel.add(navButtonsPanel,
                new TableConstraints(0, 1, 2, 1, 0, 0));

            // strategy panel and sync control
            navPanel.add(strategyPanel,
                new TableConstraints(0, 1, 3, 1, 5, 1));
            navPanel.add(syncControl,
                new TableConstraints(0, 1, 4, 1, 5, 1));
        }

        // ------------------------------------------------------------

        // Controls panel
        JPanel glPanel = new JPanel();
        glPanel.setOpaque(false);
        {
            // init layout
            TableLayout layout = new TableLayout(1, 1, 1, 6);
            TableSpec config = layout.getSpec();
            config.setRow(0, 3, 0, 1);
            config.setColumn(0, 6, 0, 1);
            config.setColumn(1, 6, 0, 2);
            config.setColumn(2, 0, 100, 6);
            config.setColumn(3, 6, 0, 3);
            config.setColumn(4, 6, 0, 4);
            config.setColumn(5, 6, 0, 5);
            glPanel.setLayout(layout);

            glPanel.add(modelIconLabel,
                new TableConstraints(0, 1, 0, 1, 0, 0));
            glPanel.add(headerPanel,
                new TableConstraints(0, 1, 1, 2, 4, 3));
            glPanel.add(settingsButton,
                new TableConstraints(0, 1, 3, 1, 4, 1));

            // Invest and divest share one cell as two equal halves of a one-by-two grid.
            JPanel accountPnl = new JPanel(new GridLayout(1, 2));
            accountPnl.setOpaque(false);
            accountPnl.add(investButton);
            accountPnl.add(divestButton);

            glPanel.add(accountPnl, new TableConstraints(0, 1, 4, 1, 4, 1));
            glPanel.add(rebalanceButton, new TableConstraints(0, 1, 5, 1, 5, 1));

            if (libraryButton != null)
            {
                // The library column is added only when the button exists, so no empty column is
                // left without the permission.
                config.addColumn(6, 6, 0, 6);

                glPanel.add(libraryButton, new TableConstraints(0, 1, 6, 1, 5, 1));
            }
        }

        controlsPanel.setOpaque(false);
        controlsPanel.setLayout(new BorderLayout(2, 2));
        // The navigation row goes north, a horizontal separator in the center and the controls
        // south.
        controlsPanel.add(navPanel,
            BorderLayout.NORTH);

        // Separator
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setForeground(separatorColor);
        controlsPanel.add(separator,
            BorderLayout.CENTER);
        controlsPanel.add(glPanel,
            BorderLayout.SOUTH);
    }

    /**
     * Use to show or hide the control panel.
     */
    void setControlsVisible(boolean visible)
    {
        // toggle visibility of controls
        divestButton.setVisible(visible);
        // The navigation buttons, sync control and model icon are not toggled here, so they stay
        // visible while the controls are hidden.
        rebalanceButton.setVisible(visible);
        investButton.setVisible(visible);
        strategyPanel.setVisible(visible);
        headerPanel.setVisible(visible);
        settingsButton.setVisible(visible);

        if (libraryButton != null)
        {
            libraryButton.setVisible(visible);
        }

        // UiUtils.refresh is called once after all the visibility changes.
        UiUtils.refresh((Component) this);
    }

    /**
     * Moves the listeners to the given account
     */
    private void setAccount(AccountSpec account)
    {
        // Setting the same account again does nothing: the listeners stay, and neither the poll
        // task nor a refresh is scheduled.
        if (Utils.equal((Object) this.account, (Object) account))
        {
            return;
        }
        else if (account == AccountSpec.NONE)
        {
            // The strategy panel's status provider follows the account: none for NONE, otherwise
            // one bound to the new account.
            strategyPanel.setStatusProvider(ActivityIndicators.NONE);
        }
        else
        {
            strategyPanel.setStatusProvider(new AccountStatusProvider(this, account));
        }

        // remove old listener
        PartitionManager.getInstance().removePortfolioListener(
            this.account, portfolioListener);
        PortfolioBuilderModel.getInstance().
            getData().getAccountTemplates().
            removeListener(this.account, templateListener);

        // set the account now
        this.account = account;
        // Old portfolio data is dropped at once, so the invest flows wait for data from the new
        // account.
        this.portfolioData = null;
        // The sync control is cleared along with the portfolio data, so its rebalance state for
        // the old account is gone.
        syncControl.setData(null);

        // populate portfolio
        if (!AccountSpec.isUnset(this.account))
        {
            // Listeners are added only for a set account, so switching to NONE leaves the tile
            // with no subscriptions.
            PartitionManager.getInstance().addPortfolioListener(this.account, portfolioListener);
            PortfolioBuilderModel.getInstance().
                getData().getAccountTemplates().
                addListener(this.account, templateListener);
        }

        // The poll task is scheduled after every real change, NONE included, 100 ms after the
        // call.
        pollThread.schedule();
        refreshState();
    }

    /**
     * Refreshes the template name, the buttons and the model icon
     */
    void refreshState()
    {
        TemplateState tmp = getTemplate();

        // An empty template gives an empty name through getTemplateName.
        templateNameLabel.setText(getTemplateName(tmp));

        boolean templateEnabled = !tmp.isEmpty();

        // The buttons and date labels are updated before the header is enabled and the icon
        // redrawn.
        refreshButtons();

        // set enabled
        headerPanel.setEnabled(templateEnabled);
        headerPanel.invalidate();

        // update template icons
        updateModelIcon();

        UiUtils.refresh((Component) this);
    }

    /**
     * Updates the buttons and the date labels from the current template.
     */
    void refreshButtons()
    {
        TemplateState tmp = getTemplate();

        boolean templateEnabled = !tmp.isEmpty();
        boolean invested = isInvested(tmp);

        styleButton(investButton, invested, templateEnabled);
        // The rebalance button gets the plain invested look when no rebalance is needed, so its
        // LED colors appear only when syncControl reports a rebalance is needed.
        styleButton(rebalanceButton, !syncControl.needsRebalance(), templateEnabled);
        // Only invested templates show their sync date; others show " --" with the default colors.
        updateDateLabels(invested ? tmp.getSyncDate() : null);

        settingsButton.setEnabled(templateEnabled);
        // Divest, rebalance and library need a selected invested template; invest and settings
        // need only a selected template.
        divestButton.setEnabled(invested && templateEnabled);
        rebalanceButton.setEnabled(invested && templateEnabled);
        if (libraryButton != null)
        {
            libraryButton.setEnabled(invested && templateEnabled);
        }

        investButton.setEnabled(templateEnabled);
        // The strategy panel's visibility follows the template here and is also set by
        // setControlsVisible; whichever runs last decides it.
        strategyPanel.setVisible(templateEnabled);
        headerPanel.setEnabled(templateEnabled);
        headerPanel.invalidate();

        UiUtils.refresh((Component) this);
    }

    /** Styles the given button */
    private void styleButton(LedButton button, boolean invested, boolean enabled)
    {
        // A disabled button gets no edge color, so a non-invested button shows no outline LED
        // while no template is selected.
        Color investedButtonLed = null;
        if (enabled)
        {
            investedButtonLed = UIColors.getColor(
                "MosaicUIColors.investment.modelIconEdgeColor");
        }

        Color investedButtonLedMouseOver = UIColors.getColor(
            "MosaicUIColors.ledWithOutlineMouseOver");

        Color nonInvestedButtonLed = UIColors.getColor(
            "MosaicUIColors.investment.modelIconMainColor");

        // Set button look
        button.setEdgeColor(invested ? null : investedButtonLed);
        button.setMainColor(invested ? null : nonInvestedButtonLed);

        // Set border colors
        button.getBorderColors().setNormalColor(invested
            ? UIColors.getColor("MosaicUIColors.oeButtonBorder")
            : investedButtonLed);

        button.getBorderColors().setFocusColor(invested
            ? UIColors.getColor("MosaicUIColors.oeButtonBorder")
            : investedButtonLed);

        // Set led mouse over
        button.getLedColors().setMouseOverColors(invested
            ? investedButtonLedMouseOver.brighter()
            : nonInvestedButtonLed.brighter(),
            invested
            ? investedButtonLedMouseOver
            : investedButtonLed);

        // The outline follows the edge color, so it disappears for invested buttons and for
        // disabled ones.
        button.getLedColors().setOutlineColor(invested
            ? null
            : investedButtonLed);
    }

    /** Updates the template icon. */
    private void updateModelIcon()
    {
        // The icon is chosen in the order invested, hypothetical, empty, each from the current
        // template.
        final TemplateState template = getTemplate();

        // Icon preference: invested, hypothetical, empty icon
        Font font = UiUtils.deriveFont(getContext().getFontType().font(), FONT_SIZE);
        boolean invested = isInvested(template);
        if (invested)
        {
            TextIcon iconLabel = new TextIcon(
                PortfolioBuilderUtil.TemplateType.INVESTED.getIconText(),
                font,
                UIColors.getColor("MosaicUIColors.foreground"));
            // The circle is one pixel smaller than the text icon, and the compound icon draws the
            // circle first and then the text.
            int iconSize = iconLabel.getSize() - 1;
            CircleIcon machine =
                new CircleIcon(
                    iconSize,
                    PortfolioBuilderUtil.TemplateType.INVESTED.getIconPaint(iconSize));

            modelIconLabel.setIcon(
                new CompoundIcon(new Icon[]{machine, iconLabel}));
            modelIconLabel.setToolTipText(
                PortfolioBuilderUtil.TemplateType.INVESTED.getTooltipText());
            return;
        }
        else if (isHypothetical(template))
        {
            // Same construction as the invested icon, with the hypothetical type's text, paint and
            // tooltip.
            TextIcon iconLabel = new TextIcon(
                PortfolioBuilderUtil.TemplateType.HYPOTHETICAL.getIconText(),
                font,
                UIColors.getColor("MosaicUIColors.foreground"));
            int iconSize = iconLabel.getSize() - 1;
            CircleIcon machine =
                new CircleIcon(
                    iconSize,
                    PortfolioBuilderUtil.TemplateType.HYPOTHETICAL.getIconPaint(iconSize));

            modelIconLabel.setIcon(
                new CompoundIcon(new Icon[]{machine, iconLabel}));
            modelIconLabel.setToolTipText(
                PortfolioBuilderUtil.TemplateType.HYPOTHETICAL.getTooltipText());
            return;
        }
        else
        {
            // An empty template gets a blank icon of the same size, so the header does not shift
            // when a template is chosen.
            TextIcon iconLabel = new TextIcon(
                " ",
                font,
                UIColors.getColor("MosaicUIColors.background"));
            int iconSize = iconLabel.getSize() - 1;
            EmptyIcon machine = new EmptyIcon(iconSize, iconSize);

            modelIconLabel.setIcon(machine);
        }
    }

    /**
     * Updates the portfolio value labels from the latest portfolio data.
     */
    void updatePriceLabels()
    {
        // The field is read once, so the currency and the value come from the same snapshot.
        PortfolioSummary data = portfolioData;
        String valueCurrency = data == null ? null : data.getCurrency();
        // Without data the currency is null and the value is Double.MAX_VALUE; the label shows
        // "--" whenever Utils.isValid rejects the value.
        double value = data == null ? Double.MAX_VALUE : data.getNetLiquidation();
        if (Utils.isValid(value))
        {
            String currencySymbol = CurrencyFormat.getSymbol(valueCurrency);
            // The label shows the symbol with the shared formatter's text, while the tooltip shows
            // the full value.
            valueLabel.setText(currencySymbol + numberFormatter.format(value));
            valueLabel.setToolTipText(currencySymbol + Utils.formatFull(value));
        }
        else
        {
            valueLabel.setText("--");
            valueLabel.setToolTipText(null);
        }

        // show the warning for values that are not in USD
        if (!Utils.equalText("USD", valueCurrency))
        {
            // Outside USD the warning is shown only when there is a valid value to warn about.
            warningLabel.setVisible(
                Utils.isValid(value));

            String warningText = TextTag.CURRENCY_WARNING.format(new String[]{valueCurrency});
            // The warning text is wrapped at 70 with break tags and then made HTML, so a long
            // tooltip spans several lines.
            warningText = Utils.wrap(warningText, "<br>", 70);
            warningText = Utils.toHtml(warningText);
            warningLabel.setToolTipText(warningText);
        }
        else
        {
            // A USD value hides the warning and clears its tooltip.
            warningLabel.setVisible(false);
            warningLabel.setToolTipText(null);
        }
    }

    /**
     * Updates the date labels from the given date.
     */
    private void updateDateLabels(Date date)
    {
        if (date == null)
        {
            // With no date the label shows " --", and the default colors are applied after the
            // branch.
            dateLabel.setText(" --");
        }
        else
        {
            DayDate calendar = new DayDate(date);
            // The leading space matches the " --" placeholder, so the label text starts in the
            // same place.
            dateLabel.setText(" " + DayDate.DATE_FORMAT.format(date));

            // The labels are made opaque only when the date is close or overdue, so the highlight
            // background is painted only then.
            boolean emphasis = isSynchDate(calendar);
            syncDateLabel.setOpaque(emphasis);
            dateLabel.setOpaque(emphasis);

            Color top = UIColors.getColor("MosaicUIColors.investment.fg");
            Color bg = UIColors.getColor("MosaicUIColors.background");
            // Close takes precedence over overdue; for example a date of tomorrow gets the close
            // background.
            if (isCloseDate(calendar))
            {
                bg = UIColors.getColor("MosaicUIColors.investment.synchDateCloseBg");
            }
            else if (isOverdue(calendar))
            {
                bg = UIColors.getColor("MosaicUIColors.investment.synchDateOverdueBg");
            }

            syncDateLabel.setBackground(bg);
            syncDateLabel.setForeground(top);

            dateLabel.setBackground(bg);
            dateLabel.setForeground(top);
            // Returning here skips the default colors below, which apply only to the no-date case.
            return;
        }

        Color fontColor = UIColors.getColor("MosaicUIColors.investment.fg");
        Color bgColor = UIColors.getColor("MosaicUIColors.background");
        syncDateLabel.setForeground(fontColor);
        syncDateLabel.setBackground(bgColor);
        dateLabel.setForeground(fontColor);
        dateLabel.setBackground(bgColor);
    }

    /**
     * Returns true if the argument date is close or overdue
     */
    private static boolean isSynchDate(DayDate calendar)
    {
        // A date is emphasized when it is tomorrow, today or in the past.
        return isCloseDate(calendar) || isOverdue(calendar);
    }

    /**
     * Returns true if the day before the argument date is today
     */
    private static boolean isCloseDate(DayDate calendar)
    {
        // Subtracting one day and comparing with today means the date is close exactly when it is
        // tomorrow.
        DayDate upper = calendar.addDays(-1);
        return upper.isToday();
    }

    /** Return true if the argument is today or in the past. */
    private static boolean isOverdue(DayDate calendar)
    {
        // is today?
        return calendar.isToday()
            ? true
            : calendar.before(new DayDate());
    }

    /**
     * Font changes from the superclass are followed by updating all tile fonts.
     */
    @Override
    protected void onFontChanged(Font font)
    {
        super.onFontChanged(font);
        updateFonts();
    }

    /**
     * Updates the fonts in the tile
     */
    public void updateFonts()
    {
        FontType fontType = getContext().getFontType();

        // The template name uses a bold, bigger font, while the buttons and header labels use the
        // smaller font.
        Font buttonLabelFont = fontType.biggerFont().deriveFont(Font.BOLD);
        Font buttonFont = fontType.smallerFont(3);
        Font bodyFont = UiUtils.deriveFont(buttonLabelFont, 3);

        // resize button based on font
        prevButton.setPreferredSize(null);
        // Preferred sizes are reset and the icons return to their default size first, so the
        // measurement below reflects only the new font.
        nextButton.setPreferredSize(null);
        NextArrowIcon.setIconSize(nextListener, NextArrowIcon.getDefaultSize());
        // Both icons are reset with NextArrowIcon's default size.
        PreviousArrowIcon.setIconSize(prevListener, NextArrowIcon.getDefaultSize());

        prevButton.setFont(buttonFont);
        nextButton.setFont(buttonFont);

        // The arrow size follows the new button height; for example a preferred height of 30 gives
        // buttonSize 20 and icons of 19.
        int buttonSize = prevButton.getPreferredSize().height - 10;
        NextArrowIcon.setIconSize(nextListener, buttonSize - 1);
        PreviousArrowIcon.setIconSize(prevListener, buttonSize - 1);

        // The model icon is rebuilt because its text size is derived from the context font type.
        updateModelIcon();

        SidecarFonts.applyFont(bodyFont, templateNameLabel);
        SidecarFonts.applyFont(buttonFont, titleLabel, startDateLabel);
        SidecarFonts.applyFont(buttonFont, valueLabel, syncDateLabel, dateLabel, syncControl);
        // The sync control gets both the explicit font and the font type.
        SidecarFonts.applyFontType(fontType, syncControl);

        if (loadingIndicator != null)
        {
            Font font = fontType.font();
            UiUtils.applyFont(font, loadingIndicator);
        }

        // The host exists only while editing, so it gets the font type only when present.
        if (chart != null)
        {
            chart.setFontType(fontType);
        }

        // The strategy panel updates its own fonts, then the header is invalidated and the tile
        // laid out again.
        strategyPanel.updateFonts();

        headerPanel.invalidate();
        revalidate();
        repaint();
    }

    /**
     * Shows a warning message to the user if the current model that is being synched
     * has a negative nlv.
     */
    void showNegativeNlvWarning(
        InvestmentType investmentType)
    {
        // An empty template gives an empty name inside the message.
        String name = getTemplateName(getTemplate());

        String message = null;
        // Only the invest and rebalance types have messages; any other type is logged and leaves
        // message null.
        if (investmentType == InvestmentType.INVEST)
        {
            message = TextTag.NEGATIVE_NLV_INVEST.format(new String[]{name});
        }
        else if (investmentType == InvestmentType.REBALANCE)
        {
            message = TextTag.NEGATIVE_NLV_REBALANCE.format(new String[]{name});
        }
        else
        {
            Utils.logError(
                "Negative nlv warning display is triggered with unsupported type: " + investmentType);
        }

        // With a null message no dialog is shown.
        if (Utils.hasText(message))
        {
            MessageDialogs.showMessage(
                Utils.getWindow((Component) this),
                message);
        }
    }

    @Override
    public void destroy()
    {
        // The superclass is destroyed first, then both delayed tasks are cancelled.
        super.destroy();
        refreshThread.cancel();
        pollThread.cancel();
        // The panel host is destroyed and cleared, as in resetPanel.
        if (chart != null)
        {
            chart.destroy();
            chart = null;
        }
        Utils.dispose(templateManager);
        // The listeners are removed from the account synced at this moment, which is where
        // setAccount registered them.
        PartitionManager.getInstance().removePortfolioListener(account, portfolioListener);

        PortfolioBuilderModel.getInstance().getData().getAccountTemplates().removeListener(account, templateListener);
        // The strategy panel is destroyed through the Destroyable cast.
        Utils.destroy((Destroyable) strategyPanel);
    }

    /** Returns the current template */
    TemplateState getTemplate()
    {
        // Returns the field as is; cleared states hold TemplateState.EMPTY.
        return currentTemplate;
    }

    /** Returns the portfolio builder model */
    private static PortfolioBuilderModel getPortfolioData()
    {
        // The singleton model supplies both the template data and the account template listeners.
        return PortfolioBuilderModel.getInstance();
    }

    /** Returns the portfolio data */
    private static PortfolioBuilderData getPortfolioState()
    {
        return getPortfolioData().getData();
    }

    /** Returns the configured Account context */
    private static AccountContext getAccountContext()
    {
        // The account context gives the account selected in the investor tab for loadPortfolio.
        return getApplication().getAccountContext();
    }

    /** Returns whether the application is ready */
    private static boolean isReady()
    {
        // Ready means the application's connection state reports streaming.
        return getApplication().getConnectionState().isStreaming();
    }

    /** Returns whether there are any positions in the portfolio state */
    private static boolean hasPositions()
    {
        // Checks the partitions of the portfolio builder data, the same partitions loadPortfolio
        // searches for investors.
        return getPortfolioState().getPartitions().hasPositions();
    }

    /** Returns the portfolio builder settings */
    private static PortfolioBuilderSettings getSettings()
    {
        // Reads the settings from the application's portfolio builder.
        return getApplication().getPortfolioBuilder().getSettings();
    }

    /** Returns whether the template is invested */
    private static boolean isInvested(TemplateState template)
    {
        // An empty template is never invested, so the invested checks never read the state of an
        // empty template.
        return !template.isEmpty()
            ? template.isInvested()
            : false;
    }

    /** Returns whether the template is hypothetical */
    private static boolean isHypothetical(TemplateState template)
    {
        // Hypothetical means a selected template that is not invested; an empty template is
        // neither.
        return !template.isEmpty()
            ? !template.isInvested()
            : false;
    }

    /** Returns the template name */
    static String getTemplateName(TemplateState template)
    {
        // Empty templates give Utils.EMPTY, so labels and messages never read the inner template
        // of an empty state.
        return template.isEmpty()
            ? Utils.EMPTY
            : template.getTemplate().getName();
    }

    /**
     * The tile context is narrowed to the strategy control context given to the constructor.
     */
    @Override
    public TileContext getTileContext()
    {
        return getContext();
    }

    /**
     * The same strategy control context also serves as the tab context.
     */
    @Override
    public TabContext getTabContext()
    {
        return getContext();
    }
}
