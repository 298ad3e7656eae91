package talrenex;

import jmarketrules.PriceRules;

/**
 * A cash balance known by its currency, which can give market rules for amounts of it.
 */
public interface BalanceKey {
    String getCurrency();

    PriceRules toMarketRules();
}
