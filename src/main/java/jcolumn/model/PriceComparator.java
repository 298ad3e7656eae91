/*
 * Orders hot-list items highest price first by parsing each item's value text through
 * parsePriceOf; text that will not parse gets MAX_VALUE and sorts first.
 */
package jcolumn.model;

import java.util.Comparator;

import jclient.Instrument2;

import jmarketrules.MarketRules;

final class PriceComparator implements Comparator<HotListItem> {
    final MarketRules rules;
    final Instrument2 instrument;

    PriceComparator(MarketRules rules,
                    Instrument2 instrument) {
        this.rules = rules;
        this.instrument = instrument;
    }

    @Override
    public int compare(HotListItem left, HotListItem right) {
        // Negating Double.compare turns ascending order into descending.
        return -Double.compare(HotListItem
                .parsePriceOf( left.getValue(), rules, instrument),
                HotListItem
                .parsePriceOf(right.getValue(), rules, instrument));
    }
}
