package jcolumn.wand;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import jcolumn.model.HotListItem;
import jcolumn.model.PriceHotListItem;

import jmarketrules.MarketRules;

import veldaren.JTSCombo;

/**
 * The prices a price wand offers around a value: a few ticks above and below it, highest
 * first. The value is the item's price, or the editor's price when the item has none.
 */
public class PriceWandProvider implements ValueSource {

    /** How many prices the wand shows. */
    public static final int COUNT = 9;

    private final double price;
    private final MarketRules rules;
    private final JTSCombo<PriceHotListItem> combo;
    private final OpenOrder order;

    public PriceWandProvider(double price, MarketRules rules, JTSCombo<PriceHotListItem> combo, OpenOrder order) {
        this.price = price;
        this.rules = rules == null ? MarketRules.DEFAULT : rules;
        this.combo = combo;
        this.order = order;
    }

    public OpenOrder getOrder() {
        return order;
    }

    public JTSCombo<PriceHotListItem> getCombo() {
        return combo;
    }

    @Override
    public List<?> getValues(HotListItem item) {
        double center = price;
        if (item != null) {
            double p = item.getNumericPrice();
            if (!Double.isNaN(p) && p != Double.MAX_VALUE) {
                center = p;
            }
        }
        List<PriceHotListItem> values = new ArrayList<PriceHotListItem>();
        if (Double.isNaN(center) || Double.isInfinite(center) || center == Double.MAX_VALUE) {
            return values;
        }
        double[] prices = rules.getChoices(center, COUNT);
        java.util.Arrays.sort(prices);
        for (int i = prices.length - 1; i >= 0; i--) {
            if (i < prices.length - 1 && prices[i] == prices[i + 1]) {
                continue;
            }
            String text = rules.format(prices[i]);
            values.add(new PriceHotListItem(text, text));
        }
        return values;
    }
}
