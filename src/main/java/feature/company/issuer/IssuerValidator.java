package feature.company.issuer;

import jutils.Log;

/**
 * Tells whether an issuer has any fundamentals to show.
 */
public final class IssuerValidator {

    private IssuerValidator() {
    }

    /** True for no fundamentals, or fundamentals of which no figure is known. */
    public static boolean isEmpty(IssuerFundamentals fundamentals) {
        return fundamentals == null
                || !Log.isValid(fundamentals.getBookValue())
                && !Log.isValid(fundamentals.getTangibleBookValue())
                && !Log.isValid(fundamentals.getDebtOutstanding())
                && !Log.isValid(fundamentals.getEquityMarketCap());
    }
}
