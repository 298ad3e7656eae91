package cybezo.hotkey;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;

import cybezo.settings.AdjustableChartColor;

import jibtypes.OrderType;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionItem;

import jutils.Log;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyHandler$UserAction;

import trader.order.PriceTicks;

/**
 * The hotkey handler of a chart window: the chart hotkey actions act on the window whose handler
 * this is.
 */
public class ChartHotkeyHandler extends HotkeyHandler {

    /** The price last clicked on the chart of each contract (by contract id), where its order markers sit. */
    public static class PriceScale {
        private final Map<Integer, Double> prices = new HashMap<Integer, Double>();

        synchronized void setPrice(int chartId, double price) {
            prices.put(chartId, price);
        }

        /** The price clicked on the chart of the contract, Double.MAX_VALUE while none was. */
        public synchronized double priceOf(int chartId) {
            Double price = prices.get(chartId);
            return price == null ? Double.MAX_VALUE : price;
        }
    }

    /** The colors the chart's markers are painted in: the screen colors of the chart settings. */
    public static class ColorScheme {
        public Color resolve(AdjustableChartColor color) {
            return color == null ? null : color.getScreenColor();
        }
    }

    /** What the chart window's markers read of the chart: its clicked prices and its colors. */
    public static class Panel {
        private final ColorScheme colorScheme = new ColorScheme();

        public PriceScale getPriceScale() {
            return CLICK_PRICES;
        }

        public ColorScheme getColorScheme() {
            return colorScheme;
        }
    }

    private static final PriceScale CLICK_PRICES = new PriceScale();

    private final Panel panel = new Panel();

    public ChartHotkeyHandler(HotkeyMgr hotkeyMgr) {
        super("chart", hotkeyMgr);
    }

    /** The price clicked on the chart of the contract, with the hotkey's key, becomes its chart trader price. */
    static void applyClickPrice(Instrument2 chart, double clickPrice, char keyChar) {
        Log.debug("Chart price " + clickPrice + " clicked for hotkey '" + keyChar + "' on " + chart);
        CLICK_PRICES.setPrice(chart.getId(), clickPrice);
    }

    /**
     * Opens the action's order for each selected contract (a size of 0 takes the preset's default
     * size, as HotkeyHandler.openOrder does), limited at the price clicked on the contract's chart when one was.
     */
    static void createOrder(ChartHotkeyHandler owner, CreateOrderAction action, SelectionItem[] selections,
            HotkeyHandler$UserAction userAction) throws HotkeyException {
        Log.debug("Chart order by " + userAction);
        for (SelectionItem item : selections) {
            if (item != null && item.hasContract()) {
                OpenOrder order = action.createOrder(item.getInstrument());
                if (order.getSize() == 0 && OrderCreator.hasDefaultQuantity(item.getInstrument(), order.getOrderDefault())) {
                    order.setSize(action.getOrderCreator().getDefaultQuantity(item.getInstrument(), order.getOrderDefault(), Integer.MAX_VALUE));
                }
                double price = CLICK_PRICES.priceOf(item.getInstrument().getId());
                if (price != Double.MAX_VALUE) {
                    order.setLimitPrice(price);
                    if (order.getOrderType() == OrderType.NONE) {
                        order.setOrderType(OrderType.LIMIT);
                    }
                }
                owner.handle(order);
            }
        }
    }

    /**
     * The order marker of a mouse hotkey on the contract's chart: a click on a price opens the
     * hotkey's order for the contract there.
     */
    public trader.common.chart.PriceMarker marker(Instrument2 chart, pelbetec.Hotkey hotkey) {
        return new ChartOrderHotkeyHandler(this, chart, (char) hotkey.getArea(), (CreateOrderAction) hotkey.getAction(),
            new SelectionItem[] {new SelectionItem(chart, null, null)}, null);
    }

    static Panel chartPanel(ChartHotkeyHandler owner) {
        return owner.panel;
    }

    /** One price change of a chart order, as undo and redo replay it. */
    private static final class PriceEdit {
        final OpenOrder order;
        final double before;
        final double after;

        PriceEdit(OpenOrder order, double before, double after) {
            this.order = order;
            this.before = before;
            this.after = after;
        }
    }

    /** The fewest bars a zoomed chart shows. */
    static final int MIN_VISIBLE_BARS = 10;

    // what the chart hotkeys act on: the chart's orders and bars, as the chart window hands them
    private final List<OpenOrder> orders = new ArrayList<OpenOrder>();
    private final Deque<PriceEdit> undoStack = new ArrayDeque<PriceEdit>();
    private final Deque<PriceEdit> redoStack = new ArrayDeque<PriceEdit>();
    private int selectedOrder = -1;
    private int barCount;
    private int selectedBar = -1;
    private int visibleBars;
    private boolean editMode;

    /** The chart shows the order: the order hotkeys may select it. */
    public synchronized void addOrder(OpenOrder order) {
        if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    public synchronized void removeOrder(OpenOrder order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            if (selectedOrder >= orders.size() || index < selectedOrder) {
                selectedOrder--;
            }
        }
    }

    /** The order selected on the chart, null while none is. */
    public synchronized OpenOrder getSelectedOrder() {
        return selectedOrder >= 0 && selectedOrder < orders.size() ? orders.get(selectedOrder) : null;
    }

    /** Selects the next order on the chart (the previous one with next false), wrapping around. */
    synchronized void selectOrder(boolean next) {
        if (orders.isEmpty()) {
            selectedOrder = -1;
            return;
        }
        int count = orders.size();
        if (selectedOrder < 0) {
            selectedOrder = next ? 0 : count - 1;
        } else {
            selectedOrder = (selectedOrder + (next ? 1 : count - 1)) % count;
        }
    }

    /**
     * Moves the selected order's price by the ticks of its contract's market rules and hands the
     * order on as the window handles orders; the change can be undone.
     */
    void changeOrderPrice(int ticks) {
        OpenOrder order = getSelectedOrder();
        if (order == null || order.getInstrument() == null) {
            Log.debug("No chart order selected to change its price");
            return;
        }
        double before = order.getLimitPrice();
        double after = PriceTicks.shift(before, ticks, order.getInstrument().getMarketRules());
        if (Double.compare(before, after) == 0) {
            return;
        }
        synchronized (this) {
            undoStack.push(new PriceEdit(order, before, after));
            redoStack.clear();
        }
        applyPrice(order, after);
    }

    /** Takes back the last price change; false if there is none. */
    boolean undo() {
        PriceEdit edit;
        synchronized (this) {
            edit = undoStack.poll();
            if (edit == null) {
                return false;
            }
            redoStack.push(edit);
        }
        applyPrice(edit.order, edit.before);
        return true;
    }

    /** Makes the last undone price change again; false if there is none. */
    boolean redo() {
        PriceEdit edit;
        synchronized (this) {
            edit = redoStack.poll();
            if (edit == null) {
                return false;
            }
            undoStack.push(edit);
        }
        applyPrice(edit.order, edit.after);
        return true;
    }

    private void applyPrice(OpenOrder order, double price) {
        order.setPrice(price);
        handle(order);
    }

    /** The chart now shows that many bars; the view starts with all of them. */
    public synchronized void setBarCount(int count) {
        barCount = Math.max(0, count);
        visibleBars = barCount;
        if (selectedBar >= barCount) {
            selectedBar = barCount - 1;
        }
    }

    /** The bar selected on the chart (0 is the oldest), -1 while none is. */
    public synchronized int getSelectedBar() {
        return selectedBar;
    }

    /** Moves the bar selection one bar back (earlier) or forward; with none selected it starts at the last bar. */
    synchronized void selectBar(boolean back) {
        if (barCount == 0) {
            return;
        }
        if (selectedBar < 0) {
            selectedBar = barCount - 1;
        } else if (back) {
            selectedBar = Math.max(0, selectedBar - 1);
        } else {
            selectedBar = Math.min(barCount - 1, selectedBar + 1);
        }
    }

    /** How many bars the chart shows now. */
    public synchronized int getVisibleBars() {
        return visibleBars;
    }

    /** Zooms in to the bars given (at least MIN_VISIBLE_BARS, at most all of them). */
    public synchronized void zoomTo(int bars) {
        visibleBars = Math.max(Math.min(MIN_VISIBLE_BARS, barCount), Math.min(barCount, bars));
    }

    /** Shows twice the bars shown now, all of them at most. */
    synchronized void zoomOut() {
        visibleBars = Math.min(barCount, Math.max(1, visibleBars) * 2);
    }

    public synchronized boolean isEditMode() {
        return editMode;
    }

    /** Puts the chart in its edit mode: the drawings may be selected and moved, the orders are left alone. */
    synchronized void enterEditMode() {
        editMode = true;
        selectedOrder = -1;
    }

    public synchronized void leaveEditMode() {
        editMode = false;
    }
}
