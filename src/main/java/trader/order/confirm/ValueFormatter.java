package trader.order.confirm;

import jclient.OpenOrder;
import jclient.OptionQuote;

import jmarketrules.MarketRules;

import trader.order.OrderRules;

/**
 * The texts of the order panel's column layout: each leg of the order on its own, and the order as
 * a whole (its type and price in the price rules given, else its contract's).
 */
class ValueFormatter {

    private final BaseConfirmPanel panel;
    private final MarketRules rules;

    ValueFormatter(BaseConfirmPanel panel, MarketRules rules) {
        this.panel = panel;
        this.rules = rules;
    }

    /** The leg of the index as the order trades it ("Buy 1 IBM ..."); empty for a leg it lacks. */
    static String legText(ValueFormatter formatter, int index) {
        String[] lines = OrderRules.legLines(formatter.panel.order(), true);
        return index < lines.length ? lines[index] : "";
    }

    /** The order's type and, when it has one, its limit price. */
    static String summaryText(ValueFormatter formatter) {
        OpenOrder order = formatter.panel.order();
        double price = order.getLimitPrice();
        if (!OptionQuote.isValid(price)) {
            return order.orderTypeText();
        }
        MarketRules priceRules = formatter.rules != null ? formatter.rules : order.getInstrument().getPriceFormatter();
        return order.orderTypeText() + " " + priceRules.format(price);
    }
}
