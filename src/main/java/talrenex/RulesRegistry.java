package talrenex;

import java.util.HashMap;
import java.util.Map;

import jfix.ComboSpec;
import jfix.SecType;

import jmarketrules.MarketRules;

/**
 * The market rules of the contracts as they arrive, by conid and price key (an exchange such as
 * "BEST"; null for the contract's own rules), and the prices of executions as the rules write
 * them. A key without rules of its own falls back to the contract's rules.
 */
public class RulesRegistry
{
    private final Map<String, MarketRules> rules = new HashMap<String, MarketRules>();

    private static String key(int conid, String priceKey) {
        return priceKey == null ? Integer.toString(conid) : conid + "/" + priceKey;
    }

    /** The rules of the contract under the price key, else its own rules, else null. */
    public synchronized MarketRules getRules(int conid, String priceKey) {
        MarketRules found = rules.get(key(conid, priceKey));
        return found != null || priceKey == null ? found : rules.get(key(conid, null));
    }

    public synchronized void setRules(int conid, String priceKey, MarketRules marketRules) {
        rules.put(key(conid, priceKey), marketRules);
    }

    /**
     * An execution's price as the rules write it: the default rules of the sending side's type
     * where none are given.
     */
    public String format(double price, MarketRules marketRules, int legCount, SecType txSide, SecType rxSide,
            String posEffect, String markerCode, boolean cumulative, jfix.ComboKey comboKey) {
        if (marketRules == null) {
            marketRules = txSide != null && txSide.isOption() ? MarketRules.OPTION_DEFAULT : MarketRules.DEFAULT;
        }
        return marketRules.format(price);
    }

    /**
     * A fund's or averaged price, as the contract's rules write it (a spread's own rules first),
     * with the rules' extra digits kept: the default rules where none arrived.
     */
    public String formatFundPrice(double price, MarketRules preferred, int conid, SecType secType, String primaryExchange,
            String tradingClass, String ticker, boolean averaged, ComboSpec spec) {
        MarketRules marketRules = preferred;
        if (marketRules == null && spec != null) {
            marketRules = spec.getRules();
        }
        if (marketRules == null) {
            marketRules = getRules(conid, primaryExchange);
        }
        if (marketRules == null) {
            marketRules = secType != null && secType.isOption() ? MarketRules.OPTION_DEFAULT : MarketRules.DEFAULT;
        }
        return marketRules.format(price);
    }

    /**
     * The price format of a contract named by type, listing exchange, trading class and symbol,
     * without its conid: the default rules of its type, since rules arrive by conid.
     */
    public MarketRules getPriceFormat(SecType secType, String primaryExchange, String tradingClass, String ticker) {
        return secType != null && secType.isOption() ? MarketRules.OPTION_DEFAULT : MarketRules.DEFAULT;
    }

    /** The rules kept for the contract under the price key (getRules); null when none are. */
    public MarketRules find(int conid, String priceKey) {
        return getRules(conid, priceKey);
    }
}
