package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import jcolumn.model.PriceHotListItem;

import jmarketrules.MarketRules;

/**
 * Builds the price hot list of an order's price cell: prices a few ticks above and below the
 * center price, highest first, optionally led by a "MARKET" entry.
 */
public final class PriceChoices {

    /** Choice mode: the standard number of prices. */
    public static final int STANDARD = 0;
    /** Choice mode: a short list. */
    public static final int SHORT = 1;
    /** Choice mode: a long list. */
    public static final int LONG = 2;

    private PriceChoices() {
    }

    /** @return how many prices a choice mode lists */
    public static int countFor(int choiceMode) {
        switch (choiceMode) {
            case SHORT:
                return 5;
            case LONG:
                return 21;
            default:
                return 11;
        }
    }

    /**
     * @param order the edited order (not used for the prices themselves)
     * @param rules the market rules for ticks and formatting; DEFAULT when null
     * @param price the center price; an unset price gives no prices
     * @param includeMarket whether a "MARKET" entry leads the list
     * @param editable whether the list is offered for editing (otherwise only the center price)
     * @param choiceMode how many prices to list
     */
    public static List<PriceHotListItem> build(OpenOrder order, MarketRules rules, double price, boolean includeMarket, boolean editable,
            int choiceMode) {
        List<PriceHotListItem> list = new ArrayList<PriceHotListItem>();
        if (includeMarket) {
            list.add(new PriceHotListItem("MARKET", "MARKET"));
        }
        if (Double.isNaN(price) || Double.isInfinite(price) || price == Double.MAX_VALUE) {
            return list;
        }
        MarketRules r = rules == null ? MarketRules.DEFAULT : rules;
        if (!editable) {
            String text = r.format(price);
            list.add(new PriceHotListItem(text, text));
            return list;
        }
        double[] prices = r.getChoices(price, countFor(choiceMode));
        java.util.Arrays.sort(prices);
        for (int i = prices.length - 1; i >= 0; i--) {
            if (i < prices.length - 1 && prices[i] == prices[i + 1]) {
                continue;
            }
            String text = r.format(prices[i]);
            list.add(new PriceHotListItem(text, text));
        }
        return list;
    }
}
