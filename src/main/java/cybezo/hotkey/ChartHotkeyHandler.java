package cybezo.hotkey;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;
import jclient.OpenOrder;

import cybezo.settings.AdjustableChartColor;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionItem;

import jutils.Log;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyHandler$UserAction;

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
     * Opens the action's order for each selected contract, limited at the price clicked on the
     * contract's chart when one was.
     */
    static void createOrder(ChartHotkeyHandler owner, CreateOrderAction action, SelectionItem[] selections,
            HotkeyHandler$UserAction userAction) throws HotkeyException {
        Log.debug("Chart order by " + userAction);
        for (SelectionItem item : selections) {
            if (item != null && item.hasContract()) {
                OpenOrder order = action.createOrder(item.getInstrument());
                double price = CLICK_PRICES.priceOf(item.getInstrument().getId());
                if (price != Double.MAX_VALUE) {
                    order.setLimitPrice(price);
                }
                owner.handle(order);
            }
        }
    }

    static Panel chartPanel(ChartHotkeyHandler owner) {
        return owner.panel;
    }
}
