/*
 * Builds and hosts an option chain view for one series. A trader feeds a SeriesData object. A
 * controller supplies the rows and a column model supplies the columns of a table, which sits in a
 * layered pane under an overlay. The constructor wires these parts together and registers
 * listeners with the window tab, the sidecar registry and the font manager; destroy removes those
 * registrations and disposes the parts, so it has to run when the panel goes away. Selecting a
 * contract clears the previous selection state, starts the option logic on demand and may dispatch
 * the selection to the window group. Other helpers convert between strikes and viewport positions
 * using the row height, and send tradable strikes to a watchlist while keeping an optional
 * position view in step. The static access and assign methods give the package's helper classes,
 * such as the listeners, reach into private state.
 */
package feature.optionseries;

import feature.activitymonitor.ui.ActivityButton;
import feature.font.FontType;
import feature.group.GroupAction;
import feature.group.GroupManager;
import feature.optionselector.OptionSelectorPanel;
import feature.optionseries.selector.SeriesSelector;
import feature.optionseries.trader.OptionTrader;
import feature.ui.FoldingPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jclient.JWatermark;
import jclient.RowContractChangeState;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.FontListener;
import jclient.Contract;
import jclient.PageRowKey;
import jclient.PanelStyles;
import jclient.RowList;
import jclient.Position;
import jclient.PositionRowNode;
import jclient.PositionModel;
import jclient.PositionManager;

import pelbetec.HotkeyHolder;
import pelbetec.selection.ActionBundle;
import pelbetec.selection.SelectionAction;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.WindowFinder;

import elrelin.DialogView;
import elrelin.DefinitionList;

import belvalio.OptionTraderContent;
import belvalio.WindowGroup;

import jtable.basic.HeaderTextRenderer;

import veldaren.HeaderComponent;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.JtsTableHeaderUI;
import veldaren.sidecar.SidecarFrame;
import veldaren.sidecar.SidecarListener;
import veldaren.sidecar.SidecarWindow;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabHost;
import veldaren.wintab.WintabHostListener;
import veldaren.wintab.WintabPanel;
import veldaren.wintab.WintabView;

import jutils.Log;

import optionmodel.ModelConstants;

import trader.common.ComponentFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.option.OptionContext;
import trader.option.data.ColumnSource;
import trader.option.data.OptionSeriesStrike;
import trader.option.data.RowSource;
import trader.option.gui.OptionChainTable;
import trader.option.gui.OptionPanelHost;
import trader.option.logic.OptionLogic;
import trader.option.logic.OptionLogicHelper;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.TraverseMode;

/**
 * Serves both as the OptionPanelHost seen by shared option code and as a HotkeyHolder; most
 * interface methods here pass straight through to the host returned by getHost.
 */
public class OptionSeriesPanel extends WintabPanel implements OptionPanelHost, HotkeyHolder {
    private final FontListener fontListener;
    /**
     * Set by the first onAcivate call and never cleared in this class, so the trader subscription
     * happens at most once per panel.
     */
    private boolean activated;
    private final SeriesData seriesData;
    /**
     * Stays null until a contract whose underlying has options is selected; it can also be
     * replaced through assignLogic, and destroy tears it down and nulls it.
     */
    private OptionLogic logic;
    private final OptionTrader trader;
    private final SeriesColumnModel columns;
    private final OptionSeriesController rows;
    private final HeaderPanel headerPanel;
    private final HeaderComponent footerPanel;
    private final OptionSeriesTable chainTable;
    /**
     * Binding of the header panel returned by trader.bind; destroy releases it before the table
     * and rows are disposed.
     */
    private final AccountSearchListener overline;
    private final KeyboardNavigator navigator;
    private final JScrollPane scrollPane;
    private final OverlayPanel overlay;
    /**
     * Null unless all three constructor conditions for the strategy builder held, so every use
     * checks for null.
     */
    private ActivityButton strategyBuilder;
    private final WintabHostListener wintabListener;
    /**
     * Only set through assignWatermark; destroy releases it and clears the field.
     */
    private JWatermark watermark;
    /**
     * Read and written only through accessRowIndex and assignRowIndex.
     */
    private int rowIndex;
    private final SeriesSelector selector;
    private final OptionSeriesPanel2 host;
    /**
     * Watchlist row contract that wraps the selector's contract; it is null when there is no
     * selector or the selector has no contract, and then every position-view path returns early.
     */
    private final Contract contract;
    /**
     * Set by the non-embedded add-all path; destroy reads it to decide between committing and
     * merely updating the position view.
     */
    private boolean pendingWatchlistAdd;
    private FoldingPanel foldingPanel;
    /**
     * Registered with SidecarWindow in the constructor and unregistered in destroy.
     */
    private SidecarListener cal;
    /**
     * Milliseconds of the previous onContractSelected call; it starts at 0, so the first selection
     * is never counted as recent.
     */
    private long lastEventTime;
    /**
     * True when the latest selection came less than 3000 ms after the one before it.
     */
    private boolean recentlyRefreshed;
    /**
     * Starts true, so until it is turned off a resize keeps the middle strike in view.
     */
    private boolean autoScroll = true;

    public OptionSeriesPanel2 getHost() {
        // The constructor hands the OptionSeriesPanel2 argument to super, so for panels built here
        // this cast matches the stored host.
        return (OptionSeriesPanel2) super.getWintabHost();
    }

    public SeriesColumnModel getColumns() {
        return columns;
    }

    public OptionSeriesController getRows() {
        return rows;
    }

    public OptionSeriesTable getChainTable() {
        return chainTable;
    }

    @Override
    public AccountSearchListener getOverline() {
        return overline;
    }

    @Override
    public FontType getFontType() {
        // Read from the host's config on every call; the panel keeps no font type of its own.
        return getConfig().getFontType();
    }

    public HeaderPanel getHeaderPanel() {
        return headerPanel;
    }

    @Override
    public void onDateFormatChanged() {
        // Reapplies the current date format to the chain table only, not to the header or footer.
        ComponentFactory.applyDateFormat(new JComponent[] { this.getChainTable() });
    }

    @Override
    public FoldingPanel getFoldingPanel() {
        return this.foldingPanel;
    }

    public HeaderComponent getFooterPanel() {
        return footerPanel;
    }

    public OptionTrader getTrader() {
        return trader;
    }

    public OptionSeriesConfig getConfig() {
        // Fetched from the host each time rather than cached in the panel.
        return getHost().getSeriesConfig();
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public SeriesData getSeriesData() {
        return seriesData;
    }

    private static ClientApp client() {
        return ClientApp.instance();
    }

    public OptionSeriesPanel(OptionSeriesPanel2 optionSeriesPanel2, WintabColorSchemaStyle wintabColorSchemaStyle) {
        this(optionSeriesPanel2, wintabColorSchemaStyle, null, null, null);
    }

    public OptionSeriesPanel(OptionSeriesPanel2 optionSeriesPanel2, WintabColorSchemaStyle wintabColorSchemaStyle,
            SeriesSelector selector) {
        this(optionSeriesPanel2, wintabColorSchemaStyle, selector, null, null);
    }

    /**
     * Passing null for trader or series data makes the panel build its own. A supplied one is used as
     * the series data as is.
     */
    protected OptionSeriesPanel(OptionSeriesPanel2 optionSeriesPanel2, WintabColorSchemaStyle wintabColorSchemaStyle,
            SeriesSelector selector, OptionTrader trader, SeriesData seriesData) {
        // The fields below are assigned in dependency order: trader, then series data, then
        // columns, rows and table, because each constructor takes the ones before it.
        super(optionSeriesPanel2, wintabColorSchemaStyle);
        // These three listeners capture this panel while it is still being built; they are only
        // registered with their sources further down.
        this.fontListener = new OptionSeriesFontListener(this);
        this.wintabListener = new WintabListenerImpl(this);
        this.cal = new SidecarListenerImpl(this);
        this.host = optionSeriesPanel2;
        this.selector = selector;
        OptionTrader optionTrader = trader;
        // With no trader supplied, the panel creates a PanelTrader bound to itself.
        if (optionTrader == null)
            optionTrader = new PanelTrader(this, null);
        this.trader = optionTrader;
        // A series data object built here comes from the final trader and its model, so this line
        // has to follow the trader assignment.
        this.seriesData = seriesData != null ? seriesData : new SeriesData(this.trader, this.trader.getModel());
        this.columns = new SeriesColumnModel(this.trader);
        this.rows = new OptionSeriesController(this.columns, this.trader, this.seriesData);
        // Rows are active from the start rather than waiting for onAcivate.
        this.rows.setActive(true);
        this.headerPanel = new HeaderPanel(this.trader, this.host.getCapabilities());
        this.headerPanel.setOpaque(true);
        // With a custom colour scheme the header is painted black; otherwise it keeps its default
        // background.
        if (!this.seriesData.usesDefaultColors())
            this.headerPanel.setBackground(Color.BLACK);
        this.chainTable = new OptionSeriesPanelTable(this, this.trader, this.rows, this.columns,
                optionSeriesPanel2, this.trader.getTableContext(), this.getHost().getColumnSettings(), this.seriesData);
        this.chainTable.setThemeKey(optionSeriesPanel2.getThemeKey());
        // The table is registered with the host only for a primary host that can broadcast.
        if (!optionSeriesPanel2.isSecondary() &&
                optionSeriesPanel2.getCapabilities().canBroadcastEc())
            optionSeriesPanel2.registerTable(this.chainTable);
        this.scrollPane = new JScrollPane(this.chainTable);
        // The overlay sits on the palette layer above the scroll pane on the default layer, so it
        // draws over the table, and series data keeps a reference so it can drive the overlay.
        this.overlay = new OverlayPanel(this);
        this.seriesData.setOverlay(this.overlay);
        OptionLayeredPane layeredPane = new OptionLayeredPane(this);
        layeredPane.add(this.scrollPane, JLayeredPane.DEFAULT_LAYER);
        layeredPane.add(this.overlay, JLayeredPane.PALETTE_LAYER);
        JPanel jPanel = new JPanel(new BorderLayout());
        this.footerPanel = new HeaderComponent(TagType.HEADER_TAG.value());
        jPanel.add(this.headerPanel, "North");
        jPanel.add(this.footerPanel, "South");
        // Both bars start hidden, and setHeadersVisible later shows exactly one of them.
        this.headerPanel.setVisible(false);
        this.footerPanel.setVisible(false);
        JPanel jPanel2 = null;
        this.foldingPanel = null;
        // With folding enabled, the layered pane and the header/footer bar go inside jPanel2,
        // which the folding panel wraps; otherwise both go directly into this panel, and a null
        // jPanel2 marks that case.
        if (optionSeriesPanel2.getCapabilities().useFoldingPanel()) {
            jPanel2 = new JPanel(new BorderLayout());
            jPanel2.add(layeredPane, "Center");
            jPanel2.add(jPanel, "North");
            this.foldingPanel = new FoldingPanel(TagType.FOLDING_TAG, true, jPanel2);
            this.foldingPanel.setFontType(getFontType());
            add(this.foldingPanel, "Center");
        } else {
            add(layeredPane, "Center");
            add(jPanel, "North");
        }
        // The strategy builder row needs a non-compact host, the sidecar capability and permission
        // for trading actions; the button is hidden while the strategy builder is already open.
        if (!optionSeriesPanel2.isCompact() &&
                optionSeriesPanel2.getCapabilities().canHaveStrategyBuilderSidecar() &&
                client().getPermissions().allowsTradingAction()) {
            JPanel jPanel3 = new JPanel(new BorderLayout());
            this.strategyBuilder = createStrategyBuilder();
            jPanel3.add(ComponentFactory.createSeparator(), "North");
            jPanel3.add(this.strategyBuilder, "East");
            jPanel3.add(ComponentFactory.createSeparator(), "South");
            this.strategyBuilder.setVisible(!optionSeriesPanel2.isStrategyBuilderOpen());
            if (jPanel2 == null) {
                add(jPanel3, "South");
            } else {
                jPanel2.add(jPanel3, "South");
            }
        }
        // The header is bound only after it exists; the navigator binds the main tag key together
        // with the host's actions and attaches to the scroll pane.
        this.overline = this.trader.bind(this.headerPanel, TraverseMode.DEFAULT);
        this.navigator = new KeyboardNavigator(this, this.trader.bindKey(TagType.MAIN_TAG.key()),
                optionSeriesPanel2.getActions(), null);
        this.navigator.attach(this.scrollPane, TraverseMode.DEFAULT);
        this.navigator.setThemeKey(getHost().getThemeKey());
        // The window tab may be absent, so the listener is added only when it exists, and destroy
        // repeats the same check.
        if (this.getHost().getWindowTab() != null)
            this.getHost().getWindowTab().addListener(this.wintabListener);
        // The custom colours are applied only when the series data does not use the default
        // colours, matching the header background choice above.
        if (!this.seriesData.usesDefaultColors()) {
            PanelStyles.applyBackground(this, wintabColorSchemaStyle.background());
            styleTableHeader(this.chainTable, wintabColorSchemaStyle.background());
        }
        // applyFont touches the table, overlay, header and series view, so it must come after all
        // of them are built.
        applyFont(this.getFontType().font());
        if (optionSeriesPanel2.getCapabilities().canBroadcastEc())
            Log.runLater(new BroadcastSetupTask(this, optionSeriesPanel2));
        this.addComponentListener(new ResizeListener(this, null));
        SidecarWindow.register(this.cal);
        ClientApp.instance().fontManager().addListener(this.getFontType(), this.fontListener);
        this.columns.addColumnModelListener(new ColumnListener(this));
        this.pendingWatchlistAdd = false;
        Contract contract2 = this.selector == null ? null : this.selector.getContract();
        // The watchlist contract is built only after pendingWatchlistAdd is cleared and only when
        // the selector yields a contract.
        this.contract = contract2 == null ? null : new WatchlistRowContract(this, contract2);
    }

    private PageRowKey getPositionView() {
        // Asks the position manager for the view that holds this panel's contract; it is null when
        // there is no contract or no such view.
        return this.contract == null ? null : client().positionManager().findView(this.contract);
    }

    boolean hasPositionView() {
        if (this.contract == null)
            return false;
        if (this.getPositionView() == null)
            return false;
        return true;
    }

    /**
     * Adding every option needs a position view, the host's watchlist capability, a position model
     * for the contract, and a security type that supports adding all options; a failure at any
     * step returns false.
     */
    public boolean canAddAll() {
        if (!this.hasPositionView())
            return false;
        if (!this.getHost().getCapabilities().canAddContractToWatchlist())
            return false;
        PositionModel positionModel = client().positionManager().findModel(this.contract);
        if (positionModel == null)
            return false;
        return positionModel.getSecurityType().isAddAllOptionsSupported();
    }

    // the footer is shown whenever the header is hidden, and the other way round
    public void setHeadersVisible(boolean visible) {
        this.headerPanel.setVisible(visible);
        this.footerPanel.setVisible(!visible);
    }

    public void onAcivate() {
        // The flag is set before the series check, so a first call that finds no series still
        // counts, and later calls return at once.
        if (this.activated)
            return;
        this.activated = true;
        if (!this.seriesData.hasSeries())
            return;
        this.trader.subscribe(this.seriesData.getSeriesKey(), true);
    }

    @Override
    public void onVolatilityToggle() {
        // The rows switch their volatility display first, then the table and the panel repaint so
        // the new values show.
        this.rows.onVolatilityToggle();
        this.chainTable.repaint();
        this.repaint();
    }

    void handleGroupEvent(GroupAction groupAction) {
        Instrument2 instrument2 = groupAction.getInstrument();
        // Instruments that cannot carry options are ignored. If details are already present the
        // contract opens now; otherwise opening waits for ContractCallback once the details load.
        if (!OptionLogicHelper.isOptionable(instrument2, null, true))
            return;
        if (OptionLogicHelper.hasDetails(instrument2)) {
            this.showContract(instrument2);
            return;
        }
        instrument2.getDetails().whenLoaded(new ContractCallback(this, instrument2));
    }

    private void showContract(Instrument2 instrument2) {
        // The contract already shown and empty instruments are skipped; otherwise opening goes
        // through the host's window tab.
        if (this.seriesData.isCurrent(instrument2))
            return;
        if (Instrument2.isEmpty(instrument2))
            return;
        ((WintabView) this.getHost().getWindowTab()).openContract(instrument2);
    }

    private static void styleTableHeader(JTable jTable, Color color) {
        // Replaces the header renderer and sets the background and border colour so the header
        // follows the custom scheme.
        JTableHeader jTableHeader = jTable.getTableHeader();
        jTableHeader.setDefaultRenderer(OptionSeriesPanel.createHeaderRenderer());
        jTableHeader.setBackground(color);
        jTableHeader.putClientProperty(JtsLFTableHeaderUI.BORDER_COLOR_KEY, Color.LIGHT_GRAY);
    }

    private static HeaderTextRenderer createHeaderRenderer() {
        // Each call builds a new renderer, so headers do not share one instance.
        HeaderTextRenderer tableCellRenderer = new HeaderTextRenderer();
        tableCellRenderer.putClientProperty("noDistinctFg", Boolean.TRUE);
        return tableCellRenderer;
    }

    private static OptionLogic ensureLogic(OptionContext optionContext, OptionLogic optionLogic) {
        // Returns the existing logic unchanged, or a new one for the context, and callers must
        // store the result themselves.
        if (optionLogic == null)
            optionLogic = new OptionLogic(optionContext);
        return optionLogic;
    }

    @Override
    public void destroy() {
        // Teardown order: overline bindings first, then rows, columns, table and series data, then
        // the optional widgets, the navigator and the header; the trader is released only after
        // the parts that use it.
        if (this.overline != null) {
            this.overline.destroy();
        }
        this.chainTable.removeOverline();
        this.rows.destroy();
        this.columns.dispose();
        this.chainTable.destroy();
        this.seriesData.dispose();
        if (this.watermark != null) {
            this.watermark.destroy();
            this.watermark = null;
        }
        if (this.strategyBuilder != null) {
            this.strategyBuilder.destroy();
            this.strategyBuilder = null;
        }
        if (this.logic != null) {
            this.logic.destroy();
            this.logic = null;
        }
        this.navigator.destroy();
        this.headerPanel.dispose();
        this.trader.release();
        // The same null check used when registering, followed by removal of the sidecar and font
        // listeners added in the constructor.
        if (this.getHost().getWindowTab() != null)
            this.getHost().getWindowTab().removeListener(this.wintabListener);
        SidecarWindow.unregister(this.cal);
        ClientApp.instance().fontManager().removeListener(this.getFontType(), this.fontListener);
        // An uncommitted position view is committed when add-all set pendingWatchlistAdd and only
        // updated otherwise; a view that is already committed is left alone.
        if (this.hasPositionView()) {
            PageRowKey positionView2 = this.getPositionView();
            if (!client().positionManager().isCommitted(positionView2)) {
                if (this.pendingWatchlistAdd) {
                    client().positionManager().commit(positionView2);
                } else {
                    client().positionManager().update(positionView2);
                }
            }
        }
        // The folding panel is dropped and every child removed, so the panel cannot be shown again
        // after destroy.
        this.foldingPanel = null;
        this.removeAll();
    }

    public void saveSettings() {
        // Nothing is saved without an underlying.
        if (this.seriesData.getUnderlying() == null)
            return;
        OptionTraderContent optionTraderContent = this.getHost().getContent();
        // The series key is saved first, so it is kept even when no filter settings exist for the
        // underlying's symbol.
        optionTraderContent.setSeriesKey(this.seriesData.getSeriesKey());
        OptionSeriesFilterSettings optionSeriesFilterSettings =
                this.getConfig().getFilterSettings(this.seriesData.getUnderlying().getSymbol());
        if (optionSeriesFilterSettings == null)
            return;
        optionSeriesFilterSettings.setFilter(this.seriesData.getFilter());
        optionTraderContent.setFilterSettings(optionSeriesFilterSettings);
    }

    public void applyFont(Font font) {
        this.chainTable.setFont(font);
        JTableHeader jTableHeader = this.chainTable.getTableHeader();
        // The derived header font is set on the header and also stored as a client property for
        // the header UI to read.
        Font headerFont = ComponentFactory.deriveHeaderFont(font);
        jTableHeader.setFont(headerFont);
        jTableHeader.putClientProperty(JtsTableHeaderUI.FONT_KEY, headerFont);
        this.overlay.onFontChanged();
        if (this.strategyBuilder != null) {
            this.strategyBuilder.onFontChanged();
        }
        this.headerPanel.updateFont();
        // The series view refreshes and the root revalidates so row heights and layout follow the
        // new font.
        this.seriesData.getView().refresh();
        this.revalidateRoot();
    }

    @Override
    public void onContractSelected(Instrument2 instrument) {
        // Clears the previous overline, row selection and overlay. Hiding the header here also
        // shows the footer, because the two are shown one at a time.
        this.chainTable.removeOverline();
        this.rows.clearSelection();
        this.setHeadersVisible(false);
        this.overlay.clear();
        if (this.host.getCapabilities().canBroadcastEc()) {
            // The selected instrument is broadcast as a one-element list.
            this.seriesData.broadcast(Log.listOf(new Instrument2[] { instrument }));
        }
        // The footer shown above is hidden again unless the underlying exists and has options, so
        // it stays visible only in that case.
        if (this.seriesData.getUnderlying() == null) {
            this.footerPanel.setVisible(false);
        } else if (this.seriesData.getUnderlying().hasOptions()) {
            // Logic is created on the first such selection and reused afterwards; start runs on
            // every selection that reaches this branch.
            this.logic = OptionSeriesPanel.ensureLogic(this.trader, this.logic);
            this.logic.start();
            // Spread contracts are not published to the window group.
            if (!(instrument instanceof SpreadContract) && this.host.getCapabilities().canBroadcastEc()) {
                this.publishSelection(instrument);
            }
        } else {
            this.footerPanel.setVisible(false);
        }
        // Example: selections at 10000 and 12500 ms give 2500 < 3000, so recentlyRefreshed is
        // true; a next one at 16000 gives 3500 and sets it false.
        long currentTime = System.currentTimeMillis();
        this.recentlyRefreshed = currentTime - this.lastEventTime < 3000L;
        this.lastEventTime = currentTime;
    }

    private void publishSelection(Instrument2 instrument) {
        // Builds one GroupAction carrying the window and group found from this component, bundles
        // it with the selection provider's current actions, and dispatches the bundle through
        // GroupManager.
        Window window = WindowFinder.findWindow(this);
        WindowGroup group = WindowFinder.findGroup(this);
        SelectionAction[] actions = { new GroupAction(instrument, null, null,
                group, window, this.getHost().getSelectionProvider()) };
        ActionBundle bundle = new ActionBundle(actions,
                this.getHost().getSelectionProvider().getCurrentActions(), actions);
        GroupManager.instance().dispatch(bundle);
    }

    @Override
    public Position[] getSelectedRows() {
        return this.chainTable.getSelectedDataRows();
    }

    @Override
    public void resetView() {
        // The current filter is stored before anything is reset, so resetting does not lose it.
        this.getConfig().storeFilter(this.seriesData.getFilter());
        this.chainTable.removeOverline();
        this.rows.clearSelection();
        this.columns.resetColumns();
        this.headerPanel.reset();
        this.overlay.setShown(false);
        // The root is revalidated only when series data reports that a new layout is needed; the
        // selection is cleared and the data reloaded afterwards.
        if (this.seriesData.needsRelayout())
            this.revalidateRoot();
        this.seriesData.clearSelection();
        this.seriesData.reload();
    }

    public void revalidateRoot() {
        JRootPane jRootPane = this.getRootPane();
        // Does nothing while the panel is not in a root pane.
        if (jRootPane == null)
            return;
        this.getRootPane().invalidate();
        this.getRootPane().validate();
        this.repaint();
    }

    void refreshSelector() {
        if (this.selector == null)
            return;
        if (this.selector == null)
            return;
        this.selector.reload();
    }

    /**
     * The button uses the font type from the config and gets a StrategyBuilderListener bound to
     * this panel.
     */
    private ActivityButton createStrategyBuilder() {
        ActivityButton strategyBuilderButton =
                new StrategyBuilderButton(this, TagType.STRATEGY_BUILDER_TAG,
                        this.getConfig().getFontType());
        strategyBuilderButton.setListener(new StrategyBuilderListener(this));
        return strategyBuilderButton;
    }

    public double getVisibleStrike() {
        // Double.MAX_VALUE is the "no strike" result: it is returned when half the rows fit in the
        // viewport, when the centre row is out of range, or when it is not a strike row.
        double strike = Double.MAX_VALUE;
        RowList list = new RowList();
        this.rows.fill(list);
        JViewport jViewport = this.scrollPane.getViewport();
        int rowHeight = this.chainTable.getRowHeight();
        int centerRow = list.size() / 2;
        // The check compares half the row count with the number of rows the viewport holds, e.g.
        // 20 rows against a 300 px viewport at 20 px rows: 10 <= 15, so there is no strike.
        if (centerRow <= jViewport.getHeight() / rowHeight)
            return strike;
        // Row under the viewport's middle, less one. Example: 40 rows of 20 px, viewport 300 px
        // high at y 200: (200 + 150) / 20 - 1 = 16.5, cast to 16.
        centerRow = (int) ((jViewport.getViewPosition().y + (double) jViewport.getHeight() * 0.5) / (double) rowHeight - 1.0);
        if (centerRow >= list.size())
            return strike;
        if (centerRow < 0)
            return strike;
        Position row = list.get(centerRow);
        if (!(row instanceof OptionSeriesStrike))
            return strike;
        OptionSeriesStrike optionSeriesStrike = (OptionSeriesStrike) row;
        strike = optionSeriesStrike.getContract().getStrike();
        return strike;
    }

    public void onAddAll() {
        // Collects the keys of tradable strike rows only; other row kinds and untradable contracts
        // are skipped.
        DefinitionList definitionList = new DefinitionList();
        RowList list = new RowList();
        this.rows.fill(list);
        for (Position row : list) {
            if (!(row instanceof OptionSeriesStrike))
                continue;
            OptionSeriesStrike optionSeriesStrike = (OptionSeriesStrike) row;
            Instrument2 instrument2 = optionSeriesStrike.getContract();
            if (!optionSeriesStrike.getContract().isTradable())
                continue;
            definitionList.add(instrument2.getKey());
        }
        addAllToWatchlist(definitionList);
    }

    public void scrollToStrike(double strike) {
        // Double.MAX_VALUE asks for the series default strike; if that is also Double.MAX_VALUE
        // there is nothing to scroll to.
        double target = strike == Double.MAX_VALUE ? this.seriesData.getDefaultStrike()
                : strike;
        if (target == Double.MAX_VALUE)
            return;
        int closestRow = 0;
        double closestStrike = Double.MAX_VALUE;
        RowList list = new RowList();
        this.rows.fill(list);
        // The early break finds the nearest strike only while strike rows run in strike order.
        // Example: target 98 over 90, 95, 100, 105 takes 90, 95 and 100, then stops at 105; on a
        // tie (97.5 between 95 and 100) the first one, 95, wins.
        for (Position row : list) {
            if (!(row instanceof OptionSeriesStrike))
                continue;
            OptionSeriesStrike optionSeriesStrike = (OptionSeriesStrike) row;
            // stop at the first strike that is no closer to the target than the best one so far
            if (closestStrike != Double.MAX_VALUE &&
                    !(Math.abs(optionSeriesStrike.getContract().getStrike() - target) <
                            Math.abs(closestStrike - target)))
                break;
            closestStrike = optionSeriesStrike.getContract().getStrike();
            closestRow = this.rows.indexOf((Object) optionSeriesStrike);
        }
        // With no strike rows the view is left where it is.
        if (closestStrike == Double.MAX_VALUE)
            return;
        int rowHeight = this.chainTable.getRowHeight();
        // Places the row just above the viewport's middle, never before row 0. Example: row 30,
        // viewport 400 px, rows 20 px: 400 / 2 / 20 = 10, so the first row is 21 and y is 420.
        int firstRow = Math.max(0, closestRow - this.scrollPane
                .getViewport().getHeight() / 2 / rowHeight + 1);
        this.scrollPane.getViewport().setViewPosition(new Point(0, firstRow * rowHeight));
    }

    private void closeAncestorSidecar() {
        // Disposes the window of the sidecar frame containing this panel, if there is one.
        Component component = SwingUtilities.getAncestorOfClass(SidecarFrame.class, this);
        if (component == null)
            return;
        ((SidecarFrame) component).getWindow().dispose();
    }

    private void bringSidecarToFront() {
        // The watchlist's sidecar comes to the front now, and ToFrontRunnable runs again after 100
        // ms.
        Component component = this.getHost().getWatchlist().getComponent();
        SidecarWindow sidecarWindow = (SidecarWindow) SwingUtilities.getAncestorOfClass(SidecarWindow.class, component);
        if (sidecarWindow == null)
            return;
        sidecarWindow.toFront();
        ActivityTimer.schedule(100, new ToFrontRunnable(this));
    }

    private void addAllToWatchlist(DefinitionList definitionList) {
        DialogView dialogView = this.getHost().getWatchlist().getDialog();
        // With a position view there are two routes: an embedded host marks add-all as pending on
        // the contract, sends the list and closes this panel's sidecar.
        if (this.hasPositionView()) {
            if (this.getHost().isEmbedded()) {
                this.contract.setAddAllPending(true);
                dialogView.addContracts(this.contract, definitionList, null);
                this.closeAncestorSidecar();
                return;
            }
            PositionManager positionManager = client().positionManager();
            PageRowKey positionView = this.getPositionView();
            Position row = positionManager.getRow(positionView);
            // A non-embedded host marks the row as change started, publishes that, detaches the
            // row's contract, adds the list and publishes again; the pending flag then makes
            // destroy commit the view.
            row.setChangeState(RowContractChangeState.CHANGE_STARTED);
            client().positionManager().update(positionView);
            ((PositionRowNode) row).setContract(Instrument2.NONE);
            dialogView.addContracts(this.contract, definitionList, null);
            client().positionManager().update(this.getPositionView());
            this.pendingWatchlistAdd = true;
            return;
        }
        // Without a position view the contracts are added without a row contract; an
        // OptionSelectorPanel watchlist is raised by SelectorToFront after 100 ms.
        Component component = this.getHost().getWatchlist().getComponent();
        if (component instanceof OptionSelectorPanel) {
            dialogView.addContracts(null, definitionList, null);
            ActivityTimer.schedule(100, new SelectorToFront(this));
            return;
        }
        dialogView.addContracts(null, definitionList, null);
        SidecarWindow sidecarWindow = (SidecarWindow) SwingUtilities.getAncestorOfClass(SidecarWindow.class, component);
        // When the watchlist is not inside a sidecar window, this panel's own sidecar is closed
        // instead of raising one.
        if (sidecarWindow == null) {
            this.closeAncestorSidecar();
            return;
        }
        sidecarWindow.toFront();
        ActivityTimer.schedule(100, new WatchlistSidecarToFront(this));
    }

    @Override
    public WintabHost getWintabHost() {
        // Returns the same host as getHost, through the override so callers see the
        // OptionSeriesPanel2.
        return this.getHost();
    }

    /** The hotkeys pressed or clicked in the panel are its host's. */
    @Override
    public HotkeyHandler getHotkeyHandler() {
        return this.getHost().getHotkeyHandler();
    }

    /** The hotkeys act on the contracts selected in the host's tables. */
    @Override
    public SelectionProvider getSelectionProvider() {
        return this.getHost().getSelectionProvider();
    }

    @Override
    public JPanel getHeader() {
        return this.getHeaderPanel();
    }

    @Override
    public OptionChainTable getOptionChainTable() {
        return this.getChainTable();
    }

    @Override
    public RowSource getRowSource() {
        return this.getRows();
    }

    @Override
    public ColumnSource getColumnSource() {
        return this.getColumns();
    }

    /**
     * These package-level static methods give the helper classes reach into private fields and
     * methods.
     */
    static ActivityButton accessStrategyBuilder(OptionSeriesPanel panel) {
        return panel.strategyBuilder;
    }

    static OptionSeriesController accessRows(OptionSeriesPanel panel) {
        return panel.rows;
    }

    static JScrollPane accessScrollPane(OptionSeriesPanel panel) {
        return panel.scrollPane;
    }

    static OverlayPanel accessOverlay(OptionSeriesPanel panel) {
        return panel.overlay;
    }

    static OptionLogic accessLogic(OptionSeriesPanel panel) {
        return panel.logic;
    }

    static SeriesData accessSeriesData(OptionSeriesPanel panel) {
        return panel.seriesData;
    }

    /**
     * Returns the value it stored so callers can use the assignment as an expression.
     */
    static OptionLogic assignLogic(OptionSeriesPanel panel, OptionLogic optionLogic) {
        panel.logic = optionLogic;
        return optionLogic;
    }

    static OptionTrader accessTrader(OptionSeriesPanel panel) {
        return panel.trader;
    }

    static OptionLogic accessEnsureLogic(OptionContext optionContext, OptionLogic optionLogic) {
        return OptionSeriesPanel.ensureLogic(optionContext, optionLogic);
    }

    static HeaderComponent accessFooterPanel(OptionSeriesPanel panel) {
        return panel.footerPanel;
    }

    static void accessShowContract(OptionSeriesPanel panel, Instrument2 instrument2) {
        panel.showContract(instrument2);
    }

    static ClientApp getClient() {
        return OptionSeriesPanel.client();
    }

    static void accessCloseAncestorSidecar(OptionSeriesPanel panel) {
        panel.closeAncestorSidecar();
    }

    static OptionSeriesTable accessChainTable(OptionSeriesPanel panel) {
        return panel.chainTable;
    }

    static OptionSeriesPanel2 accessHost(OptionSeriesPanel panel) {
        return panel.host;
    }

    static boolean accessRecentlyRefreshed(OptionSeriesPanel panel) {
        return panel.recentlyRefreshed;
    }

    static long accessLastEventTime(OptionSeriesPanel panel) {
        return panel.lastEventTime;
    }

    static JWatermark accessWatermark(OptionSeriesPanel panel) {
        return panel.watermark;
    }

    static JWatermark assignWatermark(OptionSeriesPanel panel, JWatermark jWatermark) {
        panel.watermark = jWatermark;
        return jWatermark;
    }

    static void accessBringSidecarToFront(OptionSeriesPanel panel) {
        panel.bringSidecarToFront();
    }

    static void accessAddAllToWatchlist(OptionSeriesPanel panel, DefinitionList definitionList) {
        panel.addAllToWatchlist(definitionList);
    }

    static int accessRowIndex(OptionSeriesPanel panel) {
        return panel.rowIndex;
    }

    static int assignRowIndex(OptionSeriesPanel panel, int index) {
        panel.rowIndex = index;
        return index;
    }

    /** The view of the rows: the chain table. */
    public OptionSeriesTable getContentView() {
        return this.chainTable;
    }

    public void rebuildRows() {
        // Asks the row controller to rebuild its rows; the table is not repainted here.
        this.rows.rebuild();
    }

    /** Whether a resize keeps the middle strike in view. */
    public boolean isAutoScroll() {
        return this.autoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void repaintRows() {
        this.chainTable.repaint();
    }

    public OptionSeriesSingleExpiry getExpiry(Instrument2 instrument) {
        return this.seriesData.getExpiry(instrument);
    }

    public boolean showsTradingClass() {
        return this.seriesData.showsTradingClass();
    }

    public boolean showsSecondaryLabel() {
        return this.seriesData.showsSecondaryLabel();
    }

    public OptionSeriesConfig getSettings() {
        return this.getConfig();
    }

    /** Whether the instrument is of the expiry of the contract selected in the series. */
    public boolean isHighlighted(Instrument2 instrument) {
        Instrument2 selected = this.seriesData.getSelected();
        // Returns false when any of the selected contract, the instrument or the selected expiry
        // is null.
        return selected != null && instrument != null && selected.getExpiry() != null
                && selected.getExpiry().equals(instrument.getExpiry());
    }

    /**
     * One standard deviation of the underlying's move to the contract's expiry, as a fraction of
     * its price; 0 while the expiry's rate is not known.
     */
    public double getAtmValue(Instrument2 instrument) {
        // The expiry's standard deviation is scaled down by ModelConstants.RATE_SCALE.
        return this.getExpiry(instrument).getStdDev() / ModelConstants.RATE_SCALE;
    }
}
