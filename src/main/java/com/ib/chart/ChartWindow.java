package com.ib.chart;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ChartOption;
import com.ib.chart.charting.SeriesStyle;
import com.ib.chart.charting.plot.AxisChartPlot;
import com.ib.chart.data.ClosestPointFinder;
import com.ib.chart.data.DataPoint;
import com.ib.chart.gui.AddReplaceContractDialog;
import com.ib.chart.gui.ChartItemsDialog;
import com.ib.chart.gui.ChartToolTipWindow;
import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.OrderManager;
import com.ib.chart.subchart.SubChartOwner;
import com.ib.chart.subchart.TileChartsAction;
import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.TSettings;
import com.ib.indicators.basic.BaseCalculator;
import com.ib.indicators.basic.IndicatorBase;
import com.ib.indicators.basic.wtcl.WeightedCloseIndicator;
import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.indicators.ma.MovingAverage;
import com.ib.indicators.macross.MovingAvgCrossoverIndicator;
import com.ib.indicators.macross.MovingAvgCrossoverSettings;
import com.ib.indicators.massindex.algo.MassIndexCalculator;
import com.ib.indicators.pivot.PivotPointsIndicator;
import com.ib.indicators.pivot.TTMRollingWeeklyPivotsIndicator;
import com.ib.indicators.ttm.abc.WaveAIndicator;
import com.ib.indicators.ttm.abc.WaveBIndicator;
import com.ib.indicators.ttm.abc.WaveCIndicator;
import com.ib.indicators.ttm.combo.ComboWaveIndicator;
import com.ib.indicators.wellesasi.SwingIndexIndicator;
import com.ib.indicators.wellesasi.gui.AccumulationSwingIndexIndicator;
import com.ib.indicators.wilderma.WilderMovingAverage;
import com.ib.indicators.wma.WeightedMovingAverage;
import com.ib.indicators.wo.WilliamsPercentR;
import com.ib.indicators.zigzag.ZigZagIndicator;
import com.ib.support.indicator.IncrementalIndicator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorConfig;
import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import cybezo.hotkey.ChartHotkeyHandler;
import cybezo.hotkey.ChartHotkeyMgr;
import cybezo.hotkey.ChartLimitOrderAction;
import cybezo.settings.ChartColorMgr;

import feature.messages.MessageKeys;
import feature.pricehistory.PriceBar;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.pricehistory.ui.TimeSalesPage;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.IntSupplier;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import belvalio.chart.ChartSettings;

import jclient.ClientApp;
import jclient.ClientFrame;
import jclient.Instrument2;
import jclient.OpenOrder;

import pelbetec.Hotkey;

import solleza.calculators.BarAdapter;
import solleza.data.NewsSection;
import solleza.data.SourceType;
import solleza.misc.Contract;

import trader.common.StatusInfo;
import trader.common.hotkey.HotkeyHandler;

/**
 * A chart window of the given chart parts: the chart model and its settings, the price
 * line of the main contract's history (and of the contracts added beside it), the indicators that
 * the chart items dialog shows (com.ib.indicators, computed over the bars through BarAdapter), the
 * contract dialog that replaces the main contract or adds one, the tool tip window of the bar
 * under the mouse, and the order layer: the chart hotkeys' mouse orders (ChartHotkeyMgr,
 * ChartLimitOrderAction) open in the ticket at the price clicked, and the session's orders of the
 * chart's contracts are drawn as their lines (ChartOrder) while they work.
 */
public class ChartWindow extends ChartView {

    /** The price plot of the chart: a time axis, a price axis and the lines of the prices. */
    private static AxisChartPlot plotOf(XYSeriesCollection prices) {
        AxisChartPlot plot = new AxisChartPlot();
        plot.setDataset(prices);
        plot.setDomainAxis(new DateAxis());
        NumberAxis price = new NumberAxis();
        price.setAutoRangeIncludesZero(false);
        plot.setRangeAxis(price);
        plot.setRenderer(new XYLineAndShapeRenderer(true, false));
        return plot;
    }

    /** The open chart windows. */
    private static final Set<ChartWindow> OPEN = new CopyOnWriteArraySet<ChartWindow>();

    /** The style the open chart windows are tiled in (the Tile Charts menu). */
    private static final SubChartOwner TILES = new SubChartOwner(TileChartsAction.TILE_CHARTS_TITLE);

    private final ClientFrame frame;
    private final ChartPanel panel;
    private final XYSeriesCollection prices;
    private final XYSeriesCollection studies = new XYSeriesCollection();
    /** The lines of the indicators that are not drawn over the prices, on the study axis. */
    private final XYSeriesCollection ownAxis = new XYSeriesCollection();
    /** The points that the indicators built from two averages mark where the averages cross. */
    private final XYSeriesCollection marks = new XYSeriesCollection();
    private final List<Indicator> indicators = new ArrayList<Indicator>();
    private final Map<Instrument2, PriceHistoryNavigator> navigators = new LinkedHashMap<Instrument2, PriceHistoryNavigator>();
    /** The contracts' quotes at the farm while they show: each quote reaches the navigator's chart feed. */
    private final Map<Instrument2, jclient.SubscriptionKey> feeds = new LinkedHashMap<Instrument2, jclient.SubscriptionKey>();
    /** Each contract's bars since its history, one a minute, each closing at its minute's newest print. */
    private final Map<Instrument2, TreeMap<Long, PriceBar>> live = new LinkedHashMap<Instrument2, TreeMap<Long, PriceBar>>();
    private final NewsSection bars = new NewsSection();
    private final ChartHotkeyMgr hotkeyMgr = new ChartHotkeyMgr();
    private final ChartHotkeyHandler hotkeys = new ChartHotkeyHandler(hotkeyMgr);
    /** The order lines: the chart's settings (a settings bean with nothing set, so no line labels). */
    private final OrderManager orders = new OrderManager(new feature.bot.statemachine.commands.BotChangeSettings());
    private final List<OpenOrder> placed = new ArrayList<OpenOrder>();
    /** The session's orders, whose orders of the chart's contracts the chart draws while they work. */
    private jclient.OrdersManager session;
    private final jclient.OrderListener sessionOrders = new jclient.OrderListener() {
        @Override
        public void onOrderAdded(OpenOrder order) {
            SwingUtilities.invokeLater(() -> place(order));
        }

        @Override
        public void onOrderUpdate(OpenOrder order, boolean flag) {
            SwingUtilities.invokeLater(() -> place(order));
        }
    };
    private final ChartColorMgr colors = new ChartColorMgr();
    private ChartToolTipWindow tips;
    private Instrument2 contract = Instrument2.NONE;

    public ChartWindow(ChartModel model, String title) {
        this(model, new XYSeriesCollection(), title);
    }

    private ChartWindow(ChartModel model, XYSeriesCollection prices, String title) {
        super(model, new ChartPanel(new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plotOf(prices), true)));
        this.prices = prices;
        panel = (ChartPanel) getComponent();
        Charts.turnOffScaling(panel);
        AxisChartPlot plot = (AxisChartPlot) panel.getChart().getXYPlot();
        chartMgr().getPlotMetrics().setPlot(plot);
        plot.setDataset(1, studies);
        plot.setRenderer(1, new XYLineAndShapeRenderer(true, false));
        plot.setRangeAxis(1, new NumberAxis());
        plot.setDataset(2, ownAxis);
        plot.mapDatasetToRangeAxis(2, 1);
        plot.setRenderer(2, new XYLineAndShapeRenderer(true, false));
        plot.setDataset(3, marks);
        plot.setRenderer(3, new XYLineAndShapeRenderer(false, true));
        addIndicators();
        for (Indicator indicator : indicators) {
            indicator.apply(parameters(), false);
        }
        // the orders made on the chart open in the ticket; once they reach the session they are drawn (place)
        hotkeys.setOrderAction(HotkeyHandler.DEFAULT::handle);
        frame = new ClientFrame(ClientApp.getInstance(), new StatusInfo(0), title, false, false);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(toolBar(), BorderLayout.NORTH);
        frame.getContentPane().add(panel, BorderLayout.CENTER);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                close();
            }
        });
        panel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
        panel.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                showTip(e);
            }
        });
        OPEN.add(this);
    }

    /** The chart windows open now. */
    public static Set<ChartWindow> getOpenWindows() {
        return OPEN;
    }

    private JToolBar toolBar() {
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        bar.add(button("Contract...", this::chooseContract));
        bar.add(button("Chart Items...", this::chooseItems));
        bar.add(button("Tool Tips", this::openTips));
        javax.swing.JMenuBar menus = new javax.swing.JMenuBar();
        javax.swing.JMenu tile = new TileChartsAction(TILES).createMenu();
        for (java.awt.Component item : tile.getMenuComponents()) {
            ((JMenuItem) item).addActionListener(e -> tile());
        }
        menus.add(tile);
        bar.add(menus);
        return bar;
    }

    private static JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    @Override
    public Window getFrame() {
        return frame;
    }

    /**
     * The chart with its tool bar, taken out of the window's frame for a tab to show; the tab
     * closes the window when it goes.
     */
    public javax.swing.JComponent takeContent() {
        javax.swing.JComponent content = (javax.swing.JComponent) frame.getContentPane();
        frame.setContentPane(new javax.swing.JPanel());
        return content;
    }

    /** The main contract of the chart. */
    public Instrument2 getContract() {
        return contract;
    }

    /** The chart's hotkey handler: the orders its mouse hotkeys make pass it. */
    public ChartHotkeyHandler getHotkeys() {
        return hotkeys;
    }

    /** The chart's order lines. */
    public OrderManager getOrders() {
        return orders;
    }

    /** The orders drawn on the chart, in the order they reached the session. */
    public List<OpenOrder> getPlacedOrders() {
        return placed;
    }

    /** The chart items the chart offers: its indicators. */
    public List<? extends ChartOption> getItems() {
        return indicators;
    }

    /** Charts the contract's history in place of the main contract's; the contracts added beside it stay. */
    public void setContract(Instrument2 instrument) {
        Instrument2 shown = Instrument2.nonNull(instrument);
        stopHistory(contract);
        contract = shown;
        frame.setTitle(Instrument2.isEmpty(shown) ? trader.common.tag.TagType.CHART.getText() : shown.getSymbol());
        panel.getChart().setTitle(frame.getTitle());
        bars.clear();
        if (prices.getSeriesCount() > 0) {
            prices.removeSeries(0);
        }
        prices.addSeries(new XYSeries(frame.getTitle(), true, true));
        // the main contract's line stays the first
        List<XYSeries> added = new ArrayList<XYSeries>();
        for (int i = 0; i < prices.getSeriesCount() - 1; i++) {
            added.add(prices.getSeries(i));
        }
        for (XYSeries series : added) {
            prices.removeSeries(series);
            prices.addSeries(series);
        }
        startHistory(shown, prices.getSeries(0), true);
        redraw();
    }

    /** Adds the contract's price line beside the main contract's. */
    public void addContract(Instrument2 instrument) {
        if (Instrument2.isEmpty(instrument) || navigators.containsKey(instrument)) {
            return;
        }
        XYSeries series = new XYSeries(instrument.getSymbol(), true, true);
        prices.addSeries(series);
        startHistory(instrument, series, false);
    }

    private void startHistory(Instrument2 instrument, XYSeries series, boolean main) {
        if (Instrument2.isEmpty(instrument)) {
            return;
        }
        stopHistory(instrument);
        PriceHistoryNavigator navigator = new PriceHistoryNavigator();
        navigator.attach(null, TimeSalesPage.LIVE);
        navigator.addListener(new NavigationListener() {
            @Override
            public void update(NavigationEvent event) {
                List<PriceBar> answer = navigator.getBarsFor(instrument);
                PriceBar row = navigator.getCurrentRow();
                if (answer != null) {
                    // the chart paints on the event thread: its series change there too
                    SwingUtilities.invokeLater(() -> onBars(instrument, series, answer, row, main));
                }
            }
        });
        navigators.put(instrument, navigator);
        if (session == null) {
            session = ClientApp.getInstance().getOrdersManager();
            session.addListener(sessionOrders);
        }
        session.orders().forEach(this::place);
        live.put(instrument, new TreeMap<Long, PriceBar>());
        feeds.put(instrument, ClientApp.getInstance().getMarketDataFarm().subscribe(instrument, jccp.MarketDataType.TOP));
        navigator.setContract(instrument);
    }

    private void stopHistory(Instrument2 instrument) {
        PriceHistoryNavigator navigator = navigators.remove(instrument);
        if (navigator != null) {
            navigator.destroy();
        }
        live.remove(instrument);
        jclient.SubscriptionKey feed = feeds.remove(instrument);
        if (feed != null) {
            ClientApp.getInstance().getMarketDataFarm().unsubscribe(feed);
        }
        for (OpenOrder order : new ArrayList<OpenOrder>(placed)) {
            if (order.getInstrument().equals(instrument)) {
                placed.remove(order);
                hotkeys.removeOrder(order);
                orders.remove(order);
            }
        }
    }

    /**
     * Draws the history's bars, then the bars that traded since: the navigator's newest print
     * (today's row, which the contract's chart feed keeps) is the close of its minute's bar. While
     * the history loads again (each minute) the bars drawn stay; the indicators read the bars drawn.
     */
    private void onBars(Instrument2 instrument, XYSeries series, List<PriceBar> answer, PriceBar row, boolean main) {
        TreeMap<Long, PriceBar> since = live.get(instrument);
        if (prices.indexOf(series.getKey()) < 0 || since == null || answer.isEmpty()) {
            return;
        }
        TreeMap<Long, PriceBar> shown = new TreeMap<Long, PriceBar>();
        for (PriceBar bar : answer) {
            shown.put(bar.time(), bar);
        }
        long minute = row == null ? 0 : row.time() - row.time() % 60000;
        if (row != null && !shown.isEmpty() && minute >= shown.lastKey()) {
            since.put(minute, new PriceBar(instrument, minute, row.price(), row.size(), row.exchange(), "", row.bidPrice(), row.askPrice(),
                row.side(), row.sequence(), false));
        }
        if (!shown.isEmpty()) {
            shown.putAll(since.tailMap(shown.lastKey(), true));
        }
        series.clear();
        if (main) {
            bars.clear();
        }
        for (PriceBar bar : shown.values()) {
            if (bar.price() != PriceBar.UNSET) {
                series.add(bar.time(), bar.price(), false);
                if (main) {
                    bars.addBarWithDuration(null, bar.price(), bar.price(), bar.price(), bar.price(), bar.getVolume(),
                        new Date(bar.time() - 60000), new Date(bar.time()), null, false, SourceType.SERVER, 60000, false, true);
                }
            }
        }
        series.fireSeriesChanged();
        if (main) {
            chartMgr().setDataAvailable(series.getItemCount() > 0);
            hotkeys.setBarCount(series.getItemCount());
        }
        redraw();
    }

    /** Draws the order's line while it works and the order is of a contract of the chart; a filled, cancelled or dropped one's goes. */
    private void place(OpenOrder order) {
        if (order.isFinished() || session.getOrder(order.getOrderId()) != order) {
            placed.remove(order);
            hotkeys.removeOrder(order);
            orders.remove(order);
        } else if (navigators.containsKey(order.getInstrument()) && !placed.contains(order)) {
            placed.add(order);
            hotkeys.addOrder(order);
            orders.add(order).setVisible(true);
        }
        redraw();
    }

    /** Draws the indicators the settings show and the order lines again. */
    @Override
    public void redraw() {
        studies.removeAllSeries();
        ownAxis.removeAllSeries();
        marks.removeAllSeries();
        for (Indicator indicator : indicators) {
            if (!indicator.isHidden(parameters())) {
                try {
                    for (XYSeries line : indicator.compute()) {
                        (indicator.averages.length > 0 ? marks : indicator.overlay ? studies : ownAxis).addSeries(line);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    jutils.Log.error("chart indicator " + indicator.getName(), e);
                }
            }
        }
        XYPlot plot = panel.getChart().getXYPlot();
        plot.getRangeAxis(1).setVisible(ownAxis.getSeriesCount() > 0);
        plot.clearAnnotations();
        for (OpenOrder order : placed) {
            ChartOrder line = orders.findOrder(order);
            if (line != null) {
                line.render(chartMgr().getPlotMetrics(), colors, SeriesStyle.OPAQUE, order == hotkeys.getSelectedOrder(), null);
            }
        }
        super.redraw();
    }

    /** The contract dialog: the selected contract replaces the main one, or is added beside it. */
    private void chooseContract() {
        AddReplaceContractDialog dialog = new AddReplaceContractDialog(frame, MessageKeys.CONFIRM_CONTRACT_CHANGE,
            new Contract(contract), new ChartSettings());
        int choice = dialog.showAndGetChoice();
        Contract chosen = dialog.getSelectedContract();
        if (choice == AddReplaceContractDialog.CHOICE_CANCEL || chosen == null || chosen.getInstrument().equals(contract)) {
            return;
        }
        if (choice == AddReplaceContractDialog.CHOICE_REPLACE) {
            setContract(chosen.getInstrument());
        } else {
            addContract(chosen.getInstrument());
        }
    }

    /** The chart items dialog: the items ticked there are shown. */
    private void chooseItems() {
        ChartItemsDialog dialog = ChartItemsDialog.create(this);
        dialog.addItems(new ArrayList<ChartOption>(indicators));
        dialog.setVisible(true);
    }

    private void openTips() {
        if (tips == null) {
            tips = new ChartToolTipWindow(ClientApp.getInstance(), frame.getTitle(), this);
        }
        tips.showTooltip(null, com.ib.chart.charting.gui.ToolTipTexts.PLACEHOLDER, frame.getTitle(), true, null);
    }

    /** The tool tip window shows the bar closest to the mouse's time: its time and each contract's price there. */
    private void showTip(MouseEvent e) {
        if (tips == null || !tips.isVisible()) {
            return;
        }
        double[] at = valueAt(e);
        ClosestPointFinder finder = new ClosestPointFinder();
        finder.addDataset(0, prices);
        List<DataPoint> points = at == null ? java.util.Collections.<DataPoint>emptyList() : finder.find(at[0]);
        if (!points.isEmpty()) {
            StringBuilder text = new StringBuilder("<html>" + new Date((long) points.get(0).getXValue()));
            for (DataPoint point : points) {
                text.append("<br>").append(prices.getSeriesKey(point.getSeries())).append(' ')
                    .append(contract.getPriceFormatter().formatPrice(point.getYValue()));
            }
            tips.showTooltip(null, text + "</html>", frame.getTitle(), false, null);
        }
    }

    /** The time and price of the point of the chart under the mouse; null outside the plot. */
    private double[] valueAt(MouseEvent e) {
        Rectangle2D area = panel.getScreenDataArea();
        Point2D point = panel.translateScreenToJava2D(e.getPoint());
        if (area == null || !area.contains(e.getPoint())) {
            return null;
        }
        XYPlot plot = panel.getChart().getXYPlot();
        return new double[] {plot.getDomainAxis().java2DToValue(point.getX(), area, plot.getDomainAxisEdge()),
            plot.getRangeAxis().java2DToValue(point.getY(), area, plot.getRangeAxisEdge())};
    }

    /** The chart's popup: an order of each mouse hotkey and the chart's limit order at the price clicked. */
    private void popup(MouseEvent e) {
        double[] at = valueAt(e);
        if (!e.isPopupTrigger() || at == null || Instrument2.isEmpty(contract)) {
            return;
        }
        double price = contract.getMarketRules() == null ? at[1] : contract.getMarketRules().roundToTick(at[1]);
        JPopupMenu menu = new JPopupMenu();
        List<Hotkey> actions = new ArrayList<Hotkey>();
        actions.add(new Hotkey(1, 0, 'L', new ChartLimitOrderAction()));
        for (Hotkey hotkey : hotkeyMgr.getHotkeys()) {
            if (hotkey.isMouse()) {
                actions.add(hotkey);
            }
        }
        for (Hotkey hotkey : actions) {
            JMenuItem item = new JMenuItem(hotkey.getAction().getDisplayName() + " @ " + contract.getPriceFormatter().formatPrice(price));
            item.addActionListener(a -> hotkeys.marker(contract, hotkey).onPriceClicked(price));
            menu.add(item);
        }
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    /** Lays the open chart windows out over the main window's area in the Tile Charts style. */
    static void tile() {
        java.awt.Rectangle area = ClientApp.getMainFrame() != null ? ClientApp.getMainFrame().getBounds()
            : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        List<ChartWindow> windows = new ArrayList<ChartWindow>();
        for (ChartWindow window : OPEN) {
            // a chart that a tab shows stays where the tab is
            if (window.frame.isShowing()) {
                windows.add(window);
            }
        }
        int count = windows.size();
        int columns = TILES.getStyle() == belvalio.chart.TileStyle.VERTICAL ? 1
            : TILES.getStyle() == belvalio.chart.TileStyle.HORIZONTAL ? count : (int) Math.ceil(Math.sqrt(count));
        int rows = count == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            windows.get(i).frame.setBounds(area.x + i % columns * area.width / columns, area.y + i / columns * area.height / rows,
                area.width / columns, area.height / rows);
        }
    }

    /** Ends the chart's queries, order lines and tool tips (its frame closed, or the tab that showed it). */
    public void close() {
        OPEN.remove(this);
        for (Instrument2 instrument : new ArrayList<Instrument2>(navigators.keySet())) {
            stopHistory(instrument);
        }
        for (OpenOrder order : placed) {
            orders.remove(order);
        }
        if (session != null) {
            session.removeOrderListener(sessionOrders);
        }
        if (tips != null) {
            tips.dispose();
        }
    }

    @Override
    public String toString() {
        return frame.getTitle();
    }

    /**
     * The indicators of com.ib.indicators that the chart items offer: the period studies, and the
     * studies that the indicators' descriptors name by class (their display name, settings, lines
     * and whether they are drawn over the prices).
     */
    private void addIndicators() {
        indicators.add(new Indicator("Moving Average", MovingAverage.class.getName(), new TSettings(10), () -> 1, true));
        indicators.add(new Indicator("Exponential Moving Average", ExponentialMovingAverage.class.getName(), new TSettings(10), () -> 1, true));
        indicators.add(new Indicator("Weighted Moving Average", WeightedMovingAverage.class.getName(), new TSettings(10), () -> 1, true));
        indicators.add(new Indicator("Wilder Moving Average", WilderMovingAverage.class.getName(), new TSettings(10), () -> 1, true));
        indicators.add(new Indicator("Williams %R", WilliamsPercentR.class.getName(), new TSettings(14), () -> 1, false));
        for (SharedPlottingIndicator<?> shared : new SharedPlottingIndicator<?>[] {new WeightedCloseIndicator(), new WaveAIndicator(),
            new WaveBIndicator(), new WaveCIndicator(), new ComboWaveIndicator()}) {
            indicators.add(new Indicator(shared.getDisplayName(), shared.getStudyClassName(),
                (com.ib.indicators.IndicatorSettings) shared.createParams(null), () -> shared.getOutputs().length, shared.isOverlay()));
        }
        for (IndicatorDefinition<?> pivots : new IndicatorDefinition<?>[] {new PivotPointsIndicator(), new TTMRollingWeeklyPivotsIndicator()}) {
            indicators.add(new Indicator(pivots.getDisplayName(), pivots.getClassName(), null, () -> pivots.getLineNames().length, pivots.isOverlay()));
        }
        for (SwingIndexIndicator swing : new SwingIndexIndicator[] {new SwingIndexIndicator(), new AccumulationSwingIndexIndicator()}) {
            indicators.add(new Indicator(swing.getName(), swing.getAlgoClassName(), null, () -> 1, false));
        }
        ZigZagIndicator zigZag = new ZigZagIndicator();
        indicators.add(new Indicator(zigZag.getName(), zigZag.getAlgoClassName(), null, () -> 1, !zigZag.hasSeparatePane()));
        indicators.add(new Indicator("Mass Index", MassIndexCalculator.class.getName(), null, () -> 1, false));
        // the crossover marks where its two exponential averages (the setup's defaults) cross
        MovingAvgCrossoverIndicator crossover = new MovingAvgCrossoverIndicator();
        indicators.add(new Indicator(crossover.getName(), crossover.getCalculatorClassName(), null,
            () -> crossover.getOutputDescriptors().length, true, MovingAvgCrossoverSettings.FAST_PERIOD, MovingAvgCrossoverSettings.SLOW_PERIOD));
    }

    /**
     * Calculates the study bar by bar over the input into the outputs, with the settings given or,
     * without them, those the study makes from its arguments.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static OutputSeries[] run(IndicatorBase study, com.ib.indicators.IndicatorSettings settings, PriceSeries input,
        OutputSeries[] outputs) {
        if (settings == null) {
            study.initialize(new IndicatorArgs(), new PriceSeries[] {input}, outputs);
        } else {
            study.applySettings(settings, new PriceSeries[] {input}, outputs);
        }
        for (int i = 0; i < input.size(); i++) {
            if (study instanceof IncrementalIndicator) {
                ((IncrementalIndicator) study).calculate(i);
            } else {
                ((com.ib.indicators.basic.WindowedIndicator) study).computeAt(i);
            }
        }
        return outputs;
    }

    /** The main contract's bars as the indicators read them: closes, each under its bar's time. */
    private static final class BarSeries extends BarAdapter implements DataSeries {
        BarSeries(NewsSection bars) {
            super(bars, null, InputPrice.Close);
        }

        @Override
        public long getSessionId(int i) {
            return getTime(i);
        }
    }

    /**
     * An indicator of the chart items: its lines over the main contract's bars, calculated bar by
     * bar by a new study of its class; an overlay is drawn on the price axis, the others on the
     * study axis, and a calculator built from two averages marks their crosses over the prices.
     */
    private final class Indicator extends ChartOption {
        private final String studyClass;
        /** the study's settings; null when the study makes them from its arguments */
        private final com.ib.indicators.IndicatorSettings settings;
        /** the number of lines, as the descriptor tells it when the lines are drawn */
        private final IntSupplier lines;
        private final boolean overlay;
        /** the periods of the exponential averages a calculator reads before the bars */
        private final int[] averages;

        Indicator(String name, String studyClass, com.ib.indicators.IndicatorSettings settings, IntSupplier lines, boolean overlay,
            int... averages) {
            super(name);
            this.studyClass = studyClass;
            this.settings = settings;
            this.lines = lines;
            this.overlay = overlay;
            this.averages = averages;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        List<XYSeries> compute() throws ReflectiveOperationException {
            Object study = Class.forName(studyClass).getDeclaredConstructor().newInstance();
            BarSeries input = new BarSeries(bars);
            OutputSeries[] outputs = new OutputSeries[lines.getAsInt()];
            for (int i = 0; i < outputs.length; i++) {
                outputs[i] = new OutputSeries(getName(), input.getBarSize(), 0);
            }
            if (study instanceof BaseCalculator) {
                List<DataSeries> inputs = new ArrayList<DataSeries>();
                for (int period : averages) {
                    inputs.add(run(new ExponentialMovingAverage(), new TSettings(period), input,
                        new OutputSeries[] {new OutputSeries(getName(), input.getBarSize(), 0)})[0]);
                }
                inputs.add(input);
                BaseCalculator calculator = (BaseCalculator) study;
                calculator.initialize(new IndicatorConfig(), inputs.toArray(new DataSeries[0]), outputs);
                for (int i = 0; i < calculator.getDataSize(); i++) {
                    calculator.process(i);
                }
            } else {
                run((IndicatorBase) study, settings, input, outputs);
            }
            List<XYSeries> drawn = new ArrayList<XYSeries>();
            for (int line = 0; line < outputs.length; line++) {
                XYSeries series = new XYSeries(outputs.length == 1 ? getName() : getName() + " " + (line + 1), true, true);
                for (int i = 0; i < outputs[line].size(); i++) {
                    double value = outputs[line].getValue(i);
                    if (value != Double.MAX_VALUE && !Double.isNaN(value)) {
                        series.add(outputs[line].getSessionId(i), value, false);
                    }
                }
                drawn.add(series);
            }
            return drawn;
        }
    }
}
