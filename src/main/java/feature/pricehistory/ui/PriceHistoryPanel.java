/*
 * Shows a paged table of price bars for one instrument subscription, with a one-row side table
 * pinned above or below it, navigation buttons and a footer to the east, and an optional date
 * search bar in a bottom toolbar. The constructor builds both tables on one shared column model,
 * loads rows from the context's navigator, and registers listeners on tab events, the navigator,
 * row height, table size and color settings. Tab and navigation events then drive row reloads,
 * side-row updates, column resets and search-bar visibility. Table size changes feed the visible
 * row count back into the navigator as its interval. destroy unregisters those listeners.
 */
package feature.pricehistory.ui;

import feature.font.FontType;
import feature.group.GroupWindow;
import feature.pricehistory.PriceBar;
import feature.pricehistory.PriceHistoryContext;
import feature.pricehistory.PriceSnapshot;
import feature.pricehistory.columns.AbstractPriceHistoryColumn;
import feature.pricehistory.columns.PriceColumn;
import feature.pricehistory.columns.PriceHistoryColumnSet;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.TapeDirection;
import feature.tape.TapeStateEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.TapeNavigationEvent;
import feature.tape.search.TapeSearchController;

import solleza.data.TapeFilterActionType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.JWatermark;

import cybezo.settings.TimeSalesColors;
import cybezo.settings.TimeSalesConfig;
import cybezo.settings.TimeSalesField;

import ji18n.Language;

import jmarketrules.MarketRules;

import belvalio.AbstractContent;
import belvalio.WindowGroup;

import jtable.basic.ListRowStore;
import jtable.basic.IColumn;
import jtable.basic.RowCollection;
import jtable.basic.ButtonCellRenderer;
import jtable.basic.TableColumns;

import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.wintab.TabEvent;
import veldaren.wintab.TabListener;

import jutils.Log;
import jutils.UiColors;

import trader.common.ui.TableActions;

import twslaunch.trader.common.AccountSearchListener;

public class PriceHistoryPanel extends JPanel implements AccountSearchListener {

    /**
     * Same literal as the one compared against scaled bar volumes in isEvenCount.
     */
    public static final int VOLUME_THRESHOLD = 1000000;
    private static final int ONE = 1;
    private static final int ROWS_PER_PAGE = 11;
    private static final String ATTRIBUTE = "rowHeight";
    private static final Border BORDER = BorderFactory.createLineBorder(UiColors.BORDER, 1);

    private final PriceHistoryContext context;
    private TapeSearchController searchController;
    private NavigationButtons navigator;
    private PriceTableModel tableModel;
    private PriceHistoryTable priceTable;
    private PriceHistoryTable sideTable;
    private SideTableModel sideTableModel;
    private JPanel tablePanel;
    private JPanel contentPanel;
    private PriceFooter footer;
    private JPanel eastPanel;
    private WatermarkPanel watermarkPanel;
    private final Runnable refreshTask = new RefreshTask(this);
    private ComponentListener resizeListener;
    private DateSearchBar searchBar;
    private JComponent searchWrapper;
    private final TabListener windowTabListener;
    private final NavigationListener navigationListener;
    private final PropertyChangeListener rowHeightListener;
    /**
     * Stays false until the first type-1 tab event has run, so the search bar skips its refresh on
     * that first pass only.
     */
    private boolean navigationReady;
    private boolean tapeVisible;
    /**
     * Keeps styleTable from running twice for the side table, which would register a second color
     * listener on it.
     */
    private boolean sideTableStyled;
    /**
     * Every color listener registered by styleTable, kept so destroy can remove each one.
     */
    private final List<PropertyChangeListener> colorListeners = new ArrayList<>();
    private JPanel toolbar;
    /**
     * Column whose header matches the localized time label, or null when none matched at
     * construction.
     */
    private TableColumn headerColumn;

    private PriceHistoryNavigator getNavigation() {
        return context.getNavigator();
    }

    private static ClientApp getSession() {
        return ClientApp.instance();
    }

    private static final boolean isCompactMode() {
        return getSession().getSettings().isCompactMode();
    }

    public PriceHistoryPanel(PriceHistoryContext priceHistoryContext) {
        contentPanel = new JPanel(new BorderLayout());
        windowTabListener = new WindowTabListener(this);
        navigationListener = new PanelNavigationListener(this);
        rowHeightListener = new RowHeightListener(this);
        resizeListener = new ResizeListener(this);
        toolbar = new BottomToolbar(this, null);
        context = priceHistoryContext;

        // DateColumn instances take their sort sense from the navigator's current direction, so
        // this must run before the model is built from these columns.
        TableColumns tableColumns = priceHistoryContext.getColumnManager().getColumns();
        for (IColumn column : tableColumns) {
            if (column instanceof AbstractPriceHistoryColumn.DateColumn) {
                ((AbstractPriceHistoryColumn.DateColumn) column).setTopToBottom(getNavigation().getDirection() == TapeDirection.TOP_TO_BOTTOM);
            }
        }
        tableModel = new PriceTableModel(priceHistoryContext.getNavigator(), tableColumns);
        priceTable = new PriceHistoryTable(tableModel, tableColumns.getColumnModel(), context.getTableSettings());
        headerColumn = findTimeColumn();
        sideTableModel = new SideTableModel(tableColumns, tableModel);
        // The side table reuses the main table's column model, so its single row lines up with the
        // main columns and follows any resize or reorder.
        sideTable = new PriceHistoryTable(sideTableModel, priceTable.getColumnModel(), context.getTableSettings());
        sideTable.getSelectionModel().addListSelectionListener(new SideTableSelectionListener(this));
        tablePanel = new JPanel(new BorderLayout());
        tablePanel.setOpaque(false);
        contentPanel.setOpaque(false);
        contentPanel.add(priceTable, "Center");
        // Loads rows and places the side row before tablePanel goes into the panel;
        // updateSidePanel already sees a non-null tablePanel here.
        reloadRows();
        updateSidePanel();
        tablePanel.add(contentPanel, "Center");
        tablePanel.add(priceTable.getTableHeader(), "North");
        setOpaque(false);
        navigator = new NavigationButtons(priceHistoryContext.getNavigator());
        footer = new PriceFooter(priceHistoryContext);
        setLayout(new BorderLayout());
        add(tablePanel, "Center");
        eastPanel = new JPanel(new BorderLayout());
        eastPanel.setOpaque(false);
        eastPanel.add(navigator, "Center");
        footer.setBorder(BorderFactory.createEmptyBorder(3, 0, 1, 0));
        eastPanel.add(footer, "South");
        // Top inset equals the header height so the navigator's top aligns with the first data row
        // rather than the header.
        eastPanel.setBorder(BorderFactory.createEmptyBorder(priceTable.getTableHeader().getPreferredSize().height, 5, 0, 0));
        add(eastPanel, "East");
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
        initTableStyle();
        priceTable.addComponentListener(resizeListener);
        addPriceColumn(priceHistoryContext.getSubscription().getInstrument(), priceHistoryContext.getSubscription().getMarketRules());
        updateVisibleRowCount();
        context.getTabEvents().addListener(windowTabListener);
        context.getNavigator().addListener(navigationListener);
        priceTable.addPropertyChangeListener("rowHeight", rowHeightListener);
        toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.PAGE_AXIS));
        tablePanel.add(toolbar, "South");
        // Turning this filter on first makes the following updateSearchBar take the show branch;
        // passing true skips the search bar refresh.
        context.getNavigator().setFilter(TapeFilterActionType.JUMP_TO_SPECIFIC_DATE_TIME, true);
        updateSearchBar(context.getNavigator(), true);
        // Queued rather than run now because the table has no real size until after layout.
        scheduleRefresh();
    }

    /**
     * Matches on the header text against the localized time label, so it depends on headers having
     * been built in the current language.
     */
    private TableColumn findTimeColumn() {
        TableColumnModel columns = priceTable.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            if (Language.get(TimeSalesField.TIME.getKey()).equals(column.getHeaderValue())) {
                return column;
            }
        }
        return null;
    }

    public void scheduleRefresh() {
        // Defers the size-dependent work to the event queue, after the pending layout has given
        // the table a height.
        Log.invokeLater(new InitialSizeTask(this));
    }

    private void initTableStyle() {
        // Also registers a color listener for priceTable; a null header background from the
        // settings falls back to white.
        styleTable(priceTable);
        Color color = TimeSalesConfig.getHeaderBackground();
        priceTable.getTableHeader().setBackground(color != null ? color : Color.WHITE);
        TimeSalesConfig.applyTo(priceTable);
        refreshColumns();
    }

    private void styleTable(JTable table) {
        Font priceHistoryFont = FontType.PRICE_HISTORY.font();
        table.setFont(priceHistoryFont);
        table.getTableHeader().setFont(priceHistoryFont);
        table.getTableHeader().putClientProperty(JtsLFTableHeaderUI.FONT_PROPERTY, priceHistoryFont);
        TimeSalesColors timeSalesColors = context.getConfig().getColors();
        PropertyChangeListener colorListener = new TimeSalesColorListener(this, table, timeSalesColors);
        colorListeners.add(colorListener);
        timeSalesColors.addListener(colorListener);
    }

    private void refreshColumns() {
        addColumn(new ConfiguredColumnSet(this));
    }

    private void addColumn(PriceHistoryColumnSet columnSet) {
        context.getColumnManager().addColumn(columnSet);
        // Cell widths are recomputed after the column set changes, and the data-changed event
        // makes the table repaint with the new columns.
        ButtonCellRenderer.resize(priceTable, false);
        tableModel.fireTableDataChanged();
    }

    private void addPriceColumn(Instrument2 instrument2, MarketRules marketRules) {
        // A null instrument adds no price column, so tables for an empty subscription show only
        // the configured columns.
        if (!Instrument2.isNull(instrument2)) {
            addColumn(new PriceColumn(instrument2, marketRules));
        }
    }

    private void onWindowTabEvent(TabEvent event) {
        TapeStateEvent tapeEvent;
        if (!(event instanceof TapeStateEvent)) {
            return;
        }
        tapeEvent = (TapeStateEvent) event;
        // The case number comes from a lookup by the tab event type's ordinal.
        switch (EventSwitchMap.a[tapeEvent.getType().ordinal()]) {
            case 1:
                // Columns are reset before the price column is added again, so stale per-column
                // state does not carry over to the new subscription.
                resetColumnData();
                addPriceColumn(context.getSubscription().getInstrument(), context.getSubscription().getMarketRules());
                Log.invokeLater(refreshTask);
                PriceHistoryNavigator navigator1 = context.getNavigator();
                // On the first pass this is true and the search bar is shown without a refresh;
                // afterwards it is false and the bar refreshes.
                boolean filterActive = !navigationReady;
                updateSearchBar(navigator1, filterActive);
                priceTable.getTableHeader().repaint();
                navigationReady = true;
                break;
            case 2:
                Instrument2 instrument2 = context.getSubscription().getInstrument();
                // Refreshes when either live market data for a non-null instrument is available or
                // the subscription's history is available; otherwise the event is ignored.
                boolean ready = (!Instrument2.isNull(instrument2) && instrument2.getMarketDataState().isAvailable())
                        || context.getSubscription().getHistoryState().isAvailable();
                if (!ready) {
                    return;
                }
                Log.invokeLater(refreshTask);
                break;
            case 3:
                // Installs the standard table actions on the main table, enabled through a
                // condition object that checks the panel for rows.
                openContent(context.getOrMakeContent(), WindowGroup.of(this));
                break;
        }
    }

    public void onNavigationEvent(TapeNavigationEvent.EventType type) {
        // Cases follow a lookup by the navigation event type's ordinal; case 1 only changes the
        // side row, case 2 also rebuilds the main rows.
        switch (EventSwitchMap.b[type.ordinal()]) {
            case 1:
                updateSidePanel();
                break;
            case 2:
                reloadRows();
                updateSidePanel();
                break;
            case 3:
                refreshDateColumn();
                break;
            case 4:
                PriceHistoryNavigator navigator1 = context.getNavigator();
                // The bar is only updated while block size filtering is off; false is passed so
                // the bar refreshes its content.
                boolean filterActive = navigator1.getFilterState().contains(TapeFilterActionType.SET_BLOCK_SIZE);
                if (!filterActive) {
                    updateSearchBar(navigator1, filterActive);
                }
                break;
            case 5:
                // Uses the navigator's minimum tick rule rather than the subscription's market
                // rules used elsewhere.
                addPriceColumn(context.getSubscription().getInstrument(), context.getNavigator().getMinTickRule());
                break;
        }
    }

    private void reloadRows() {
        Instrument2 instrument2 = context.getSubscription().getInstrument();
        // A null instrument or a null bar list both give a row count of zero and fall through to
        // the clearing path below.
        List<PriceBar> priceBars = Instrument2.isNull(instrument2) ? null : getNavigation().getBarsFor(instrument2);
        int rowCount = priceBars == null ? 0 : priceBars.size();
        boolean dataChanged = rowCount > 0;
        if (dataChanged) {
            RowCollection currentRows = tableModel.getRows();
            TapeDirection direction = getNavigation().getDirection();
            if (currentRows instanceof List) {
                tableModel.clear();
                ListRowStore<PriceBar> rows = new ListRowStore<>(priceBars.size());

                // The navigator's list is reversed for top-to-bottom display: bars [b0, b1, b2]
                // become rows b2, b1, b0; bottom-to-top keeps the list order.
                if (direction == TapeDirection.TOP_TO_BOTTOM) {
                    for (int i = priceBars.size() - 1; i >= 0; i--) {
                        rows.add(priceBars.get(i));
                    }
                } else if (direction == TapeDirection.BOTTOM_TO_TOP) {
                    rows.addAll(priceBars);
                } else {
                    Log.error("Unexpected direction:" + direction);
                }
                tableModel.setRows(rows);
                // The instrument is non-null here, since bars exist only for a non-null
                // instrument, so isEvenCount can use its multiplier.
                tableModel.setLargeVolumes(isEvenCount(rows, instrument2));
                tableModel.fireTableDataChanged();
            } else {
                Log.error("Unexpected rows collection:" + currentRows);
                // Clearing dataChanged sends this case into the empty-data path, which empties the
                // model.
                dataChanged = false;
            }
        }
        if (dataChanged) {
            return;
        }
        // The old count is read before clear so the delete event covers the rows that were there,
        // e.g. 5 old rows give a delete of 0..4.
        rowCount = tableModel.getRowCount();
        tableModel.clear();
        if (rowCount > 0) {
            tableModel.fireTableRowsDeleted(0, rowCount - 1);
        }
    }

    // True when most bars have a volume of at least VOLUME_THRESHOLD.
    private final boolean isEvenCount(ListRowStore<PriceBar> bars, Instrument2 instrument2) {
        int evenCount = 0;
        int totalSize = bars.size();
        for (PriceBar bar : bars) {
            long barVolume = bar.getVolume();
            // A volume equal to Long.MAX_VALUE is counted with the small-volume group without
            // scaling, so it never reaches the multiplication.
            if (barVolume >= Long.MAX_VALUE) {
                evenCount++;
            } else {
                // In compact mode a bar already marked scaled keeps its volume; otherwise volume
                // is multiplied by the instrument multiplier, e.g. 5,000 × 100 = 500,000, which
                // stays below the limit and is counted.
                long scaledVolume = isCompactMode() && bar.isScaled() ? barVolume : bar.getVolume() * instrument2.getMultiplier();
                if (scaledVolume < 1000000L) {
                    evenCount++;
                }
            }
        }
        int difference = totalSize - evenCount;
        // With 10 bars of which 3 are counted as small, difference is 7 and the result is true; an
        // exact half split gives false.
        return difference > evenCount;
    }

    private void resetColumnData() {
        TableColumns model = context.getColumnManager().getColumns();
        for (IColumn column : model) {
            ((AbstractPriceHistoryColumn) column).reset();
        }
    }

    public void setTableFont(Font font) {
        priceTable.setFont(font);
        priceTable.getTableHeader().setFont(font);
        priceTable.getTableHeader().putClientProperty(JtsLFTableHeaderUI.FONT_PROPERTY, font);
        if (searchBar != null) {
            searchBar.setFont(font);
        }
        if (searchController != null) {
            searchController.setFont(font);
        }
        setFont(font);
        // The header height changes with the font, so the east panel's top inset is recomputed to
        // keep the navigator aligned with the first row.
        eastPanel.setBorder(BorderFactory.createEmptyBorder(priceTable.getTableHeader().getPreferredSize().height, 5, 0, 0));
    }

    private void refreshDateColumn() {
        // No date column in the model means there is no header to update and nothing is repainted.
        AbstractPriceHistoryColumn.DateColumn column = tableModel.getDateColumn();
        if (column == null) {
            return;
        }
        column.updateHeader();
        priceTable.getTableHeader().repaint();
    }

    @Override
    public void destroy() {
        // Tears down what the constructor registered: the resize, row-height, navigation, tab and
        // color listeners are all removed so this panel is no longer called back.
        sideTableModel.destroy();
        // sideTable is null-checked here although the constructor always creates it.
        if (sideTable != null) {
            sideTable.destroy();
        }
        resetColumnData();
        watermarkPanel = null;
        navigator.destroy();
        priceTable.removeComponentListener(resizeListener);
        priceTable.removePropertyChangeListener("rowHeight", rowHeightListener);
        context.getNavigator().removeListener(navigationListener);
        context.getTabEvents().removeListener(windowTabListener);
        for (PropertyChangeListener colorListener : colorListeners) {
            context.getConfig().getColors().removeListener(colorListener);
        }
        priceTable.destroy();
        if (searchController != null) {
            searchController.destroy();
        }
    }

    public void updatePreferredSize() {
        // Each column gets a scaled width of 68; with 6 columns at scale 1 that is 408 pixels
        // wide.
        int tableWidth = (FontType.PRICE_HISTORY.getScaledWidth(68) * priceTable.getColumnCount());
        int rowHeight = priceTable.getRowHeight();
        // Height fits 11 rows plus the header: rows of 16 and a 20-pixel header give 16 × 11 + 20
        // = 196.
        int totalHeight = ((rowHeight) * 11) + priceTable.getTableHeader().getPreferredSize().height;
        Dimension preferredSize = new Dimension(tableWidth, totalHeight);
        tablePanel.setPreferredSize(preferredSize);
    }

    public void onActivate() {
    }

    private void updateVisibleRowCount() {
        int height = priceTable.getSize().height;
        int rowHeight = priceTable.getRowHeight();
        // Before layout the table height is 0, so the navigator interval is left unchanged until a
        // later resize or the queued size task.
        if (height <= 0) {
            return;
        }
        // Integer division drops a partly visible row: 200 pixels at 18 per row gives 11; at least
        // 1 is always sent to the navigator.
        int visibleRows = height / rowHeight;
        int visibleRowCount = Math.max(Math.round(visibleRows), 1);
        getNavigation().setInterval(visibleRowCount);
    }

    /**
     * The side table is removed and re-added on every call, so it ends up North for top-to-bottom,
     * South otherwise, or absent when there is no current row or instrument.
     */
    private synchronized void updateSidePanel() {
        if (sideTable == null) {
            return;
        }
        boolean isTopToBottom = context.getNavigator().getDirection() == TapeDirection.TOP_TO_BOTTOM;
        sideTable.setBorder(BORDER);
        sideTableModel.clear();
        contentPanel.remove(sideTable);
        PriceSnapshot topBar = context.getNavigator().getCurrentRow();
        if (topBar != null && !Instrument2.isNull(context.getSubscription().getInstrument())) {
            // The model was cleared above, so it holds at most this single current snapshot.
            sideTableModel.getRows().addRow(topBar);
            if (isTopToBottom) {
                contentPanel.add(sideTable, "North");
            } else {
                contentPanel.add(sideTable, "South");
            }
        }
        // Disabled so the pinned row cannot be selected or edited like the main rows.
        sideTable.setEnabled(false);
        if (!sideTableStyled) {
            styleTable(sideTable);
            sideTableStyled = true;
        }
        // Settings are reapplied on every update, while styling and its color listener are applied
        // only once.
        TimeSalesConfig.applyTo(sideTable);
        if (tablePanel != null) {
            tablePanel.revalidate();
        }
    }

    private WatermarkPanel createWatermark(JWatermark watermark) {
        watermarkPanel = new WatermarkPanel(this, watermark);
        return watermarkPanel;
    }

    private void openContent(AbstractContent content, WindowGroup window) {
        HasRowsCondition hasRows = new HasRowsCondition(this);
        TableActions.install(content, priceTable, window, hasRows, TableActions.DEFAULT_MODE, true);
    }

    private void updateSearchBar(PriceHistoryNavigator navigator, boolean filterActive) {
        if (!navigator.getFilterState().contains(TapeFilterActionType.JUMP_TO_SPECIFIC_DATE_TIME)) {
            hideSearchBar();
        } else {
            showSearchBar(filterActive);
        }
    }

    private void showSearchBar(boolean filterActive) {
        // The bar and its wrapper are created lazily on first show and reused afterwards, aligned
        // to the right of the toolbar.
        if (searchBar == null) {
            searchBar = new DateSearchBar(context.getNavigator());
            searchBar.setFont(getFont());
            searchWrapper = new JPanel(new BorderLayout());
            searchWrapper.setOpaque(false);
            searchWrapper.add(searchBar, "East");
        }
        // Ensures the wrapper sits at index 0 of the toolbar, adding it only when it is missing
        // from that slot so a repeated show does not relayout.
        if (toolbar.getComponentCount() == 0) {
            toolbar.add(searchWrapper, 0);
            validate();
        } else {
            Component firstComponent = toolbar.getComponent(0);
            if (firstComponent != searchWrapper) {
                toolbar.add(searchWrapper, 0);
                validate();
            }
        }
        if (!filterActive) {
            searchBar.refresh();
        }
    }

    private void hideSearchBar() {
        // If the bar was never shown there is no wrapper to remove.
        if (searchBar == null) {
            return;
        }
        toolbar.remove(searchWrapper);
        validate();
    }

    /**
     * Static package-level accessors that let code in this package holding a panel reach its
     * private methods and fields.
     */
    static void dispatchWindowTabEvent(PriceHistoryPanel panel, TabEvent event) {
        panel.onWindowTabEvent(event);
    }

    static void refreshTable(PriceHistoryPanel panel) {
        panel.updateVisibleRowCount();
    }

    static WatermarkPanel getWatermark(PriceHistoryPanel panel) {
        return panel.watermarkPanel;
    }

    static PriceHistoryTable getSideTable(PriceHistoryPanel panel) {
        return panel.sideTable;
    }

    static PriceHistoryTable getTable(PriceHistoryPanel panel) {
        return panel.priceTable;
    }

    static TableColumn getTimeColumn(PriceHistoryPanel panel) {
        return panel.headerColumn;
    }

    static PriceHistoryContext getContext(PriceHistoryPanel panel) {
        return panel.context;
    }

    static WatermarkPanel createWatermarkFor(PriceHistoryPanel panel, JWatermark watermark) {
        return panel.createWatermark(watermark);
    }

    static boolean isTapeVisible(PriceHistoryPanel panel) {
        return panel.tapeVisible;
    }

    static SideTableModel getRowModel(PriceHistoryPanel panel) {
        return panel.sideTableModel;
    }

    static PriceTableModel getTableModel(PriceHistoryPanel panel) {
        return panel.tableModel;
    }
}
