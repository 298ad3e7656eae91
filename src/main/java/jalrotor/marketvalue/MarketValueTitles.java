/*
 * Maps currency codes, where "BASE" means the session's base currency, to total-row titles and to
 * currency codes.
 */
package jalrotor.marketvalue;

import jclient.ClientApp;

import ji18n.Language;

public class MarketValueTitles {

    private static final String totalLabel = Language.get("Total");
    private static final String baseTotalLabel = totalLabel + " (" + Language.get("in_Base") + ")";

    /**
     * With summary enabled, "BASE" and a base currency of "USD" give the localized Total plus "
     * (in USD)". With no base currency, the localized total-in-base label is used instead, and
     * other codes come back unchanged.
     */
    public static String formatTotalTitle(String baseCode) {
        String baseCurrency = ClientApp.instance().session().baseCurrency();
        if (!MarketValueColumn.isSummaryEnabled()) {
            return "BASE";
        }
        if ("BASE".equals(baseCode)) {
            if (baseCurrency != null) {
                return totalLabel + " (in " + baseCurrency + ")";
            }
            baseCode = baseTotalLabel;
        }
        return baseCode;
    }

    public static String resolveBaseCurrency(String code) {
        if (MarketValueColumn.isDetailEnabled()) {
            return "BASE";
        }
        if ("BASE".equals(code)) {
            code = ClientApp.instance().session().baseCurrency();
            code = code != null ? code : "BASE";
        }
        return code;
    }
}
