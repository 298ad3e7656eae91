package feature.company.issuer;

import jclient.Instrument2;

/**
 * Tells which instruments have an issuer whose fundamentals the bond columns show: bonds and
 * bills.
 */
public final class IssuerFilter {

    private IssuerFilter() {
    }

    public static boolean accepts(Instrument2 instrument) {
        return instrument != null && instrument.getSecType() != null && instrument.getSecType().isBond();
    }
}
